// Stand-in for the app's server, which is not part of this repo: an in-memory HTTP server that
// answers the app's API from its own state, serves stubs/server/files and a billing page.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import garvidor.companyapp.training.Component.Global;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final Path FILES = Path.of("stubs/server/files");
    private static final Map<String, String> TYPES = Map.of("png", "image/png", "mp4", "video/mp4",
            "mp3", "audio/mpeg", "pdf", "application/pdf");
    private static final Set<String> AUTH = Set.of("POST /api/logout", "POST /api/favorite_store",
            "GET /api/size_pattern", "POST /api/size_pattern", "POST /api/message_store");
    private static final String DESCRIPTION = "<p>در این دوره خیاطی را از پایه یاد می‌گیرید: چرخ خیاطی،"
            + " ابزارها و پارچه‌ها.</p><p>سپس الگوکشی، برش و دوخت یک دامن ساده را قدم به قدم تمرین"
            + " می‌کنید.</p><p>در پایان، لباس ساده به اندازه خودتان می‌دوزید.</p>";

    private final Map<String, String> sizes = new LinkedHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Set<String> favorites = ConcurrentHashMap.newKeySet();
    private final Map<String, String> chosenSizes = new ConcurrentHashMap<>();
    private final List<Object> messages = Collections.synchronizedList(new ArrayList<>());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        sizes.put("s-38", "سایز ۳۸");
        sizes.put("s-40", "سایز ۴۰");
        sizes.put("s-42", "سایز ۴۲");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("StubServer on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                Path file = FILES.resolve(name);
                if (name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
                    json(ex, 404, msg("فایل پیدا نشد"));
                } else {
                    String ext = name.substring(name.lastIndexOf('.') + 1);
                    send(ex, 200, TYPES.getOrDefault(ext, "application/octet-stream"), Files.readAllBytes(file));
                }
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            if (!path.equals("/api/message_store")) {
                parse(new String(body, UTF_8), p);
            }
            String token = p.getOrDefault("token", "");
            String user = sessions.get(token);
            String route = ex.getRequestMethod() + " " + path;
            if (user == null && (AUTH.contains(route) || route.equals("GET /api/course") && !token.isEmpty())) {
                json(ex, 401, msg("ابتدا وارد حساب کاربری شوید"));
                return;
            }
            switch (route) {
                case "GET /api/slider":
                    json(ex, 200, List.of(slide(0, 1, null, "c-1"), slide(0, 2, null, null),
                            slide(0, 3, "http://127.0.0.1:" + port() + "/files/image.png", null),
                            slide(1, 0, null, null), slide(0, 0, null, null)));
                    break;
                case "GET /api/free_files":
                    json(ex, 200, List.of(freeFile("ویدیوی دوخت دکمه", "video.mp4", "05:20", 1),
                            freeFile("صدای معرفی دوره", "voice.mp3", "02:10", 2),
                            freeFile("کتاب الگوهای پایه", "book.pdf", "", 3)));
                    break;
                case "POST /api/login":
                    if ("user".equals(p.get("username")) && "1234".equals(p.get("password"))) {
                        String newToken = UUID.randomUUID().toString();
                        sessions.put(newToken, "u-1");
                        json(ex, 200, obj("token", newToken, "uuid", "u-1"));
                    } else {
                        json(ex, 400, msg("نام کاربری یا رمز عبور اشتباه است"));
                    }
                    break;
                case "POST /api/logout":
                    sessions.remove(token);
                    json(ex, 201, msg("از حساب کاربری خارج شدید"));
                    break;
                case "GET /api/course":
                    if (!"c-1".equals(p.get("uuid"))) {
                        json(ex, 404, msg("دوره پیدا نشد"));
                    } else {
                        json(ex, 200, obj("id", 7, "title", "آموزش خیاطی مقدماتی", "description", DESCRIPTION,
                                "price", "250000", "user_access_count", 12, "favorite", favorites.contains(user + "/7")));
                    }
                    break;
                case "POST /api/favorite_store":
                    String key = user + "/" + p.get("product_id");
                    boolean add = "1".equals(p.get("fav_type"));
                    if (add) {
                        favorites.add(key);
                    } else {
                        favorites.remove(key);
                    }
                    json(ex, 200, obj("favorite", favorites.contains(key),
                            "message", add ? "به علاقه‌مندی‌ها افزوده شد" : "از علاقه‌مندی‌ها حذف شد"));
                    break;
                case "GET /api/size_pattern":
                    List<Object> data = new ArrayList<>();
                    sizes.forEach((uuid, title) -> data.add(obj("title", title, "uuid", uuid)));
                    json(ex, 200, obj("data", data));
                    break;
                case "POST /api/size_pattern":
                    String size = p.getOrDefault("size", "");
                    if (!sizes.containsKey(size)) {
                        json(ex, 422, msg("سایز نامعتبر است"));
                    } else {
                        chosenSizes.put(user + "/" + p.get("uuid"), size);
                        json(ex, 200, msg(sizes.get(size) + " ثبت شد"));
                    }
                    break;
                case "POST /api/message_store":
                    String type = p.getOrDefault("type", "");
                    if (body.length == 0) {
                        json(ex, 422, msg("پیام خالی است"));
                    } else {
                        messages.add(obj("user", user, "product_uuid", p.get("product_uuid"), "type", type,
                                "bytes", body.length));
                        json(ex, 200, msg(type.equals("text") ? "پیام شما ثبت شد"
                                : "فایل شما (" + body.length + " بایت) ثبت شد"));
                    }
                    break;
                case "GET /payment":
                    send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head>"
                            + "<body dir=\"rtl\"><h1>پرداخت انجام نشد</h1><p>وضعیت: پرداخت نشده</p></body></html>")
                            .getBytes(UTF_8));
                    break;
                default:
                    json(ex, 404, msg("آدرس پیدا نشد"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static Object slide(int type, int action, String target, String uuid) {
        return obj("file", obj("type", type, "path", type == 1 ? "video.mp4" : "image.png"),
                "cover", type == 1 ? "image.png" : null, "action_type", action, "target", target, "action_uuid", uuid);
    }

    private static Object freeFile(String title, String name, String time, int type) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Global.key_token.getBytes(), "AES"),
                new IvParameterSpec("0000000000000000".getBytes()));
        String path = Base64.getEncoder().encodeToString(cipher.doFinal(name.getBytes(UTF_8)));
        return obj("uuid", "f-" + type, "title", title, "image", "image.png", "path", path,
                "size", (Files.size(FILES.resolve(name)) + 1023) / 1024 + " KB", "time", time, "price", "0",
                "type", type, "sort", type);
    }

    private static void parse(String query, Map<String, String> into) {
        for (String pair : query == null || query.isEmpty() ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> msg(String message) {
        return obj("message", message);
    }

    private static void json(HttpExchange ex, int code, Object value) throws IOException {
        send(ex, code, "application/json; charset=utf-8", new Gson().toJson(value).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
