// Stand-in for the app's backend server, which can't be had here: the ten ApiMethod calls over plain
// HTTP on this machine, with state in memory seeded from seed.json beside this file, and the pictures
// in img/. It also stands in for the SMS gateway: a code it sends is printed on its console.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    /** SendSmsVcodeType codes: the SMS code of a password reset and of a phone binding. */
    static final String TYPE_PASS = "2";
    static final String TYPE_BIND_PHONE = "0";
    static final int STATUS_DO = 1;
    static final int STATUS_DOING = 2;
    static final int STATUS_DONE = 3;

    private final HttpServer server;
    private final JsonObject state;
    /** "mobile|type" to the last code sent */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mam/api/v1/", this::api);
        server.createContext("/img/", this::image);
        server.start();
    }

    /** Starts a fresh server, state as seeded, on the given port of this machine's loopback. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** The state a test reads: the task with this id. */
    public synchronized JsonObject task(String id) {
        return find("tasks", "id", id);
    }

    /** The code last sent to mobile for type: what the member reads off the SMS. */
    public synchronized String smsCode(String mobile, String type) {
        return smsCodes.get(mobile + "|" + type);
    }

    /** The state a test reads: the member with this id. */
    public synchronized JsonObject member(String memberId) {
        return find("members", "memberId", memberId);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private synchronized void api(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        JsonObject app = state.getAsJsonObject("app");
        JsonObject reply;
        if (!app.get("appId").getAsString().equals(p.get("appId"))
                || !app.get("appSecret").getAsString().equals(p.get("appSecret"))) {
            reply = fail(3001, "认证失败：appId或appSecret不正确");
        } else {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            reply = call(exchange.getRequestURI().getPath(), String.valueOf(p.get("method")), p, base);
        }
        send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject call(String path, String method, Map<String, String> p, String base) {
        String action = path.substring(path.lastIndexOf('/') + 1);
        switch (action + "?" + method) {
            case "member.jsp?memberLogin": return login(p, base);
            case "member.jsp?memberSendSmsVcode": return sendSms(p);
            case "member.jsp?resetMemberPassword": return resetPassword(p);
            case "member.jsp?bindMemberMobile": return bindMobile(p);
            case "member.jsp?updateMemberPassword": return updatePassword(p);
            case "wom.jsp?getWomTaskList": return taskList(p);
            case "wom.jsp?getWomTask": return taskOrFail(p.get("id"));
            case "wom.jsp?updateWomTask": return updateTask(p);
            case "mall.jsp?getMallOrder": return order(p.get("orderId"), base);
            case "town.jsp?getTownRepair": return repair(p.get("id"), base);
            default: return fail(3001, "无此接口");
        }
    }

    private JsonObject login(Map<String, String> p, String base) {
        JsonObject member = find("members", "mobile", p.get("username"));
        if (member == null || !member.get("password").getAsString().equals(p.get("password"))) {
            return fail(1, "用户名或密码错误");
        }
        JsonObject user = new JsonObject();
        user.add("memberId", member.get("memberId"));
        user.add("showName", member.get("showName"));
        user.addProperty("headImgUrl", base + member.get("headImg").getAsString());
        return ok(user);
    }

    private JsonObject sendSms(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || mobile.length() != 11) {
            return fail(1, "手机号不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile + "|" + p.get("type"), code);
        System.out.println("[SMS] to " + mobile + " (type " + p.get("type") + "): verification code " + code);
        return ok(JsonNull.INSTANCE);
    }

    /** Takes the code sent to mobile for type: it serves once. */
    private boolean takeCode(String mobile, String type, String code) {
        String key = mobile + "|" + type;
        if (code == null || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    private JsonObject resetPassword(Map<String, String> p) {
        JsonObject member = find("members", "mobile", p.get("mobile"));
        if (member == null) {
            return fail(1, "该手机号未注册");
        }
        if (!takeCode(p.get("mobile"), TYPE_PASS, p.get("verifyCode"))) {
            return fail(1, "验证码错误");
        }
        member.addProperty("password", p.get("password"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject bindMobile(Map<String, String> p) {
        JsonObject member = find("members", "memberId", p.get("memberId"));
        if (member == null) {
            return fail(1, "用户不存在");
        }
        if (find("members", "mobile", p.get("mobile")) != null) {
            return fail(1, "该手机号已被绑定");
        }
        if (!takeCode(p.get("mobile"), TYPE_BIND_PHONE, p.get("verifyCode"))) {
            return fail(1, "验证码错误");
        }
        member.addProperty("mobile", p.get("mobile"));
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject updatePassword(Map<String, String> p) {
        JsonObject member = find("members", "memberId", p.get("memberId"));
        if (member == null) {
            return fail(1, "用户不存在");
        }
        if (!member.get("password").getAsString().equals(p.get("password"))) {
            return fail(1, "原密码错误");
        }
        member.addProperty("password", p.get("newPassword"));
        return ok(JsonNull.INSTANCE);
    }

    /** Tasks of workerId in status, sorted by "field desc" (the field's time text), paged by start and limit. */
    private JsonObject taskList(Map<String, String> p) {
        List<JsonObject> tasks = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("workerId").getAsString().equals(p.get("workerId"))
                    && task.get("status").getAsString().equals(p.get("status"))) {
                tasks.add(task);
            }
        }
        String[] sort = String.valueOf(p.get("sort")).split(" ");
        String field = sort[0] + "Str";
        Comparator<JsonObject> byField = Comparator.comparing(t -> text(t, field), Comparator.nullsFirst(Comparator.naturalOrder()));
        tasks.sort(sort.length > 1 && sort[1].equalsIgnoreCase("desc") ? byField.reversed() : byField);
        int start = Integer.parseInt(p.getOrDefault("start", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "10"));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(start + limit, tasks.size()); i++) {
            page.add(tasks.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("dataList", page);
        data.addProperty("totalCount", tasks.size());
        return ok(data);
    }

    private JsonObject taskOrFail(String id) {
        JsonObject task = find("tasks", "id", id);
        return task == null ? fail(1, "任务不存在") : ok(task);
    }

    /** Moves a task of workerId from new to doing, or from doing to done; no other move. */
    private JsonObject updateTask(Map<String, String> p) {
        JsonObject task = find("tasks", "id", p.get("id"));
        if (task == null || !task.get("workerId").getAsString().equals(p.get("workerId"))) {
            return fail(1, "任务不存在");
        }
        int from = task.get("status").getAsInt();
        int to = Integer.parseInt(String.valueOf(p.get("status")));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (from == STATUS_DO && to == STATUS_DOING) {
            task.addProperty("acceptTimeStr", now);
        } else if (from == STATUS_DOING && to == STATUS_DONE) {
            task.addProperty("overTimeStr", now);
        } else {
            return fail(1, "任务状态不能从" + from + "改为" + to);
        }
        task.addProperty("status", to);
        return ok(JsonNull.INSTANCE);
    }

    private JsonObject order(String orderId, String base) {
        JsonObject order = find("orders", "orderId", orderId);
        if (order == null) {
            return fail(1, "订单不存在");
        }
        JsonObject reply = new JsonObject();
        reply.add("sellerName", order.get("sellerName"));
        reply.addProperty("sellerLogoUrl", base + order.get("sellerLogo").getAsString());
        reply.add("remark", order.get("remark"));
        JsonArray skus = new JsonArray();
        int total = 0;
        for (JsonElement e : order.getAsJsonArray("skuList")) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            sku.addProperty("skuPicUrl", base + sku.remove("skuPic").getAsString());
            total += sku.get("amount").getAsInt();
            skus.add(sku);
        }
        reply.add("skuList", skus);
        reply.addProperty("totalAmount", total);
        reply.add("picList", pictures(order, base));
        return ok(reply);
    }

    private JsonObject repair(String id, String base) {
        JsonObject repair = find("repairs", "id", id);
        if (repair == null) {
            return fail(1, "报修单不存在");
        }
        JsonObject reply = new JsonObject();
        reply.add("content", repair.get("content"));
        reply.add("picList", pictures(repair, base));
        return ok(reply);
    }

    private JsonArray pictures(JsonObject item, String base) {
        JsonArray list = new JsonArray();
        for (JsonElement pic : item.getAsJsonArray("pics")) {
            JsonObject image = new JsonObject();
            image.addProperty("url", base + pic.getAsString());
            list.add(image);
        }
        return list;
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        try (InputStream in = name.matches("[\\w-]+\\.png") ? StandInServer.class.getResourceAsStream("img/" + name) : null) {
            if (in == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                send(exchange, 200, "image/png", bytes.toByteArray());
            }
        }
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = fail(0, "成功");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject fail(int code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("text", text);
        return reply;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
