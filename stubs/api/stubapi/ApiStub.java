// Stand-in for the app's backend server (its real server can't be had): the HTTP side of it.
package stubapi;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (the real server can't be had). A small HTTP server on 127.0.0.1
 * that answers every path the app calls, in the reply shape its caller reads, computed from state it
 * keeps in memory ({@link Store}): users made by SMS-code or WeChat-code login, coins, sign-ins,
 * invites and their commission, withdrawals, areas, addresses, errand and goods orders, payments
 * (never paid) and uploads.
 * <ul>
 * <li>Replies are {code, msg, data} with code 200 = ok, 500 = refused, 401 = token refused, 404 =
 * unknown path. The JmGamePresenter family (/api/user/, /api/index/, /api/user_list/) gets
 * {code: 1, info, msg, data} and code 0 when refused.</li>
 * <li>GET params come from the query, POST params from the JSON body (form and multipart bodies are
 * read too); the user comes from the userId/uptoken headers.</li>
 * <li>Every request, its reply code and every SMS code made are printed to System.out.</li>
 * <li>POST /api/upload stores a file (multipart or raw body) and answers its fileUrl; GET /files/KEY
 * serves it, the privacy, agreement and share pages of appInfo's extraStr, the web walls' pages, and
 * the placeholder pictures of the seed data (/files/seed/NAME.png).</li>
 * </ul>
 * Tests start it with {@code ApiStub.start(0)}, point the app at {@link #baseUrl()}, and may read
 * {@link #requests()} and {@link #lastSmsCode(String)}; {@code main} runs it alone (port from args[0]).
 * Handlers are grouped by area: {@link AccountApi}, {@link CoinApi}, {@link LifeApi}, {@link JmApi}.
 */
public final class ApiStub {
    /** A route handler: returns the reply's data (or an {@link Ok}), throws {@link ApiError} to refuse. */
    interface Handler {
        Object handle(Req r);
    }

    private static final Map<String, Object[]> ROUTES = new HashMap<>();
    static final boolean USER = true, ANY = false;

    static void on(boolean needUser, Handler h, String... paths) {
        for (String p : paths) ROUTES.put(p, new Object[]{h, needUser});
    }

    static {
        AccountApi.routes();
        CoinApi.routes();
        LifeApi.routes();
        JmApi.routes();
    }

    private final HttpServer server;
    private final String baseUrl;
    final Store store;
    private final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<>());

    private ApiStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(baseUrl);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** Starts the stand-in on the given port (0 = a free port). */
    public static ApiStub start(int port) {
        try {
            return new ApiStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received so far: {method, path, params, userId}, oldest first. */
    public List<JSONObject> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last SMS code made for a phone (used or not), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            String[] s = store.sms.get(phone);
            return s == null ? null : s[0];
        }
    }

    /** For tests: credits coins to a user as a reward does (a bill; 10% commission to the inviter). */
    public void credit(String userId, long coins) {
        synchronized (store) {
            store.credit(store.users.get(Long.parseLong(userId)), coins, "测试奖励", "测试入账");
        }
    }

    /** For tests: copies of the user's errand orders, newest first (status 0 waiting, 1 served, 2 finished). */
    public List<JSONObject> orders(String userId) {
        synchronized (store) {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : store.orders) if (userId.equals(o.getStr("userId"))) out.add(Store.copy(o));
            return out;
        }
    }

    /** For tests: the user's errand tickets. */
    public String runTickets(String userId) {
        synchronized (store) {
            return Store.tickets(store.users.get(Long.parseLong(userId)).runCoin);
        }
    }

    /** For tests: a copy of the order to pay payId (payStatus "0" = unpaid), or null. */
    public JSONObject payment(String payId) {
        synchronized (store) {
            JSONObject p = store.payments.get(payId);
            return p == null ? null : Store.copy(p);
        }
    }

    /** For tests: the device check (safeCheckAli) refuses this user's device from now on. */
    public void flagRiskDevice(String userId) {
        synchronized (store) {
            store.riskUsers.add(Long.parseLong(userId));
        }
    }

    /** For tests: the user is banned (delFlag 1); the user info still answers, with the flag. */
    public void ban(String userId) {
        synchronized (store) {
            store.users.get(Long.parseLong(userId)).delFlag = 1;
        }
    }

    /** For tests: a newer release of the app is published (the app ships as version code 1). */
    public void release(int versionCode, String versionName, String notes) {
        synchronized (store) {
            store.app.set("versionCode", versionCode).set("versionName", versionName).set("updateContent", notes);
        }
    }

    /** For tests: the user's errand tickets (runCoin, in units of 0.0001 ticket) are set to units. */
    public void setRunCoin(String userId, long units) {
        synchronized (store) {
            store.users.get(Long.parseLong(userId)).runCoin = units;
        }
    }

    /** For tests: a copy of the goods order (status, payPrice, realCoupon, expressNo = its code), or null. */
    public JSONObject goodsOrder(String orderId) {
        synchronized (store) {
            JSONObject o = Store.find(store.goodsOrders, "orderId", orderId);
            return o == null ? null : Store.copy(o);
        }
    }

    public static void main(String[] args) {
        ApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[api] backend stand-in listening on " + stub.baseUrl());
    }

    static void log(String s) {
        System.out.println("[api] " + s);
    }

    // ---------------------------------------------------------------- request handling

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ("/" + ex.getRequestURI().getRawPath()).replaceAll("/{2,}", "/");
            Req r = new Req(ex.getRequestMethod(), path, ex);
            r.st = store;
            readParams(r, ex);
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring("/files/".length()));
                }
                log(r.method + " " + path + (file == null ? " -> not found" : ""));
                String type = path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
                send(ex, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
                return;
            }
            JSONObject reply;
            synchronized (store) {
                reply = dispatch(r);
            }
            requests.add(Store.obj("method", r.method, "path", path, "params", r.p, "userId", r.u == null ? null : r.u.id));
            int code = reply.getInt("code");
            log(r.method + " " + path + " " + r.p + (r.file != null ? " file=" + r.fileName + " (" + r.file.length + " B)" : "")
                    + (r.u != null ? " user=" + r.u.id : "") + " -> " + code + (code == 200 || code == 1 ? "" : " " + reply.get("msg")));
            send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject dispatch(Req r) {
        boolean jm = r.path.matches("/api/(user|index|user_list)/.*");
        Object[] route = ROUTES.get(r.path);
        if (route == null && r.path.startsWith("/api/upApps/updateApk/")) route = ROUTES.get("/api/upApps/updateApk/");
        if (route == null) return reply(jm, 404, "接口不存在: " + r.path, null);
        try {
            boolean needUser = (Boolean) route[1];
            r.u = store.auth(r, needUser, jm);
            if (needUser && r.u == null) throw new ApiError(401, "请先登录");
            Object out = ((Handler) route[0]).handle(r);
            if (out instanceof Ok) return reply(jm, 200, ((Ok) out).msg, ((Ok) out).data);
            return reply(jm, 200, jm ? "成功" : "操作成功", out);
        } catch (ApiError e) {
            return reply(jm, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            return reply(jm, 500, "参数错误: " + e.getMessage(), null);
        }
    }

    private static JSONObject reply(boolean jm, int code, String msg, Object data) {
        JSONObject o = new JSONObject();
        o.set("code", jm && code == 200 ? 1 : jm && code == 500 ? 0 : code);
        o.set("msg", msg);
        if (jm) o.set("info", msg);
        o.set("data", data);
        return o;
    }

    private static void readParams(Req r, HttpExchange ex) throws IOException {
        parseForm(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String type = StrUtil.nullToEmpty(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) {
            parseMultipart(r, body, b.group(1));
        } else {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                r.p.putAll(JSONUtil.parseObj(s));
            } else if (type.contains("x-www-form-urlencoded") || s.contains("=")) {
                parseForm(r, s);
            } else {
                r.file = body;
            }
        }
    }

    private static void parseForm(Req r, String q) {
        if (StrUtil.isBlank(q)) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.set(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.fileName = file.group(1);
                r.file = val.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                r.p.set(name.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---------------------------------------------------------------- small types for handlers

    /** One request: method, normalised path, params (query + body), headers, the user, an uploaded file. */
    static final class Req {
        final String method, path;
        final HttpExchange ex;
        final JSONObject p = new JSONObject();
        Store st;
        Store.User u;
        String fileName;
        byte[] file;

        Req(String method, String path, HttpExchange ex) {
            this.method = method;
            this.path = path;
            this.ex = ex;
        }

        String uid() {
            return u == null ? "" : u.id + "";
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String s(String k) {
            String v = p.getStr(k);
            return v == null || v.equals("null") ? null : v.trim();
        }

        /** The param, or refuses with msg when it is blank. */
        String need(String k, String msg) {
            String v = s(k);
            if (StrUtil.isBlank(v)) throw err(msg);
            return v;
        }

        long lng(String k, long def) {
            try {
                return Long.parseLong(s(k));
            } catch (Exception e) {
                return def;
            }
        }
    }

    /** A refusal: code 500 (business), 401 (token), 0 (JmGame "not yet"). */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static ApiError err(String msg) {
        return new ApiError(500, msg);
    }

    /** Data with its own msg. */
    static final class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }
}
