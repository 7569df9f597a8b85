/*
 * Stand-in for the maker's backend (config, accounts, sign-in, feedback), which is not rebuilt:
 * a small HTTP server on a free loopback port that answers from its own state. Captchas it issues,
 * users, sessions (jwt), pay orders, feedback and the latest release (none by default) are kept
 * in memory. Pay orders stay unpaid (no payment can be made here), so nobody becomes a VIP, and
 * the config keeps VIP interception on.
 * The plans on sale come from plans.json beside this file. Recognition answers are made from the
 * uploaded picture itself. start() also points the app at it (QxqHttpUtil's "scanner.backend").
 *
 * Every answer is {"code": ..., "msg": ..., "data": ...}; code 200 is success.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qxq.utils.QxqHttpUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendStandIn {
    /** One account at the stand-in. */
    public static class User {
        public final String id;
        public final String login;
        public String name;
        public String phone = "";

        User(String id, String login, String name) {
            this.id = id;
            this.login = login;
            this.name = name;
        }
    }

    /** A pay order; it stays unpaid, as no payment can be made here. */
    public static class Order {
        public final String orderNo;
        public final User user;
        public final int planId;
        public final String agency;
        public boolean paid;

        Order(String orderNo, User user, int planId, String agency) {
            this.orderNo = orderNo;
            this.user = user;
            this.planId = planId;
            this.agency = agency;
        }
    }

    /** A release of the app that the update check can offer. */
    public static class Release {
        public final String version;
        public final String notes;
        public final String url;

        public Release(String version, String notes, String url) {
            this.version = version;
            this.notes = notes;
            this.url = url;
        }
    }

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, User> usersByLogin = new ConcurrentHashMap<>();
    private final Map<String, User> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, String> idPhotos = new ConcurrentHashMap<>();
    private final Map<String, Integer> idPhotoChecks = new ConcurrentHashMap<>();
    /** The app's ID photo sign secret, as its code signs with it. */
    private static final String ID_PHOTO_SECRET = "YOUR_APP_SECRET";
    /** The config the app receives; VIP interception stays on. */
    public final JsonObject config = new JsonObject();
    /** The plans on sale, from plans.json; served as they stand when asked for. */
    public final JsonArray plans;
    private final List<Map<String, String>> feedback = new ArrayList<>();
    /** The latest release; none is published by default, so no update is offered. */
    public volatile Release latestRelease;
    private final java.util.concurrent.atomic.AtomicInteger updateChecks = new java.util.concurrent.atomic.AtomicInteger();

    private BackendStandIn(HttpServer server) throws IOException {
        this.server = server;
        config.addProperty("isVip", true);
        config.addProperty("isPointChange", false);
        config.addProperty("payagency", "0");
        config.addProperty("payagency2", "0,1");
        config.addProperty("new_pay", false);
        config.addProperty("xufeixieyi_state", 1);
        config.addProperty("huawei_env", 0);
        config.addProperty("time_limit_duration", 24 * 3600 * 1000L);
        config.addProperty("index_pay_time_limit_duration", 24 * 3600 * 1000L);
        config.addProperty("time_limit_index_pay", false);
        try (InputStream in = BackendStandIn.class.getResourceAsStream("plans.json")) {
            plans = com.google.gson.JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }

    /** Starts on a free loopback port and points the app's backend setting at it. */
    public static BackendStandIn start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendStandIn backend = new BackendStandIn(server);
        server.createContext("/", backend::handle);
        server.start();
        System.setProperty(QxqHttpUtil.BACKEND_PROPERTY, backend.baseUrl());
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to a phone, as the phone would receive it. */
    public String captchaSentTo(String phone) {
        return captchas.get(phone);
    }

    public User sessionUser(String jwt) {
        return sessions.get(jwt);
    }

    public boolean hasAccount(String login) {
        return usersByLogin.containsKey(login);
    }

    public List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** How many update checks have been answered. */
    public int updateChecks() {
        return updateChecks.get();
    }

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject answer = answer(path, params);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject answer(String path, Map<String, String> p) {
        switch (path) {
            case "api/client/config":
                return ok(config);
            case "api/client/update": {
                Release latest = latestRelease;
                JsonObject data = new JsonObject();
                // a download is offered only to a version older than the latest release
                if (latest != null && compareVersions(p.getOrDefault("version", ""), latest.version) < 0) {
                    data.addProperty("version", latest.version);
                    data.addProperty("content", latest.notes);
                    data.addProperty("url", latest.url);
                }
                updateChecks.incrementAndGet();
                return ok(data);
            }
            case "api/client/plans": {
                JsonObject answer = ok(null);
                answer.add("data", plans);
                return answer;
            }
            case "api/pay/create-order": {
                User user = sessions.get(p.getOrDefault("jwt", ""));
                if (user == null) {
                    return fail(401, "请先登录");
                }
                Order order = new Order(UUID.randomUUID().toString().replace("-", ""), user,
                        Integer.parseInt(p.getOrDefault("plan_id", "0")), p.getOrDefault("agency", "0"));
                orders.put(order.orderNo, order);
                JsonObject data = new JsonObject();
                data.addProperty("order_no", order.orderNo);
                return ok(data);
            }
            case "api/pay/query-order": {
                Order order = orders.get(p.getOrDefault("order_no", ""));
                if (order == null) {
                    return fail(404, "订单不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("paid", order.paid);
                return ok(data);
            }
            case "api/client/check-login":
            case "api/client/check-vip": {
                String jwt = p.getOrDefault("jwt", "");
                if (jwt.isEmpty()) {
                    return ok(null);
                }
                User user = sessions.get(jwt);
                return user == null ? fail(401, "登录已过期") : ok(userJson(user, jwt));
            }
            case "api/client/send-captcha": {
                String phone = p.getOrDefault("phone", "");
                if (!PHONE.matcher(phone).matches()) {
                    return fail(400, "手机号码格式不正确");
                }
                captchas.put(phone, String.format("%06d", random.nextInt(1000000)));
                return ok(null);
            }
            case "api/client/phone-login": {
                String phone = p.getOrDefault("phone", "");
                String code = captchas.get(phone);
                if (code == null || !code.equals(p.get("code"))) {
                    return fail(400, "验证码错误");
                }
                captchas.remove(phone);
                User user = account("phone:" + phone, "用户" + phone.substring(phone.length() - 4));
                user.phone = phone;
                return login(user);
            }
            case "api/client/wx-login":
                return p.getOrDefault("code", "").isEmpty() ? fail(400, "授权失败")
                        : login(account("wx:" + p.get("code"), "微信用户"));
            case "api/client/uverify-login":
                return p.getOrDefault("token", "").isEmpty() ? fail(400, "一键登录失败")
                        : login(account("token:" + p.get("token"), "手机用户"));
            case "api/client/user-login": {
                String name = p.getOrDefault("user", "");
                String password = p.getOrDefault("password", "");
                if (name.isEmpty() || password.isEmpty()) {
                    return fail(400, "用户名或密码为空");
                }
                // an account is made at its first login and keeps that password
                String stored = passwords.putIfAbsent(name, password);
                if (stored != null && !stored.equals(password)) {
                    return fail(400, "用户名或密码错误");
                }
                return login(account("user:" + name, name));
            }
            case "api/client/logout":
                return sessions.remove(p.getOrDefault("jwt", "")) == null ? fail(401, "登录已过期") : ok(null);
            case "api/appstore/destroy-user": {
                User user = sessions.get(p.getOrDefault("jwt", ""));
                if (user == null) {
                    return fail(401, "登录已过期");
                }
                usersByLogin.remove(user.login);
                sessions.values().removeIf(u -> u == user);
                return ok(null);
            }
            case "api/idphoto/make": {
                byte[] picture = Base64.getDecoder().decode(p.getOrDefault("image_base64", ""));
                if (!sign(p.get("soft") + md5(picture)).equals(p.get("sign"))) {
                    return fail(403, "签名错误");
                }
                String id = UUID.randomUUID().toString();
                idPhotos.put(id, photo(picture, Integer.parseInt(p.get("width")), Integer.parseInt(p.get("height"))));
                JsonObject data = new JsonObject();
                data.addProperty("id", id);
                return ok(data);
            }
            case "api/idphoto/check": {
                String id = p.getOrDefault("id", "");
                if (!sign(p.get("soft") + id).equals(p.get("sign")) || !idPhotos.containsKey(id)) {
                    return fail(403, "签名错误");
                }
                // the first ask finds the photo still being made
                if (idPhotoChecks.merge(id, 1, Integer::sum) == 1) {
                    return fail(102, "制作中");
                }
                JsonObject data = new JsonObject();
                data.addProperty("bigBase64", idPhotos.get(id));
                return ok(data);
            }
            case "api/idphoto/print": {
                byte[] picture = Base64.getDecoder().decode(p.getOrDefault("base64", ""));
                if (!sign(p.get("soft") + md5(picture)).equals(p.get("sign"))) {
                    return fail(403, "签名错误");
                }
                // millimetres (sent doubled) at the asked dpi
                double dotsPerMm = Integer.parseInt(p.getOrDefault("dpi", "300")) / 25.4;
                int width = (int) Math.round(Integer.parseInt(p.get("mmWidth")) / 2.0 * dotsPerMm);
                int height = (int) Math.round(Integer.parseInt(p.get("mmHeight")) / 2.0 * dotsPerMm);
                JsonObject data = new JsonObject();
                data.addProperty("idPhotoImage", photo(picture, width, height));
                return ok(data);
            }
            case "api/recognize":
                return recognize(p);
            case "api/soft/feedback": {
                String phone = p.getOrDefault("phoneNo", "");
                if (!phone.isEmpty() && !PHONE.matcher(phone).matches()) {
                    return fail(400, "请填写正确的手机号码");
                }
                if (p.getOrDefault("content", "").isEmpty()) {
                    return fail(400, "反馈内容不能为空");
                }
                synchronized (this) {
                    feedback.add(p);
                }
                return ok(null);
            }
            default:
                return fail(404, "no such method: " + path);
        }
    }

    /**
     * Recognition, answered plainly from the picture itself (its size, bytes and colour), in the
     * shape each result screen reads.
     */
    private JsonObject recognize(Map<String, String> p) {
        byte[] bytes = p.getOrDefault("image.data", "").getBytes(StandardCharsets.ISO_8859_1);
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return fail(400, "无法识别的图片");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        long sum = 0;
        for (byte b : bytes) {
            sum += b & 0xff;
        }
        String colour = colour(image);
        int type = Integer.parseInt(p.getOrDefault("type", "0"));
        int child = Integer.parseInt(p.getOrDefault("child_type", "0"));
        JsonObject data = new JsonObject();
        switch (type) {
            case 4: {
                JsonArray rows = new JsonArray();
                rows.add(row("项目", "数值"));
                rows.add(row("宽度", w + "像素"));
                rows.add(row("高度", h + "像素"));
                rows.add(row("大小", bytes.length + "字节"));
                rows.add(row("主色", colour));
                data.add("rows", rows);
                break;
            }
            case 6:
                data.addProperty("original", "这是一张" + colour + "的图片，宽" + w + "像素，高" + h + "像素。");
                data.addProperty("translation", "This is a " + english(colour) + " picture, " + w + " pixels wide and " + h + " pixels high.");
                break;
            case 8: {
                BufferedImage grey = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
                grey.getGraphics().drawImage(image, 0, 0, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(grey, "jpg", out);
                } catch (IOException e) {
                    return fail(500, "修复失败");
                }
                data.addProperty("image", Base64.getEncoder().encodeToString(out.toByteArray()));
                break;
            }
            case 9: {
                int count = 3 + (int) (sum % 8);
                int radius = Math.max(1, Math.min(w, h) / 20);
                JsonArray items = new JsonArray();
                for (int i = 0; i < count; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("x", (i % 4 + 1) * w / 5);
                    item.addProperty("y", (i / 4 + 1) * h / 4);
                    item.addProperty("radius", radius);
                    items.add(item);
                }
                data.add("items", items);
                break;
            }
            case 10:
                data.addProperty("text", String.format("面积：%.2f平方米", w * h / 10000.0));
                break;
            case 11:
                data.add("result", classify(child, colour, w, h, sum));
                break;
            case 7:
                data.addProperty("text", "试卷还原\n第1题：" + colour + "\n第2题：" + w + "×" + h);
                break;
            default:
                data.addProperty("text", "一张" + colour + "的图片\n尺寸：" + w + "×" + h + "\n大小：" + bytes.length + "字节");
        }
        return ok(data);
    }

    /** The picture scaled to fill [w]×[h] on white, as a PNG in base64 (null when it is no picture). */
    private static String photo(byte[] picture, int w, int h) {
        try {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(picture));
            BufferedImage photo = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = photo.getGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, w, h);
            g.drawImage(source, 0, 0, w, h, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(photo, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    private static String sign(String text) {
        return md5((text + ID_PHOTO_SECRET).getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static com.google.gson.JsonElement classify(int child, String colour, int w, int h, long sum) {
        double score = 0.5 + (sum % 50) / 100.0;
        JsonObject one = new JsonObject();
        switch (child) {
            case 1107:
                one.addProperty("wineNameCn", colour + "葡萄酒");
                one.addProperty("hasdetail", 1);
                one.addProperty("countryCn", "法国");
                one.addProperty("regionCn", "波尔多");
                one.addProperty("classifyBySugar", "干型");
                one.addProperty("description", "由" + w + "×" + h + "的图片识别");
                return one;
            case 1108:
                one.addProperty("currencyName", "人民币");
                one.addProperty("hasdetail", 1);
                one.addProperty("currencyDenomination", String.valueOf(sum % 2 == 0 ? 100 : 50));
                one.addProperty("currencyCode", "CNY");
                one.addProperty("year", "2019");
                return one;
            case 1109:
                one.addProperty("landmark", colour + "地标");
                return one;
            default:
                JsonArray list = new JsonArray();
                for (int i = 0; i < 3; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("name", colour + "物体" + (i + 1));
                    item.addProperty("keyword", colour + "物体" + (i + 1));
                    item.addProperty("score", score - i * 0.1);
                    item.addProperty("probability", score - i * 0.1);
                    item.addProperty("left", (i + 1) * w / 4);
                    item.addProperty("top", h / 2);
                    list.add(item);
                }
                return list;
        }
    }

    private static JsonArray row(String a, String b) {
        JsonArray row = new JsonArray();
        row.add(a);
        row.add(b);
        return row;
    }

    /** The picture's average colour, named. */
    private static String colour(BufferedImage image) {
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int y = 0; y < image.getHeight(); y += Math.max(1, image.getHeight() / 50)) {
            for (int x = 0; x < image.getWidth(); x += Math.max(1, image.getWidth() / 50)) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        r /= n;
        g /= n;
        b /= n;
        if (r > 200 && g > 200 && b > 200) {
            return "白色";
        }
        if (r < 60 && g < 60 && b < 60) {
            return "黑色";
        }
        if (r >= g && r >= b) {
            return "红色";
        }
        return g >= b ? "绿色" : "蓝色";
    }

    private static String english(String colour) {
        switch (colour) {
            case "白色": return "white";
            case "黑色": return "black";
            case "红色": return "red";
            case "绿色": return "green";
            default: return "blue";
        }
    }

    private User account(String login, String name) {
        return usersByLogin.computeIfAbsent(login, l -> new User(String.valueOf(100000 + usersByLogin.size()), l, name));
    }

    private JsonObject login(User user) {
        String jwt = UUID.randomUUID().toString();
        sessions.put(jwt, user);
        return ok(userJson(user, jwt));
    }

    private JsonObject userJson(User user, String jwt) {
        JsonObject data = new JsonObject();
        data.addProperty("jwt", jwt);
        data.addProperty("user_id", user.id);
        data.addProperty("nickname", user.name);
        data.addProperty("avatar", "");
        data.addProperty("phone", user.phone);
        Order paid = orders.values().stream().filter(o -> o.user == user && o.paid).findFirst().orElse(null);
        data.addProperty("is_vip", paid != null);
        data.addProperty("vip_type", 0);
        data.addProperty("vip_type_name", paid == null ? "" : planName(paid.planId));
        data.addProperty("vip_end_date", "");
        data.addProperty("vip_expired", false);
        return data;
    }

    /** The name of a plan on sale; the VIP is named after the plan of the paid order. */
    private String planName(int planId) {
        for (com.google.gson.JsonElement plan : plans) {
            if (plan.getAsJsonObject().get("id").getAsInt() == planId) {
                return plan.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Compares dotted version names part by part, as numbers. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(number(i < x.length ? x[i] : ""), number(i < y.length ? y[i] : ""));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Text fields by name; a file part is recorded as "<name>.bytes" with its size. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Pattern part = Pattern.compile("name=\"([^\"]*)\"(; filename=\"[^\"]*\")?[^\\r]*\\r\\n(?:[^\\r]+\\r\\n)*\\r\\n");
        for (String chunk : text.split("--" + Pattern.quote(boundary))) {
            Matcher m = part.matcher(chunk);
            if (!m.find()) {
                continue;
            }
            String value = chunk.substring(m.end(), Math.max(m.end(), chunk.length() - 2));
            if (m.group(2) != null) {
                into.put(m.group(1) + ".bytes", String.valueOf(value.length()));
                into.put(m.group(1) + ".data", value);
            } else {
                into.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
