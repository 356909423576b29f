// Stand-in for the app's backend (the server behind HttpUrl.SERVER_URL), which can't be had here: a small
// HTTP server on the JDK's com.sun.net.httpserver that answers every path of HttpUrl under /app.php/ from
// in-memory state seeded from seed.json beside this file. This file holds the plumbing: start/stop,
// routing, the JSON envelope, form / query / multipart parsing, and the helpers the area files share.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 10;

    /** One call: returns the envelope's data, or throws Fail for a non-200 answer. */
    interface Handler {
        Object handle(Req r);
    }

    /** A non-200 answer; the reason goes to both message and desc. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A raw (non-envelope) answer such as a PNG or an HTML page. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded file part. */
    static final class FilePart {
        final String filename;
        final byte[] bytes;

        FilePart(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request: its parameters (query, form or multipart text parts) and file parts. */
    final class Req {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, FilePart> files = new LinkedHashMap<>();
        String message = "操作成功";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The trimmed parameter, or "" when absent. */
        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        boolean has(String name) {
            return params.containsKey(name);
        }

        /** The trimmed parameter; fails with the given reason when absent or empty. */
        String need(String name, String reason) {
            String v = str(name);
            if (v.isEmpty()) {
                throw new Fail(400, reason);
            }
            return v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(str("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The user the user_token belongs to; a missing or unknown token fails with 401. */
        Store.User user() {
            String token = str("user_token");
            if (token.isEmpty()) {
                throw new Fail(401, "请先登录");
            }
            Store.User u = store.userByToken(token);
            if (u == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return u;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;

    private BackendServer() {
        store = Store.load();
        AccountApi.register(this);
        ShopApi.register(this);
        MineApi.register(this);
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        BackendServer b = new BackendServer();
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app.php/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer b = start(port);
        System.out.println("backend replacement listening on " + b.getBaseUrl());
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---------------------------------------------------------------- serving

    private void serve(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath();
            Object out;
            int code = 200;
            String message = null;
            Req r = null;
            if (full.startsWith("/pic/")) {
                byte[] img;
                synchronized (store) {
                    img = store.picture(full.substring(5));
                }
                out = new Raw("image/png", img != null ? img : AccountApi.placeholderPng(full.substring(5)));
            } else if (!full.startsWith("/app.php/")) {
                out = new Fail(404, "接口不存在");
            } else {
                r = new Req(ex.getRequestMethod(), full.substring("/app.php/".length()));
                parse(ex, r);
                Handler h = routes.get(r.path);
                if (h == null) {
                    out = new Fail(404, "接口不存在: " + r.path);
                } else {
                    try {
                        synchronized (store) {
                            out = h.handle(r);
                        }
                    } catch (Fail f) {
                        out = f;
                    }
                }
            }
            if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).type, ((Raw) out).body);
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            if (out instanceof Fail) {
                code = ((Fail) out).code;
                message = ((Fail) out).getMessage();
                out = null;
            } else {
                message = r.message;
            }
            env.put("code", code);
            env.put("message", message);
            env.put("desc", message);
            env.put("data", out);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 500);
            env.put("message", "服务器错误");
            env.put("desc", "服务器错误");
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, r.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), r);
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** Splits a multipart/form-data body on its boundary; parts with a filename are files, the rest text. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring("content-disposition:".length());
                }
            }
            Matcher n = NAME.matcher(disposition);
            if (n.find()) {
                Matcher f = FILENAME.matcher(disposition);
                if (f.find()) {
                    r.files.put(n.group(1), new FilePart(f.group(1), data));
                } else {
                    r.params.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- shared helpers

    static Fail fail(String reason) {
        return new Fail(400, reason);
    }

    /** An insertion-ordered map from alternating keys and values. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** {"count": total as text, "list": the requested 1-based page}. */
    static Map<String, Object> pageOf(List<?> all, Req r) {
        return map("count", String.valueOf(all.size()), "list", slice(all, r.page()));
    }

    static <T> List<T> slice(List<T> all, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static Map<String, Object> listOf(List<?> all) {
        return map("count", String.valueOf(all.size()), "list", all);
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3><div>" + esc(body).replace("\n", "<br>")
                + "</div></body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
