// Stand-in for the shop and live API server, which can't be had here: a small HTTP server on a
// loopback port that the app reaches as its HTTP proxy. It answers every request of the app's jobs
// by the last part of the address, computing each reply from the request and the data file
// (users, shops, versions, home settings, live rooms), and serves pictures from a folder.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Call start before use: the constructor only loads the whole data file into memory and binds a
 * loopback port chosen by the system, and start returns that port. Each request under /pics/ is
 * answered from the pictures folder, or with an empty 404 if there is no such file. Any other
 * request merges its query and form body into one map, where body values replace query values of
 * the same name. It is answered by the name after the last slash. A name with no case gives an
 * empty 404, and a known one gives status 1 with data or status 0 with a message.
 */
public class ShopLiveServer {
    private final JsonObject data;
    private final File pictures;
    private final HttpServer http;

    public ShopLiveServer(File dataFile, File pictures) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        this.pictures = pictures;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** The server for the settings stub.data (the data file) and stub.pictures (the pictures folder). */
    public static ShopLiveServer fromSettings() throws IOException {
        return new ShopLiveServer(new File(System.getProperty("stub.data", "stubs/server/data.json")),
                new File(System.getProperty("stub.pictures", "stubs/server/pics")));
    }

    /** Starts serving and answers the port. */
    public int start() {
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (path.startsWith("/pics/")) {
            File picture = new File(pictures, path.substring("/pics/".length()));
            body = picture.isFile() ? Files.readAllBytes(picture.toPath()) : new byte[0];
            code = picture.isFile() ? 200 : 404;
            type = "image/png";
        } else {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            JsonObject reply = answer(path.substring(path.lastIndexOf('/') + 1), params);
            code = reply == null ? 404 : 200;
            body = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    JsonObject answer(String name, Map<String, String> params) {
        JsonObject user = find("users", "wx_user_id", params.get("wx_user_id"));
        JsonObject shop = user == null ? null : find("shops", "shop_id", text(user, "shop_id"));
        switch (name) {
            case "logged_sync":
                if (shop == null) {
                    return failure("msg", "unknown user");
                }
                JsonObject lastData = copy(shop, "version", "docking_shop_url");
                lastData.addProperty("docking_shop_id", text(shop, "shop_id"));
                JsonObject sync = new JsonObject();
                sync.add("last_data", lastData);
                return success(sync);
            case "has_bind_referrer_id":
                return user == null ? failure("msg", "unknown user") : status(text(user, "referrer_id").isEmpty() ? 0 : 1);
            case "get_app_last_version":
                JsonObject newest = null;
                for (JsonElement version : data.getAsJsonArray("versions")) {
                    if (newest == null || version.getAsJsonObject().get("version_code").getAsInt() > newest.get("version_code").getAsInt()) {
                        newest = version.getAsJsonObject();
                    }
                }
                return newest == null ? failure("msg", "no version") : success(newest);
            case "getIndexSetting":
                return success(data.getAsJsonObject("index_setting"));
            case "get_default_home":
                return shop == null ? failure("msg", "unknown user") : success(copy(shop, "default_home", "custom_url"));
            case "getLiveListUrl":
                JsonObject linked = find("shops", "shop_id", params.get("shop_id"));
                if (linked == null) {
                    return failure("msg", "unknown shop");
                }
                JsonObject live = new JsonObject();
                live.addProperty("is_bind", text(linked, "live_link").isEmpty() ? "0" : "1");
                live.addProperty("link", text(linked, "live_link"));
                return success(live);
            case "getAppletsSettings":
                return shop == null ? failure("msg", "unknown user") : success(copy(shop, "applets_appid", "jump_to_applets"));
            case "login":
                JsonObject member = find("users", "mobile", params.get("mobile"));
                if (member == null || !text(member, "password").equals(params.get("password"))) {
                    return failure("message", "wrong mobile or password");
                }
                return success(copy(member, "im_account", "im_sign", "headimgurl"));
            case "list":
                return liveList(params);
            default:
                return null;
        }
    }

    /**
     * Type 1 lists the rooms live or about to be, type 2 the past ones, type 3 every room by
     * viewers with its rank; each page holds page_size rooms.
     */
    private JsonObject liveList(Map<String, String> params) {
        String type = params.getOrDefault("type", "1");
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject().deepCopy();
            String status = text(room, "status");
            if (type.equals("3") || (type.equals("2") ? status.equals("4") : !status.equals("4"))) {
                rooms.add(room);
            }
        }
        if (type.equals("3")) {
            rooms.sort((a, b) -> Integer.parseInt(text(b, "viewer_num")) - Integer.parseInt(text(a, "viewer_num")));
            for (int i = 0; i < rooms.size(); i++) {
                rooms.get(i).addProperty("top", String.valueOf(i + 1));
            }
        }
        int size = data.get("page_size").getAsInt();
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(rooms.size(), page * size); i++) {
            items.add(rooms.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.addProperty("last_page", String.valueOf((rooms.size() + size - 1) / size));
        return success(list);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (value != null && value.equals(text(row.getAsJsonObject(), key))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    private static JsonObject copy(JsonObject row, String... keys) {
        JsonObject part = new JsonObject();
        for (String key : keys) {
            part.addProperty(key, text(row, key));
        }
        return part;
    }

    private static JsonObject status(int status) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        return reply;
    }

    private static JsonObject success(JsonObject data) {
        JsonObject reply = status(1);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject failure(String key, String message) {
        JsonObject reply = status(0);
        reply.addProperty(key, message);
        return reply;
    }
}
