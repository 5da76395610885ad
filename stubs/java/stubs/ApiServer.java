/*
 * Serves an in-memory imitation of the app's form-POST API on the loopback address: the
 * constructor seeds three areas, twelve trips with two orders each, two tasks and one message,
 * then registers one handler per path. handle strips the leading slash, finds the handler, and
 * runs it with the decoded form while holding this object's lock, so handlers and the synchronized
 * view methods never interleave. A handler's plain result is wrapped as code 200 with message
 * "成功", a Reply keeps its own message, an ApiError gives its own code, and any other runtime
 * exception gives 400, all sent with HTTP status 200. cancel, getOn and arrive change the seeded
 * orders in place, and arrive accepts only an order whose subStatus is 20400, as getOn or the seed
 * leaves it.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Stand-in for the app's API server, which is not part of this code. It keeps its data in memory
 * and answers each form POST from that data and from what the app sent, as
 * {"code": 200, "msg": ..., "data": ...}, or an error code and message when the request names
 * nothing it holds.
 */
public class ApiServer {

    public static final int PAGE_SIZE = 10;
    static final long DAY = 24L * 3600 * 1000;
    static final long HOUR = 3600L * 1000;

    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, Object>> calls = new HashMap<>();

    final List<JSONObject> areas = new ArrayList<>();
    final List<JSONObject> trips = new ArrayList<>();
    final List<String> cancelReasons = Arrays.asList("乘客未到", "乘客要求取消", "车辆故障");
    /** Class uuids the driver confirmed. */
    final Set<String> confirmedClasses = new LinkedHashSet<>();
    /** The newest version of the app on offer. */
    public int latestVersionCode = 2;
    final long startedAt = System.currentTimeMillis();
    final List<JSONObject> messages = new ArrayList<>();
    /** The driver's tasks: name, the completed trips they ask for, award, description. */
    public final List<JSONObject> tasks = new ArrayList<>();
    /** The positions the driver sent, as "lng,lat". */
    final List<String> positions = new ArrayList<>();
    /** How many times each call was asked. */
    final Map<String, Integer> requestCounts = new HashMap<>();
    /** Each complaint the app sent: order uuid, content. */
    final List<JSONObject> complaints = new ArrayList<>();
    /** Each cancel the app sent: uuid, type, reason. */
    final List<JSONObject> cancels = new ArrayList<>();

    public ApiServer(int port) throws IOException {
        seed();
        tasks.add(new JSONObject().fluentPut("uuid", "task-1").fluentPut("name", "月度冲单").fluentPut("target", 20)
                .fluentPut("award", "奖励200元").fluentPut("describe", "本月完成20单即可获得奖励"));
        tasks.add(new JSONObject().fluentPut("uuid", "task-2").fluentPut("name", "新手任务").fluentPut("target", 5)
                .fluentPut("award", "奖励50元").fluentPut("describe", "完成5单即可获得奖励"));
        messages.add(new JSONObject().fluentPut("uuid", "msg-1").fluentPut("title", "春节期间服务安排")
                .fluentPut("content", "春节期间请提前排班。").fluentPut("createTime", System.currentTimeMillis()));
        calls.put("area/open", this::openAreas);
        calls.put("route/check", this::checkRoute);
        calls.put("route/classes", this::classes);
        calls.put("route/confirmClass", this::confirmClass);
        calls.put("trip/list", this::tripList);
        calls.put("trip/detail", p -> trip(p.get("tripUuid")));
        calls.put("driver/homeStatus", p -> homeStatus());
        calls.put("trip/cancel", this::cancel);
        calls.put("order/geton", this::getOn);
        calls.put("order/arrive", this::arrive);
        calls.put("user/cancelReasons", p -> reasons());
        calls.put("order/complain", this::complain);
        calls.put("order/cancelDescription", this::cancelDescription);
        calls.put("driver/home", p -> home());
        calls.put("driver/messages", p -> messages);
        calls.put("app/upgrade", p -> new JSONObject().fluentPut("versionCode", latestVersionCode)
                .fluentPut("versionName", "1." + latestVersionCode).fluentPut("description", "修复已知问题")
                .fluentPut("url", "http://127.0.0.1:18089/app/driver-" + latestVersionCode + ".apk"));
        calls.put("driver/location", this::location);
        calls.put("driver/report", this::report);
        calls.put("driver/tasks", p -> tasks());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext("/h5/cancelRule", this::cancelRule);
        server.start();
    }

