// Stand-in for the app's backends (the forum, shop, notebook and member services and the picture
// API), none of which can be had here. One in-process HTTP server holds their data, read from
// backend-data.json beside this file, and computes every answer from that state and the request.
// The app's fixed http:// hosts reach it through the JVM's proxy setting, which start() sets.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    public static final String DATA_FILE = "stubs/host/stub/backend/backend-data.json";
    private static BackendServer instance;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private JsonObject data;

    private BackendServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts the server once and points the JVM's http proxy setting at it. */
    public static synchronized BackendServer start() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.getPort()));
        return instance;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Reloads the data file, dropping every change made since. */
    public synchronized void reset() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? String.valueOf(uri.getHost()) : host.replaceFirst(":\\d+$", "");
        Map<String, String> q = query(uri.getRawQuery());
        String path = uri.getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            String json = answer(host, path, q);
            if (json != null) {
                body = json.getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/img/") || host.equals("tnfs.tngou.net")
                    && path.startsWith("/image/")) {
                body = png(path.hashCode());
                type = "image/png";
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String host, String path, Map<String, String> q) {
        switch (host + path) {
        case "api.app.example/V1.0/Member/Login.ashx":
            return login(q.get("mobile"), q.get("password"));
        case "api.app.example/V1.0/Android/GetUrlList.ashx":
            return result(1, "", data.get("links"));
        case "api.forum-service.example/V1.0/Android/TopicIndex.ashx":
            return result(1, "", data.get("forum"));
        case "api.shop.example/V1.0/Android/Index.ashx":
            return result(1, "", shop(q.get("CityName")));
        case "api.notebook.example/V1.0/Member/GetAccountToolDetailList.ashx":
            return notes(member(q.get("MemberID")), intOf(q.get("PageIndex"), 0),
                    intOf(q.get("PageSize"), 20));
        case "api.notebook.example/V1.0/Member/DeleteAccountToolDetail.ashx":
            return deleteEntry(intOf(q.get("ID"), -1));
        case "api.notebook.example/V1.0/Member/UpdateMemberInfo.ashx":
            return updateMember(member(q.get("MemberID")), q.get("fields"), q.get("values"));
        case "www.tngou.net/tnfs/api/show":
            return gallery(q.get("id"));
        default:
            return null;
        }
    }

    private String result(int code, String msg, JsonElement body) {
        JsonObject o = new JsonObject();
        o.addProperty("RetCode", code);
        o.addProperty("RetMsg", msg);
        o.add("Body", body);
        return gson.toJson(o);
    }

    private String login(String mobile, String password) {
        for (JsonElement e : data.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("Mobile").getAsString().equals(mobile)
                    && m.get("Password").getAsString().equals(password)) {
                JsonObject user = new JsonObject();
                for (String key : new String[] { "MemberId", "MemberIcon", "Name", "IsEngineer" }) {
                    user.add(key, m.get(key));
                }
                return result(1, "登录成功", user);
            }
        }
        return result(-1, "手机号或密码错误", null);
    }

    private JsonObject shop(String city) {
        JsonObject shop = data.getAsJsonObject("shop").deepCopy();
        JsonArray goods = new JsonArray();
        for (JsonElement e : shop.getAsJsonArray("Data5")) {
            JsonArray cities = e.getAsJsonObject().getAsJsonArray("Cities");
            if (cities == null || city != null && cities.contains(gson.toJsonTree(city))) {
                goods.add(e);
            }
        }
        shop.add("Data5", goods);
        return shop;
    }

    private JsonObject member(String id) {
        for (JsonElement e : data.getAsJsonArray("members")) {
            if (String.valueOf(e.getAsJsonObject().get("MemberId").getAsInt()).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String notes(JsonObject member, int pageIndex, int pageSize) {
        if (member == null) {
            return result(-1, "会员不存在", null);
        }
        JsonArray entries = member.getAsJsonArray("Entries");
        double used = 0;
        for (JsonElement e : entries) {
            used += e.getAsJsonObject().get("Amount").getAsDouble();
        }
        JsonArray page = new JsonArray();
        for (int i = pageIndex * pageSize; i < Math.min(entries.size(), (pageIndex + 1) * pageSize); i++) {
            JsonObject entry = entries.get(i).getAsJsonObject().deepCopy();
            entry.addProperty("RowID", i + 1);
            page.add(entry);
        }
        if (page.size() == 0) {
            return result(-1, "没有记录", null);
        }
        double total = member.get("BudgetAmount").getAsDouble();
        JsonObject note = new JsonObject();
        note.addProperty("TotalAmount", total);
        note.addProperty("UsedAmount", used);
        note.addProperty("Balance", total - used);
        note.add("Data", page);
        return result(1, "", note);
    }

    private String deleteEntry(int id) {
        for (JsonElement m : data.getAsJsonArray("members")) {
            JsonArray entries = m.getAsJsonObject().getAsJsonArray("Entries");
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).getAsJsonObject().get("ID").getAsInt() == id) {
                    entries.remove(i);
                    return result(1, "删除成功", null);
                }
            }
        }
        return result(-1, "记录不存在", null);
    }

    private String updateMember(JsonObject member, String field, String value) {
        if (member == null || !"BudgetAmount".equals(field)) {
            return result(-1, "修改失败", null);
        }
        try {
            member.addProperty("BudgetAmount", Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return result(-1, "预算无效", null);
        }
        return result(1, "修改成功", null);
    }

    private String gallery(String id) {
        JsonObject answer = new JsonObject();
        JsonArray srcs = id == null ? null : data.getAsJsonObject("galleries").getAsJsonArray(id);
        answer.addProperty("status", srcs != null);
        if (srcs != null) {
            JsonArray list = new JsonArray();
            for (JsonElement src : srcs) {
                JsonObject pic = new JsonObject();
                pic.add("src", src);
                list.add(pic);
            }
            answer.add("list", list);
        }
        return gson.toJson(answer);
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return q;
    }

    /** A 64x48 PNG of one colour, taken from the seed. */
    static byte[] png(int seed) throws IOException {
        int w = 64;
        int h = 48;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int at = y * (1 + w * 3) + 1 + x * 3;
                raw[at] = (byte) (seed >> 16);
                raw[at + 1] = (byte) (seed >> 8);
                raw[at + 2] = (byte) seed;
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
        byte[] ihdr = { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 };
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] { (byte) (body.length >> 24), (byte) (body.length >> 16),
                (byte) (body.length >> 8), (byte) body.length });
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
    }
}
