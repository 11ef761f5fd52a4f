/*
 * Tests the picture viewer, which takes either a resUrl array with a start position or a gallery
 * id that it loads from the server once and then reads from a cache. The page count is read as
 * tv_count followed by tv_all, such as 2 and /3. Other tests rebuild the screen and expect the
 * picture to load, save a download and expect its path to reach the media provider, and share
 * through a chooser. MediaProvider is registered under the media authority and records each path
 * it is called with.
 */
package com.lorvalin.NJJ.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalin.NJJ.AppTestBase;
import com.lorvalin.NJJ.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ShowBigPicTest extends AppTestBase {

    /** The device's media provider, as far as the scanner uses it: it notes each scanned path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so the test can read it after the viewer calls in; it outlives each test, so the
         * download test clears it before use.
         */
        static final List<String> scanned = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The saved file's path arrives as arg; the download test reads the first one back to
            // find the file.
            scanned.add(arg);
            return new Bundle();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Reads a TextView's text by id from the viewer.
     */
    private static String text(ShowBigPic viewer, int id) {
        return ((TextView) viewer.findViewById(id)).getText().toString();
    }

    /**
     * Builds the viewer through create, start and resume with the given extras.
     */
    private static ShowBigPic open(Intent intent) {
        return Robolectric.buildActivity(ShowBigPic.class, intent).setup().get();
    }

    @Test
    public void givenUrlsItCountsAndTurnsPages() {
        String[] urls = { "http://tnfs.tngou.net/image/a.png", "http://tnfs.tngou.net/image/b.png",
                "http://tnfs.tngou.net/image/c.png" };
        ShowBigPic viewer = open(new Intent().putExtra("resUrl", urls).putExtra("position", 1));
        // Position 1 is zero-based, so the label reads 2/3; moving the pager to item 2 gives 3/3.
        assertEquals("2/3", text(viewer, R.id.tv_count) + text(viewer, R.id.tv_all));
        ((ViewPager) viewer.findViewById(R.id.viewPager_show_bigPic)).setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.tv_count) + text(viewer, R.id.tv_all));
    }

    @Test
    public void aRebuiltScreenStillLoadsItsPicture() throws Exception {
        ActivityController<ShowBigPic> controller = Robolectric.buildActivity(ShowBigPic.class,
                new Intent().putExtra("resUrl", new String[] { "http://tnfs.tngou.net/image/a.png" }))
                .setup();
        // recreate destroys and rebuilds the activity, so the picture must still load in the new
        // instance.
        controller.recreate();
        final ImageView picture = (ImageView) controller.get().findViewById(R.id.scale_pic_item);
        // The server's picture is wider than it is tall; the placeholder is square.
        waitFor(() -> {
            Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            return shown.getWidth() > shown.getHeight();
        });
    }

    @Test
    public void givenAGalleryItLoadsItOnceThenReadsTheCache() throws Exception {
        final ShowBigPic first = open(new Intent().putExtra("id", 12));
        // tv_all becomes /3 once the gallery's three pictures arrive; the first page's count reads
        // 1.
        waitFor(() -> text(first, R.id.tv_all).equals("/3"));
        assertEquals("1", text(first, R.id.tv_count));

        ShowBigPic second = open(new Intent().putExtra("id", 12));
        // The second viewer shows 1/3 at once without waiting, so the gallery comes from the cache
        // rather than a new request.
        assertEquals("1/3", text(second, R.id.tv_count) + text(second, R.id.tv_all));

        // A gallery that the server doesn't have gives no pictures: share and download do nothing.
        ShowBigPic missing = open(new Intent().putExtra("id", 99));
        // Idling lets the failed gallery load finish before the buttons are pressed.
        shadowOf(Looper.getMainLooper()).idle();
        missing.findViewById(R.id.btn_img_share).performClick();
        missing.findViewById(R.id.btn_img_download).performClick();
        // Neither button may start an activity when there are no pictures.
        assertEquals(null, shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void downloadSavesThePictureAndScansIt() throws Exception {
        // The provider must be registered before the viewer saves, or the scan has nowhere to
        // report.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaProvider.scanned.clear();
        ShowBigPic viewer = open(new Intent().putExtra("resUrl",
                new String[] { "http://tnfs.tngou.net/image/gallery/12/a.png" }));
        viewer.findViewById(R.id.btn_img_download).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String saved = MediaProvider.scanned.get(0);
        // The toast names the saved path, which must equal the path the provider recorded.
        assertEquals("图片已保存至" + saved, ShadowToast.getTextOfLatestToast());
        assertTrue(saved.endsWith("a.png"));
        byte[] png = Files.readAllBytes(new File(saved).toPath());
        // The first four bytes must be the PNG signature, so the file holds image data.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, java.util.Arrays.copyOf(png, 4));
    }

    @Test
    public void shareOpensTheShareSheetWithTheTitle() {
        ShowBigPic viewer = open(new Intent().putExtra("title", "海边").putExtra("resUrl",
                new String[] { "http://tnfs.tngou.net/image/a.png" }));
        viewer.findViewById(R.id.btn_img_share).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT; its subject is the title plus a
        // fixed suffix and its text includes the picture url.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("海边-(我正在使用唯美秀看美图哦!)", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://tnfs.tngou.net/image/a.png"));
    }
}