    private void seed() {
        String[] names = {"东城区", "西城区", "南山区"};
        for (int i = 0; i < names.length; i++) {
            areas.add(new JSONObject().fluentPut("uuid", "area-" + (i + 1)).fluentPut("areaName", names[i]));
        }
        long today = System.currentTimeMillis() / DAY * DAY;
        for (int i = 0; i < 12; i++) {
            JSONObject start = areas.get(i % 3);
            JSONObject end = areas.get((i + 1) % 3);
            long startTime = today - (i / 2) * DAY;
            int status = i == 0 ? 4 : i == 1 ? 2 : 5;
            JSONObject trip = new JSONObject().fluentPut("uuid", "trip-" + (i + 1)).fluentPut("status", status)
                    .fluentPut("canCancel", status == 2 ? 1 : 0).fluentPut("seats", 4).fluentPut("remainSeats", 2)
                    .fluentPut("startTime", String.valueOf(startTime))
                    .fluentPut("earlyStart", String.valueOf(startTime + 8 * HOUR))
                    .fluentPut("lateStart", String.valueOf(startTime + 9 * HOUR))
                    .fluentPut("startAreaName", start.get("areaName")).fluentPut("endAreaName", end.get("areaName"))
                    .fluentPut("jourFare", 60.0);
            JSONArray orders = new JSONArray();
            for (int j = 0; j < 2; j++) {
                int sub = status == 5 ? 40100 : j == 0 ? 20300 : 20400;
                orders.add(new JSONObject().fluentPut("uuid", "order-" + (i + 1) + "-" + (j + 1))
                        .fluentPut("mainStatus", sub / 10000 * 10).fluentPut("subStatus", sub)
                        .fluentPut("actualPassNum", String.valueOf(j + 1)).fluentPut("originAddress", start.getString("areaName") + (j + 1) + "号门")
                        .fluentPut("destAddress", end.getString("areaName") + "地铁站")
                        .fluentPut("originLat", "39.9" + j).fluentPut("originLng", "116.3" + j)
                        .fluentPut("destLat", "39.8" + j).fluentPut("destLng", "116.4" + j)
                        .fluentPut("drvTotalFare", 30.0).fluentPut("departTime", startTime + 8 * HOUR)
                        .fluentPut("confirmTime", 0).fluentPut("overTime", 0).fluentPut("remark", j == 0 ? "带一件行李" : "")
                        .fluentPut("passenger", new JSONObject().fluentPut("mobile", "1380000000" + j).fluentPut("avatar", "")));
            }
            trip.put("baseOrderInfoBeans", orders);
            trips.add(trip);
        }
    }

    /** The day's figures, from the trips: completed ones, their fares, and time since the server started. */
    private Object home() {
        int completed = 0;
        double income = 0;
        for (JSONObject trip : trips) {
            if (trip.getIntValue("status") == 5) {
                completed++;
                income += trip.getDoubleValue("jourFare");
            }
        }
        long now = System.currentTimeMillis();
        return new JSONObject().fluentPut("sumJour", trips.size()).fluentPut("countComplete", completed)
                .fluentPut("income", income).fluentPut("totalFare", income)
                .fluentPut("onWorkTime", now - startedAt + 2 * HOUR).fluentPut("systemTime", now);
    }

    private Object report(Map<String, String> p) {
        String type = p.get("type");
        if (!"all".equals(type) && !"special".equals(type)) {
            throw new ApiError(400, "报备类型无效");
        }
        return new Reply("all".equals(type) ? "全程报备已提交" : "特殊情况报备已提交", null);
    }

