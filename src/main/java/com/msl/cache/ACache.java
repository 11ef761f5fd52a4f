/*
 * Stores JSON arrays on disk under the app cache folder in "ACache", one file per key. get hands
 * out one shared instance per folder path. put writes the expiry time in milliseconds, a newline
 * and the array's JSON text. getAsJSONArray reads the file back, deletes it if it has expired, and
 * parses the rest. Any read or parse problem comes back as null rather than an exception.
 */
package com.msl.cache;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A disk cache under the app's cache folder: one file a key, holding its expiry time and value.
 */
public class ACache {

    /**
     * Keyed by the folder's absolute path and touched only inside the synchronized get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<String, ACache>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // put calls mkdirs again, so a folder removed after construction is recreated before the
        // next write.
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /** Keeps the array for the given number of seconds. */
    public void put(String key, JSONArray value, int saveTime) {
        // The multiplication is done in long, so large saveTime values do not overflow int. For
        // example, 3600 s gives now + 3,600,000 ms. With 0, the entry is still readable within the
        // same millisecond, because the read check is a strict greater-than.
        long expiry = System.currentTimeMillis() + saveTime * 1000L;
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((expiry + "\n" + value.toString()).getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write deletes the partial file, so a later read finds no entry instead of a
            // broken one.
            file(key).delete();
        }
    }

    /** The array kept under key, or null when there is none or its time has passed. */
    public JSONArray getAsJSONArray(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The array is sized from the file length, and the loop keeps reading until it is full
            // or the stream ends, so short reads are handled.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(data, 0, read, "UTF-8");
            int nl = text.indexOf('\n');
            // The text before the first newline is the expiry. If there is no newline, nl is -1
            // and substring throws; that exception is caught below and turned into null.
            if (System.currentTimeMillis() > Long.parseLong(text.substring(0, nl))) {
                file.delete();
                return null;
            }
            return new JSONArray(text.substring(nl + 1));
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    private File file(String key) {
        // The file name is the decimal hashCode of the key; for example, key "a" is stored in file
        // "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