    /** Each task's progress is the trips completed, within the month. */
    private Object tasks() {
        int completed = (Integer) ((JSONObject) home()).get("countComplete");
        long monthStart = System.currentTimeMillis() / DAY * DAY - 15 * DAY;
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject task : tasks) {
            int target = task.getIntValue("target");
            list.add(((JSONObject) task.clone()).fluentPut("finished", Math.min(completed, target))
                    .fluentPut("status", completed >= target ? "已完成" : "进行中")
                    .fluentPut("startTime", monthStart).fluentPut("endTime", monthStart + 30 * DAY - 1));
        }
        return list;
    }

    private Object location(Map<String, String> p) {
        String xy = p.get("xy");
        if (xy == null || !xy.matches("-?[\\d.]+,-?[\\d.]+")) {
            throw new ApiError(400, "位置无效");
        }
        positions.add(xy);
        return new Reply("位置已上传", null);
    }

    private Object openAreas(Map<String, String> p) {
        List<JSONObject> open = new ArrayList<>();
        for (JSONObject area : areas) {
            if (!area.getString("uuid").equals(p.get("otherAreaUuid"))) {
                open.add(area);
            }
        }
        return open;
    }

    private JSONObject area(String uuid) {
        for (JSONObject area : areas) {
            if (area.getString("uuid").equals(uuid)) {
                return area;
            }
        }
        throw new ApiError(404, "区域不存在");
    }

    private Object checkRoute(Map<String, String> p) {
        area(p.get("startAreaUuid"));
        area(p.get("endAreaUuid"));
        List<JSONObject> routes = new ArrayList<>();
        if (!p.get("startAreaUuid").equals(p.get("endAreaUuid"))) {
            routes.add(new JSONObject().fluentPut("uuid", "route:" + p.get("startAreaUuid") + ":" + p.get("endAreaUuid")));
        }
        return routes;
    }

    /** Each route runs a class every two hours from 07:00 to 17:00, every day. */
    private Object classes(Map<String, String> p) {
        String[] route = route(p.get("routeUuid"));
        String day = p.get("day");
        if (day == null || !day.matches("\\d{8}")) {
            throw new ApiError(400, "日期无效");
        }
        List<JSONObject> classes = new ArrayList<>();
        for (int hour = 7; hour <= 17; hour += 2) {
            classes.add(new JSONObject().fluentPut("uuid", "class:" + route[1] + ":" + route[2] + ":" + day + ":" + hour)
                    .fluentPut("earlyStart", String.format("%02d:00", hour))
                    .fluentPut("lateStart", String.format("%02d:00", hour + 1)));
        }
        return classes;
    }

    private String[] route(String uuid) {
        String[] parts = uuid == null ? new String[0] : uuid.split(":");
        if (parts.length != 3 || parts[1].equals(parts[2])) {
            throw new ApiError(404, "线路不存在");
        }
        area(parts[1]);
        area(parts[2]);
        return parts;
    }

    private Object confirmClass(Map<String, String> p) {
        String uuids = p.get("uuids");
        if (uuids == null || uuids.isEmpty()) {
            throw new ApiError(400, "请选择班次");
        }
        for (String uuid : uuids.split(",")) {
            String[] parts = uuid.split(":");
            if (parts.length != 5) {
                throw new ApiError(404, "班次不存在");
            }
            route("route:" + parts[1] + ":" + parts[2]);
        }
        confirmedClasses.addAll(Arrays.asList(uuids.split(",")));
        return new Reply("排班成功", null);
    }

    private Object tripList(Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        List<JSONObject> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < trips.size() && i < page * PAGE_SIZE; i++) {
            JSONObject trip = (JSONObject) trips.get(i).clone();
            trip.remove("baseOrderInfoBeans");
            list.add(trip);
        }
        return list;
    }

    private JSONObject trip(String uuid) {
        for (JSONObject trip : trips) {
            if (trip.getString("uuid").equals(uuid)) {
                return trip;
            }
        }
        throw new ApiError(404, "行程不存在");
    }

    private JSONObject order(String uuid) {
        for (JSONObject trip : trips) {
            for (Object order : trip.getJSONArray("baseOrderInfoBeans")) {
                if (((JSONObject) order).getString("uuid").equals(uuid)) {
                    return (JSONObject) order;
                }
            }
        }
        throw new ApiError(404, "订单不存在");
    }

    /** Status 2 with the orders of the trip under way, 1 when none is. */
    private Object homeStatus() {
        for (JSONObject trip : trips) {
            if (trip.getIntValue("status") == 4) {
                List<String> uuids = new ArrayList<>();
                for (Object order : trip.getJSONArray("baseOrderInfoBeans")) {
                    uuids.add(((JSONObject) order).getString("uuid"));
                }
                return new JSONObject().fluentPut("status", 2).fluentPut("journeyUuid", trip.getString("uuid"))
                        .fluentPut("orderUuids", String.join(",", uuids));
            }
        }
        return new JSONObject().fluentPut("status", 1);
    }

    /** Cancels the trip the uuid names, with all its orders, or else the order it names. */
    private Object cancel(Map<String, String> p) {
        String uuid = p.get("uuid");
        String reason = p.getOrDefault("reason", "");
        List<JSONObject> orders = new ArrayList<>();
        JSONObject trip = null;
        for (JSONObject t : trips) {
            if (t.getString("uuid").equals(uuid)) {
                trip = t;
            }
        }
        if (trip != null) {
            trip.fluentPut("status", 6).fluentPut("canCancel", 0);
            for (Object order : trip.getJSONArray("baseOrderInfoBeans")) {
                orders.add((JSONObject) order);
            }
        } else {
            orders.add(order(uuid));
        }
        for (JSONObject order : orders) {
            order.fluentPut("mainStatus", 50).fluentPut("subStatus", 50100).fluentPut("cancelReason", reason);
        }
        cancels.add(new JSONObject().fluentPut("uuid", uuid).fluentPut("type", p.get("type")).fluentPut("reason", reason));
        return new Reply(trip != null ? "行程已取消" : "订单已取消", null);
    }

    private Object getOn(Map<String, String> p) {
        JSONObject order = order(p.get("orderUuid"));
        if (order.getIntValue("subStatus") > 20300) {
            throw new ApiError(409, "当前状态不能确认上车");
        }
        order.fluentPut("mainStatus", 20).fluentPut("subStatus", 20400);
        return new Reply("乘客已上车", null);
    }

    private Object arrive(Map<String, String> p) {
        JSONObject order = order(p.get("orderUuid"));
        if (!trip(p.get("tripUuid")).getJSONArray("baseOrderInfoBeans").contains(order)) {
            throw new ApiError(404, "订单不属于该行程");
        }
        if (order.getIntValue("subStatus") != 20400) {
            throw new ApiError(409, "当前状态不能确认到达");
        }
        order.fluentPut("mainStatus", 30).fluentPut("subStatus", 30100).fluentPut("confirmTime", 600);
        return new Reply("乘客已到达", null);
    }

    private Object reasons() {
        List<JSONObject> list = new ArrayList<>();
        for (String reason : cancelReasons) {
            list.add(new JSONObject().fluentPut("tagName", reason));
        }
        return list;
    }

    private Object complain(Map<String, String> p) {
        order(p.get("orderUuid"));
        if (p.getOrDefault("content", "").trim().isEmpty()) {
            throw new ApiError(400, "投诉内容不能为空");
        }
        complaints.add(new JSONObject().fluentPut("orderUuid", p.get("orderUuid")).fluentPut("content", p.get("content")));
        return new Reply("投诉已提交", null);
    }

    /** What cancelling means for the order: details only once the passenger is waiting or on board. */
    private Object cancelDescription(Map<String, String> p) {
        JSONObject order = order(p.get("orderUuid"));
        String details = "";
        if (order.getIntValue("subStatus") == 20400) {
            details = "乘客已上车，取消将影响您的服务分";
        } else if (order.getIntValue("subStatus") <= 20300 && order.getLongValue("departTime") < System.currentTimeMillis()) {
            details = "已过出发时间，取消将记录一次违约";
        }
        return new JSONObject().fluentPut("description", "取消说明").fluentPut("details", details);
    }

    /** The cancel rule page, listing the reasons the server holds. */
    private void cancelRule(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder("<html><body><h3>取消规则</h3><ul>");
        for (String reason : cancelReasons) {
            page.append("<li>").append(reason).append("</li>");
        }
        send(exchange, "text/html", page.append("</ul></body></html>").toString());
    }

    /** An answer with its own message. */
    static class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A failure reported to the app with its code and message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        JSONObject answer = new JSONObject();
        try {
            Function<Map<String, String>, Object> call = calls.get(path);
            if (call == null) {
                throw new ApiError(404, "接口不存在: " + path);
            }
            Object result;
            synchronized (this) {
                requestCounts.merge(path, 1, Integer::sum);
                result = call.apply(form(exchange.getRequestBody()));
            }
            Reply reply = result instanceof Reply ? (Reply) result : new Reply("成功", result);
            answer.fluentPut("code", 200).fluentPut("msg", reply.msg).fluentPut("data", reply.data);
        } catch (ApiError e) {
            answer.fluentPut("code", e.code).fluentPut("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.fluentPut("code", 400).fluentPut("msg", "请求无效: " + e);
        }
        send(exchange, "application/json", JSON.toJSONString(answer));
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public synchronized Set<String> confirmedClassesView() {
        return new LinkedHashSet<>(confirmedClasses);
    }

    public synchronized int requestCount(String path) {
        return requestCounts.getOrDefault(path, 0);
    }

    public synchronized List<JSONObject> complaintsView() {
        return new ArrayList<>(complaints);
    }

    public synchronized List<JSONObject> cancelsView() {
        return new ArrayList<>(cancels);
    }

    /** An order as the server holds it now. */
    public synchronized JSONObject orderView(String uuid) {
        return (JSONObject) order(uuid).clone();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        new ApiServer(port);
        System.out.println("API server on port " + port);
    }
}
