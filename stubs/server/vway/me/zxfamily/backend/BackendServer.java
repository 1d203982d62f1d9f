package vway.me.zxfamily.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Stand-in for the app's backend, which can't be had: plain Java on the JDK's HTTP server, with in-memory
 * state seeded from seed.json beside this class. It routes on the path after /api/, whatever the host, and
 * answers every POST with HTTP 200 and {code, msg, data} computed from its state and the form parameters.
 * It also serves two GETs, on the host the request came to: the hourly-rental H5 page and its own update
 * package. It does not check `summary`: the secret behind the app's placeholder keys is not in the code. The
 * SMS gateway is this server's log: each code sent is printed there. Times are local times of the JVM's default
 * zone, as the app's are (the two share one JVM in the tests).
 * Run by itself: {@code BackendServer <port>}; tests start it in-process on a free port.
 */
public class BackendServer {

    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final int PAGE = 10;
    /** the endpoints that answer "-1" to a credential they don't know */
    private static final Set<String> FOR_MEMBERS = Set.of("member/init", "member/center", "member/updateInfo",
            "order/init", "order/add", "order/payInit", "order/accountPay", "order/crePaymentLog", "coupon/allValid",
            "charge/payInit", "charge/accountPay", "order/list", "order/detail", "order/cancel", "order/updEndTime",
            "comment/add", "charge/chargeValid", "charge/startCharge", "charge/stopCharge", "charge/orderList",
            "charge/orderDetail", "member/wallet", "member/paymentLog", "member/refundDeposit", "member/messageList",
            "member/messageDel");
    /** the paths of the GET pages: the hourly-rental H5 page and the update package */
    private static final String H5 = "/h5/shortrent";
    private static final String APK = "/download/zxfamily.apk";
    /** the message titles of the ledger's categories: top-up, payment, refund */
    private static final String[] TITLES = {"充值提醒", "支付成功", "退款提醒"};
    /** the order_status texts of the statuses -1 to 3 */
    private static final String[] STATUS = {"已取消", "待支付", "待取车", "使用中", "已完成"};
    /** the profile texts member/updateInfo sets one at a time */
    private static final List<String> INFO = List.of("name", "card_no", "driver_no", "ship_addr");
    /** the verification's photos: the ID card's two sides, the licence's two sides */
    private static final List<String> PHOTOS = List.of("cardfront_base64", "cardback_base64", "driverscan_base64",
            "driverscan_back_base64");

    private final HttpServer mServer;
    private final Random mRandom = new SecureRandom();
    /** mobile -> the SMS code last sent to it */
    private final Map<String, String> mSmsCodes = new HashMap<>();
    final Map<String, Member> mMembersByMobile = new HashMap<>();
    private final Map<String, Member> mMembersByCredential = new HashMap<>();
    final Data mData;
    final List<Order> mOrders = new ArrayList<>();
    final List<Message> mMessages = new ArrayList<>();
    final Charging mCharging;

    /** The state read from seed.json; its field names are its keys. */
    static class Data {
        Rules rules;
        List<Dot> dots;
        List<Map<String, String>> brands;
        List<Car> cars;
        List<Comment> comments;
        List<Coupon> coupons;
        List<Charging.Station> stations;
        List<Comment> station_comments;
        /** the filter groups of the station list, each option shown while some station carries its value */
        List<Charging.Group> station_conditions;
        /** name and mobile of the driver who brings or fetches a car at an address */
        Map<String, String> dispatcher;
        /** read at start into mMembersByMobile, which holds the members from then on */
        List<Member> members;
        /** the newest app version, sms/version offers its update package to older ones; must 1 forces it */
        String latest_version;
        int must;
        /** the text of the hourly-rental H5 page */
        String h5_text;
    }

    /** The booking terms, as order/init gives them. */
    static class Rules {
        double insurance;
        double distribution_amount;
        double distribution_range;
        String back_change_rule;
    }

    static class Dot {
        String id;
        String name;
        String address;
        double latitude;
        double longitude;
    }

    static class Car {
        String id;
        String brand_id;
        String dot_id;
        String name;
        String license;
        double price;
        double mkt_price;
        double deposit;
        String body_design;
        int battery_distance;
        int total_distance;
        String exfactory_date;
        String gallerys;
        boolean in_service = true;
    }

    /** A comment on a car (car_id) or a charging station (station_id). */
    static class Comment {
        String car_id;
        String station_id;
        String mem_name;
        String content;
        String create_date;
        double star;
    }

    static class Coupon {
        String cpn_id;
        String member_id;
        String cpn_name;
        double cpn_amount;
        double full_amount;
        String expired_date;
        boolean used;
    }

    static class Member {
        String id;
        String mobile;
        String credential;
        String name = "";
        int type;
        /** 0 not verified, 2 pending, 1 approved, 3 rejected */
        int review;
        int enabled;
        double account;
        double deposit;
        int point;
        /** md5 of the pay password, null until one is set; transient fields stay out of the replies */
        transient String payPwd;
        transient String card_no = "";
        transient String driver_no = "";
        transient String ship_addr = "";
        /** the verification's photos, Base64 as sent, by parameter name */
        transient Map<String, String> photos = new HashMap<>();
        transient List<Entry> ledger = new ArrayList<>();
    }

    /** A message to a member, left by the member's own orders and money; the reply holds the first four fields. */
    static class Message {
        String id;
        String title;
        String content;
        String create_date;
        transient String member_id;
        transient boolean read;
        transient boolean deleted;
    }

    /** A ledger entry: a change to a member's balance or deposit. */
    static class Entry {
        String id;
        /** 0 deposit, 1 balance */
        int ledger;
        /** 0 top-up, 1 payment, 2 refund */
        int category;
        double amount;
        String descript;
        /** 0 not paid (yet), 1 paid */
        int pay_status;
        String create_date;
    }

    /** What a member pays from the balance: a rental order or a charge order. */
    interface Bill {
        /** what is still to pay */
        double owed();

        /** Marks it paid in full; answers the text of its ledger entry. */
        String pay();
    }

    /** A daily-rental order; amount is what it costs in all, paid_amount what has been paid of it. */
    static class Order implements Bill {
        String id;
        String member_id;
        String car_id;
        String rent_star_time;
        String rent_end_time;
        int rent_days;
        double unit_price;
        double car_price;
        /** per day, for ins_num days */
        double insurance;
        int ins_num;
        String get_dot_id;
        String get_address;
        String get_lat;
        String get_lng;
        double get_amount;
        String return_dot_id;
        String return_address;
        String return_lat;
        String return_lng;
        double return_amount;
        String coupon_id;
        double coupon_amount;
        double amount;
        double paid_amount;
        /** 1 paid before the rental (ordinary members), 0 paid on account later (enterprise members) */
        int pay_type;
        boolean cancelled;
        String remark;
        String create_date;

        /** nothing on a cancelled order */
        public double owed() {
            return cancelled ? 0 : round2(amount - paid_amount);
        }

        public String pay() {
            paid_amount = amount;
            return "订单支付 " + id;
        }
    }

    private BackendServer(int port) throws IOException {
        try (Reader seed = new InputStreamReader(BackendServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            mData = GSON.fromJson(seed, Data.class);
        }
        for (Member member : mData.members) {
            mMembersByMobile.put(member.mobile, member);
        }
        mCharging = new Charging(mData);
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        log("listening on http://127.0.0.1:" + server.getPort());
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The SMS gateway's outbox: the code last sent to this mobile, or null. */
    public synchronized String sentSmsCode(String mobile) {
        return mSmsCodes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int api = path.indexOf("/api/");
        Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
        byte[] body;
        synchronized (this) { // the reply is written out under the lock too: it may hold live state
            if (exchange.getRequestMethod().matches("GET|HEAD") && (path.equals(H5) || path.equals(APK))) {
                boolean h5 = path.equals(H5);
                body = h5 ? h5(form(exchange.getRequestURI().getRawQuery())) : ("Update package of the backend stand-in, "
                        + "version " + mData.latest_version + ": a placeholder, not an installable APK\n").getBytes(StandardCharsets.UTF_8);
                send(exchange, h5 ? "text/html; charset=utf-8" : "application/vnd.android.package-archive", body);
                return;
            }
            body = GSON.toJson(api < 0 ? answer("1", "接口不存在") : route(path.substring(api + 5), params, base))
                    .getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(head ? new byte[0] : body);
        }
    }

    /** The hourly-rental H5 page: the seed's text, and whether the token the app adds is a member's. */
    private byte[] h5(Map<String, String> query) {
        Member m = mMembersByCredential.get(query.get("token"));
        String who = m != null ? "已登录：" + mask(m.mobile, 3, 4) : blank(query.get("token")) ? "未登录，游客浏览" : "登录已失效";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>时租</title></head><body><h1>" + mData.h5_text
                + "</h1><p>" + who + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private Object route(String endpoint, Map<String, String> p, String base) {
        Member m = mMembersByCredential.get(p.get("credential"));
        if (m == null && FOR_MEMBERS.contains(endpoint)) {
            return answer("-1", "登录已失效，请重新登录");
        }
        switch (endpoint) {
            case "sms":
                return sms(p.get("mobile"));
            case "member/login":
                return login(p.get("mobile"), p.get("code"));
            case "sms/version":
                return version(p.get("version"), p.get("type"), base);
            case "member/messageList":
                return messages(m, p.get("pageNo"));
            case "member/messageDel":
                return deleteMessages(m, p.get("id"));
            case "member/init":
                return ok(memberData(m), "");
            case "member/center":
                if (m.review == 2) { // verification is approved when the member next reads the profile
                    m.review = 1;
                }
                return ok(center(m), "");
            case "member/updateInfo":
                if (p.containsKey("validCode")) {
                    return setPayPwd(m, p);
                }
                return p.keySet().stream().anyMatch(k -> k.endsWith("_base64")) ? verify(m, p) : updateInfo(m, p);
            case "member/wallet":
                return ok(map("member", map("deposit", m.deposit, "account", m.account, "coupon_amount",
                        round2(mData.coupons.stream().filter(c -> usable(c, m, Double.POSITIVE_INFINITY))
                                .mapToDouble(c -> c.cpn_amount).sum()), "point", m.point)), "");
            case "member/paymentLog":
                return paymentLog(m, p);
            case "member/refundDeposit":
                return refundDeposit(m, p.get("pay_amount"));
            case "car/dot":
                return dots(p);
            case "car":
                return cars(p);
            case "car/detail":
                return carDetail(p);
            case "comment":
                return comments(p);
            case "order/init":
                return ok(mData.rules, "");
            case "order/add":
                return addOrder(m, p);
            case "order/payInit":
                return payInit(m, unpaid(m, p.get("id")));
            case "order/accountPay":
                return accountPay(m, p, unpaid(m, p.get("id")));
            case "order/list":
                return orders(m, p);
            case "order/detail":
                Order order = mine(m, p.get("id"));
                return order == null ? answer("1", "订单不存在") : ok(map("order", orderJson(order)), "");
            case "order/cancel":
                return cancel(m, p.get("id"));
            case "order/updEndTime":
                return updEndTime(m, p);
            case "order/crePaymentLog":
                return topUp(m, p.get("amount"), p.get("type"));
            case "coupon/allValid":
                return ok(map("coupons", mData.coupons.stream()
                        .filter(c -> usable(c, m, num(p.get("full_amount")))).collect(Collectors.toList())), "");
            case "charge/stationCondition":
                return mCharging.conditions();
            case "charge/stationList":
                return mCharging.stations(p);
            case "charge/stationDetail":
                return mCharging.detail(p);
            case "charge/connectDetail":
                return mCharging.connector(p.get("id"));
            case "comment/stationList":
                return mCharging.comments(p);
            case "comment/add":
                return mCharging.addComment(m, p);
            case "charge/chargeValid":
                return mCharging.valid(m, p.get("id"));
            case "charge/chargeInit":
                return mCharging.init(p.get("id"));
            case "charge/startCharge":
                return mCharging.start(m, p.getOrDefault("id", ""));
            case "charge/stopCharge":
                return mCharging.stop(m, p.get("order_sn"));
            case "charge/orderList":
                return mCharging.orders(m, p);
            case "charge/orderDetail":
                return mCharging.order(m, p.get("id"));
            case "charge/payInit":
                return payInit(m, mCharging.unpaid(m, p.get("id")));
            case "charge/accountPay":
                return accountPay(m, p, mCharging.unpaid(m, p.get("id")));
            default:
                return answer("1", "接口不存在");
        }
    }

    private Object sms(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return answer("1", "请输入正确的手机号");
        }
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mSmsCodes.put(mobile, code);
        log("SMS to " + mobile + ": 验证码 " + code);
        return ok(null, "验证码已发送");
    }

    private Object login(String mobile, String code) {
        if (!mSmsCodes.remove(mobile, code)) {
            return answer("1", "验证码错误");
        }
        Member member = mMembersByMobile.get(mobile);
        if (member == null) {
            member = new Member();
            member.id = String.valueOf(1001 + mMembersByMobile.size());
            member.mobile = mobile;
            mMembersByMobile.put(mobile, member);
        }
        mMembersByCredential.remove(member.credential);
        member.credential = UUID.randomUUID().toString().replace("-", "");
        mMembersByCredential.put(member.credential, member);
        return ok(memberData(member), "登录成功");
    }

    private Map<String, Object> memberData(Member member) {
        return map("msgCount", messagesOf(member).filter(x -> !x.read).count(), "member", member);
    }

    /** sms/version: the H5 page; the update package (and must) when the seed's version is newer than the Android app's. */
    private Object version(String version, String type, String base) {
        boolean newer = "0".equals(type) && newer(mData.latest_version, version);
        return ok(map("h5_url", base + H5, "url", newer ? base + APK : "", "must", newer ? mData.must : 0), "");
    }

    /** Whether version a is newer than b, comparing their dotted parts as numbers (a missing part is 0). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Double.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d > 0;
            }
        }
        return false;
    }

    /** member/messageList: the member's messages not deleted, newest first, a page at a time; the page is read. */
    private Object messages(Member m, String pageNo) {
        List<Message> mine = messagesOf(m).collect(Collectors.toList());
        Collections.reverse(mine);
        List<Message> page = page(mine, pageNo);
        page.forEach(x -> x.read = true);
        return ok(map("messages", page), "");
    }

    /** member/messageDel: deletes those of the comma-separated ids that are the member's messages. */
    private Object deleteMessages(Member m, String ids) {
        List<String> wanted = Arrays.asList(String.valueOf(ids).split(","));
        List<Message> mine = messagesOf(m).filter(x -> wanted.contains(x.id)).collect(Collectors.toList());
        if (mine.isEmpty()) {
            return answer("1", blank(ids) ? "请选择要删除的消息" : "消息不存在");
        }
        mine.forEach(x -> x.deleted = true);
        return ok(null, "已删除 " + mine.size() + " 条消息");
    }

    /** The member's messages not deleted, oldest first. */
    private Stream<Message> messagesOf(Member m) {
        return mMessages.stream().filter(x -> x.member_id.equals(m.id) && !x.deleted);
    }

    /** Leaves the member a message. */
    private void message(Member m, String title, String content) {
        Message message = new Message();
        message.id = String.valueOf(mMessages.size() + 1);
        message.member_id = m.id;
        message.title = title;
        message.content = content;
        message.create_date = LocalDateTime.now().format(TIME);
        mMessages.add(message);
    }

    /** The member as member/center gives it: mobile, ID and licence numbers starred but for the ends the app shows. */
    private static Map<String, Object> center(Member m) {
        return map("member", map("type", m.type, "mobile", mask(m.mobile, 3, 4), "review", m.review,
                "card_no", mask(m.card_no, 6, 6), "driver_no", mask(m.driver_no, 5, 4), "name", m.name,
                "ship_addr", m.ship_addr));
    }

    /** member/updateInfo with one of name, card_no, driver_no, ship_addr: sets it. */
    private Object updateInfo(Member m, Map<String, String> p) {
        String key = find(INFO, p::containsKey);
        if (key == null || blank(p.get(key))) {
            return answer("1", "请输入要修改的信息");
        }
        String wrong = wrongNumber(p);
        if (wrong != null) {
            return answer("1", wrong);
        }
        set(m, key, p.get(key));
        return ok(center(m), "修改成功");
    }

    /** member/updateInfo with the photos: name, ID and licence numbers and the four photos, to be reviewed. */
    private Object verify(Member m, Map<String, String> p) {
        if (blank(p.get("name")) || blank(p.get("card_no")) || blank(p.get("driver_no"))) {
            return answer("1", "请填写真实姓名、身份证号码和驾驶证号码");
        }
        if (PHOTOS.stream().anyMatch(k -> blank(p.get(k)))) {
            return answer("1", "请上传身份证和驾驶证的正反面照片");
        }
        String wrong = wrongNumber(p);
        if (wrong != null) {
            return answer("1", wrong);
        }
        INFO.subList(0, 3).forEach(k -> set(m, k, p.get(k)));
        PHOTOS.forEach(k -> m.photos.put(k, p.get(k)));
        m.review = 2;
        return ok(center(m), "认证资料已提交，等待审核");
    }

    /** Why a card_no or driver_no sent is not one the profile can show (18 and at least 5 characters), else null. */
    private static String wrongNumber(Map<String, String> p) {
        if (p.containsKey("card_no") && p.get("card_no").length() != 18) {
            return "请输入正确的身份证号码";
        }
        return p.containsKey("driver_no") && p.get("driver_no").length() < 5 ? "请输入正确的驾驶证号码" : null;
    }

    private static void set(Member m, String key, String value) {
        switch (key) {
            case "name":
                m.name = value;
                break;
            case "card_no":
                m.card_no = value;
                break;
            case "driver_no":
                m.driver_no = value;
                break;
            default:
                m.ship_addr = value;
        }
    }

    /** The text with all but its first head and last tail characters starred; a shorter one as it is. */
    static String mask(String text, int head, int tail) {
        int hidden = text.length() - head - tail;
        return hidden <= 0 ? text : text.substring(0, head) + "*".repeat(hidden) + text.substring(head + hidden);
    }

    /** member/updateInfo with validCode: sets the pay password, given the SMS code sent to the member's mobile. */
    private Object setPayPwd(Member m, Map<String, String> p) {
        if (blank(p.get("pay_pwd"))) {
            return answer("1", "请输入支付密码");
        }
        if (!m.mobile.equals(p.get("mobile")) || !mSmsCodes.remove(m.mobile, p.get("validCode"))) {
            return answer("1", "验证码错误");
        }
        m.payPwd = DigestUtils.md5Hex(p.get("pay_pwd"));
        return ok(null, "支付密码设置成功");
    }

    private Object dots(Map<String, String> p) {
        List<JsonObject> dots = new ArrayList<>();
        for (Dot dot : mData.dots) {
            dots.add(with(dot, "distances", km(dot.latitude, dot.longitude, p)));
        }
        dots.sort(Comparator.comparingDouble(dot -> dot.get("distances").getAsDouble()));
        return ok(map("dots", page(dots, p.get("pageNo"))), "");
    }

    private Object cars(Map<String, String> p) {
        LocalDateTime start = time(p.get("startDate"));
        LocalDateTime end = time(p.get("endDate"));
        List<JsonObject> cars = new ArrayList<>();
        for (Car car : mData.cars) {
            if (any(p.get("dot_id"), car.dot_id) && any(p.get("brand_id"), car.brand_id)) {
                cars.add(carJson(car, start, end));
            }
        }
        String field = p.get("orderField");
        if ("price".equals(field) || "comment_star".equals(field)) {
            Comparator<JsonObject> order = Comparator.comparingDouble(car -> car.get(field).getAsDouble());
            cars.sort("desc".equals(p.get("orderDirection")) ? order.reversed() : order);
        }
        return ok(map("brands", mData.brands, "cars", page(cars, p.get("pageNo"))), "");
    }

    private Object carDetail(Map<String, String> p) {
        Car car = find(mData.cars, c -> c.id.equals(p.get("id")));
        if (car == null) {
            return answer("1", "车辆不存在");
        }
        Dot dot = find(mData.dots, d -> d.id.equals(car.dot_id));
        return ok(map("insurance", mData.rules.insurance,
                "car", carJson(car, time(p.get("startDate")), time(p.get("endDate"))),
                "park", map("address", dot.address, "distances", km(dot.latitude, dot.longitude, p))), "");
    }

    private Object comments(Map<String, String> p) {
        List<Comment> comments = commentsOf(p.get("id"));
        return ok(map("avg", stars(comments), "total", comments.size(), "comments", page(comments, p.get("pageNo"))), "");
    }

    private List<Comment> commentsOf(String carId) {
        return mData.comments.stream().filter(c -> c.car_id.equals(carId)).collect(Collectors.toList());
    }

    static double stars(List<Comment> comments) {
        return round2(comments.stream().mapToDouble(c -> c.star).average().orElse(0));
    }

    /** The car as car and car/detail give it, with its comment_star and its rent_status for the period. */
    private JsonObject carJson(Car car, LocalDateTime start, LocalDateTime end) {
        JsonObject json = with(car, "comment_star", stars(commentsOf(car.id)));
        json.addProperty("rent_status", booked(car, start, end) ? 1 : 0);
        return json;
    }

    /** Whether the car is out of service, or has an order that overlaps the period (when one is given). */
    private boolean booked(Car car, LocalDateTime start, LocalDateTime end) {
        return !car.in_service || start != null && end != null && mOrders.stream().anyMatch(o -> !o.cancelled
                && o.car_id.equals(car.id) && time(o.rent_star_time).isBefore(end) && start.isBefore(time(o.rent_end_time)));
    }

    private Object addOrder(Member m, Map<String, String> p) {
        Car car = find(mData.cars, c -> c.id.equals(p.get("car_id")));
        LocalDateTime start = time(p.get("rent_star_time"));
        LocalDateTime end = time(p.get("rent_end_time"));
        if (car == null) {
            return answer("1", "车辆不存在");
        }
        if (start == null || end == null || !end.isAfter(start)) {
            return answer("1", "租车时间有误");
        }
        if (booked(car, start, end)) {
            return answer("1", "该时段车辆已被预订");
        }
        if (m.deposit < car.deposit) {
            return answer("2", "保证金不足", map("carDeposit", car.deposit, "deposit", m.deposit,
                    "leftDeposit", round2(car.deposit - m.deposit)));
        }
        Order order = new Order();
        order.rent_star_time = p.get("rent_star_time");
        order.rent_end_time = p.get("rent_end_time");
        order.unit_price = car.price;
        order.insurance = mData.rules.insurance;
        order.get_address = p.get("get_address");
        order.get_amount = blank(order.get_address) ? 0 : mData.rules.distribution_amount;
        order.return_address = p.get("return_address");
        order.return_amount = blank(order.return_address) ? 0 : mData.rules.distribution_amount;
        price(order);
        if (!blank(p.get("coupon_id"))) {
            Coupon coupon = find(mData.coupons, c -> c.cpn_id.equals(p.get("coupon_id")) && usable(c, m, order.amount));
            if (coupon == null) {
                return answer("1", "该优惠券不可用");
            }
            coupon.used = true;
            order.coupon_id = coupon.cpn_id;
            order.coupon_amount = coupon.cpn_amount;
            price(order);
        }
        order.id = String.valueOf(5001 + mOrders.size());
        order.member_id = m.id;
        order.car_id = car.id;
        order.get_lat = p.get("get_lat");
        order.get_lng = p.get("get_lng");
        order.return_lat = p.get("return_lat");
        order.return_lng = p.get("return_lng");
        order.get_dot_id = p.get("get_dot_id");
        order.return_dot_id = p.get("return_dot_id");
        order.pay_type = m.type == 0 ? 1 : 0;
        order.remark = p.get("remark");
        order.create_date = LocalDateTime.now().format(TIME);
        mOrders.add(order);
        message(m, "下单成功", String.format("订单 %s：%s，%s 至 %s，共 %.2f 元", order.id, car.name, order.rent_star_time,
                order.rent_end_time, order.amount));
        return ok(map("id", order.id), "下单成功");
    }

    /** Works out the order's days (calendar days, both ends counted) and money from its period, keeping its coupon. */
    private static void price(Order o) {
        o.rent_days = (int) ChronoUnit.DAYS.between(time(o.rent_star_time).toLocalDate(), time(o.rent_end_time).toLocalDate()) + 1;
        o.car_price = round2(o.rent_days * o.unit_price);
        o.ins_num = o.rent_days;
        o.amount = round2(o.car_price + o.insurance * o.ins_num + o.get_amount + o.return_amount - o.coupon_amount);
    }

    /** The member's coupon, not used, not expired, whose threshold the amount reaches. */
    private static boolean usable(Coupon coupon, Member m, double amount) {
        return coupon.member_id.equals(m.id) && !coupon.used && coupon.full_amount <= amount
                && LocalDate.now().toString().compareTo(coupon.expired_date) <= 0;
    }

    private Order mine(Member m, String id) {
        return find(mOrders, o -> o.id.equals(id) && o.member_id.equals(m.id));
    }

    /** The member's order of this id that still has something to pay, or the reply that says why there is none. */
    private Object unpaid(Member m, String id) {
        Order order = mine(m, id);
        if (order == null || order.cancelled) {
            return answer("1", "订单不存在");
        }
        return order.owed() > 0 ? order : answer("1", "该订单已支付");
    }

    /** -1 cancelled; before the start 0 awaiting a prepayment, else 1; 2 until the end, then 3. */
    private static int status(Order o) {
        if (o.cancelled) {
            return -1;
        }
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(time(o.rent_star_time))) {
            return o.pay_type == 1 && o.owed() > 0 ? 0 : 1;
        }
        return now.isBefore(time(o.rent_end_time)) ? 2 : 3;
    }

    /** order/list: the member's orders, newest first; status "0" those not finished, "1" finished or cancelled. */
    private Object orders(Member m, Map<String, String> p) {
        String wanted = p.get("status");
        List<Order> orders = mOrders.stream().filter(o -> o.member_id.equals(m.id)).filter(o -> {
            int status = status(o);
            return "0".equals(wanted) ? status >= 0 && status < 3 : !"1".equals(wanted) || status < 0 || status > 2;
        }).collect(Collectors.toList());
        Collections.reverse(orders);
        return ok(map("list", page(orders, p.get("pageNo")).stream().map(this::orderJson).collect(Collectors.toList())), "");
    }

    /** The order as order/list and order/detail give it, with its status and pay_status as they are now. */
    private JsonObject orderJson(Order o) {
        Car car = find(mData.cars, c -> c.id.equals(o.car_id));
        int status = status(o);
        boolean delivered = !blank(o.get_address) || !blank(o.return_address);
        Map<String, Object> more = map("sn", o.id, "date", o.create_date, "type", 0, "rent_minutes", 0,
                "status", status, "order_status", STATUS[status + 1], "pay_status", o.owed() > 0 ? 0 : 1,
                "car_name", car.name, "car_license", car.license, "get_type", blank(o.get_address) ? 0 : 1,
                "return_type", blank(o.return_address) ? 0 : 1, "damage_amount", 0, "peccancy_amount", 0,
                "other_amount", 0, "use_point", 0, "dispatch_name", delivered ? mData.dispatcher.get("name") : "",
                "dispatch_mobile", delivered ? mData.dispatcher.get("mobile") : "");
        dot(more, "get_", o.get_dot_id, o.get_address);
        dot(more, "return_", o.return_dot_id, o.return_address);
        JsonObject json = GSON.toJsonTree(o).getAsJsonObject();
        more.forEach((key, value) -> json.add(key, GSON.toJsonTree(value)));
        return json;
    }

    /** The store's name and position, and the address: the one given, else the store's. */
    private void dot(Map<String, Object> json, String side, String dotId, String address) {
        Dot dot = Optional.ofNullable(find(mData.dots, d -> d.id.equals(dotId))).orElseGet(Dot::new);
        json.put(side + "dot_name", dot.name);
        json.put(side + "dot_lat", dot.latitude);
        json.put(side + "dot_lng", dot.longitude);
        json.put(side + "address", blank(address) ? dot.address : address);
    }

    /** Cancels an order that has not started, refunding what was paid of it to the balance. */
    private Object cancel(Member m, String id) {
        Order order = mine(m, id);
        if (order == null) {
            return answer("1", "订单不存在");
        }
        int status = status(order);
        if (status < 0 || status > 1) {
            return answer("1", status < 0 ? "订单已取消" : status == 2 ? "订单已开始，不能取消" : "订单已完成，不能取消");
        }
        order.cancelled = true;
        refund(m, order, order.paid_amount, "订单取消退款 ");
        return ok(null, "订单已取消");
    }

    /** order/updEndTime: moves the end (type "1" later, else earlier) and reprices; a paid surplus goes back to the balance. */
    private Object updEndTime(Member m, Map<String, String> p) {
        Order order = mine(m, p.get("id"));
        if (order == null) {
            return answer("1", "订单不存在");
        }
        int status = status(order);
        if (status < 0 || status > 2) {
            return answer("1", status < 0 ? "订单已取消" : "订单已完成，不能修改还车时间");
        }
        LocalDateTime end = time(p.get("rent_end_time"));
        LocalDateTime oldEnd = time(order.rent_end_time);
        boolean extend = "1".equals(p.get("type"));
        if (end == null || !end.isAfter(time(order.rent_star_time))) {
            return answer("1", "还车时间有误");
        }
        if (extend ? !end.isAfter(oldEnd) : !end.isBefore(oldEnd)) {
            return answer("1", extend ? "延长后的还车时间须晚于原还车时间" : "缩短后的还车时间须早于原还车时间");
        }
        if (extend && booked(find(mData.cars, c -> c.id.equals(order.car_id)), oldEnd, end)) {
            return answer("1", "该时段车辆已被预订");
        }
        order.rent_end_time = end.format(TIME);
        price(order);
        refund(m, order, round2(order.paid_amount - order.amount), "缩短租期退款 ");
        return ok(null, "还车时间已修改");
    }

    private void refund(Member m, Order order, double amount, String descript) {
        if (amount > 0) {
            m.account = round2(m.account + amount);
            order.paid_amount = round2(order.paid_amount - amount);
            book(m, 1, 2, amount, descript + order.id, 1);
        }
    }

    /** What the bill found (else the reply that says why there is none) asks, and the member's balance. */
    private Object payInit(Member m, Object found) {
        return found instanceof Bill ? ok(map("amount", ((Bill) found).owed(), "account", m.account), "") : found;
    }

    /** Pays the bill found from the balance; ordinary members give their pay password, enterprise members pay on account. */
    private Object accountPay(Member m, Map<String, String> p, Object found) {
        if (!(found instanceof Bill)) {
            return found;
        }
        Bill bill = (Bill) found;
        if (m.type == 0 && m.payPwd == null) {
            return answer("2", "请先设置支付密码");
        }
        if (m.type == 0 && !m.payPwd.equals(DigestUtils.md5Hex(p.getOrDefault("pay_pwd", "")))) {
            return answer("1", "支付密码错误");
        }
        double amount = bill.owed();
        if (m.account < amount) {
            // "4" is the pay screen's code for a low balance; the enterprise members' screen reads only "1"
            return answer(m.type == 0 ? "4" : "1", "账户余额不足", map("amount", amount, "account", m.account));
        }
        m.account = round2(m.account - amount);
        book(m, 1, 1, amount, bill.pay(), 1);
        return ok(map("amount", amount), "支付成功");
    }

    /** order/crePaymentLog: records a top-up of the deposit (type 1) or balance (type 2), unpaid, crediting nothing. */
    private Object topUp(Member m, String amount, String type) {
        double sum = round2(num(amount));
        if (sum <= 0 || !"1".equals(type) && !"2".equals(type)) {
            return answer("1", "充值金额有误");
        }
        Entry entry = book(m, "1".equals(type) ? 0 : 1, 0, sum, "1".equals(type) ? "保证金充值" : "余额充值", 0);
        return ok(map("sn", entry.id, "amount", sum, "pay_status", 0), "充值单已记录，支付服务暂不可用，尚未支付");
    }

    /**
     * member/paymentLog: the entries of one ledger (type "1" balance, "0" deposit) of a category (status, "" all),
     * newest first. Display type: 1 top-up, 2 refund into the balance, 4 payment, 5 deposit paid back out; 1-3 show
     * as income. pay_status 1 paid, 2 a top-up not paid yet (the app labels 0 as cancelled, 1 as completed).
     */
    private Object paymentLog(Member m, Map<String, String> p) {
        List<JsonObject> logs = new ArrayList<>();
        for (Entry e : m.ledger) {
            if (String.valueOf(e.ledger).equals(p.get("type")) && any(p.get("status"), String.valueOf(e.category))) {
                JsonObject log = with(e, "type", e.category == 0 ? 1 : e.category == 1 ? 4 : e.ledger == 1 ? 2 : 5);
                log.addProperty("pay_status", e.pay_status == 1 ? 1 : 2);
                logs.add(0, log);
            }
        }
        return ok(map("logs", page(logs, p.get("pageNo"))), "");
    }

    /** member/refundDeposit: pays the amount back out of the deposit. */
    private Object refundDeposit(Member m, String amount) {
        double sum = round2(num(amount));
        if (sum <= 0 || sum > m.deposit) {
            return answer("1", sum <= 0 ? "请输入正确的退还金额" : "退还金额不能超过保证金余额");
        }
        m.deposit = round2(m.deposit - sum);
        book(m, 0, 2, sum, "保证金退还", 1);
        return ok(null, String.format("已退还保证金 %.2f 元", sum));
    }

    /** Writes the ledger entry, and tells the member of it. */
    private Entry book(Member m, int ledger, int category, double amount, String descript, int payStatus) {
        Entry entry = new Entry();
        entry.id = m.id + "-" + (m.ledger.size() + 1);
        entry.ledger = ledger;
        entry.category = category;
        entry.amount = amount;
        entry.descript = descript;
        entry.pay_status = payStatus;
        entry.create_date = LocalDateTime.now().format(TIME);
        m.ledger.add(entry);
        message(m, TITLES[category], String.format("%s：%.2f 元%s", descript, amount, payStatus == 0 ? "，尚未支付" : ""));
        return entry;
    }

    /** The great-circle distance in km, to 2 places, from the position sent to this one; 0 if none is sent. */
    static double km(double latitude, double longitude, Map<String, String> p) {
        if (num(p.get("latitude")) == 0 && num(p.get("longitude")) == 0) {
            return 0;
        }
        double lat1 = Math.toRadians(num(p.get("latitude")));
        double lat2 = Math.toRadians(latitude);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(Math.toRadians(longitude - num(p.get("longitude"))) / 2), 2);
        return round2(2 * 6371 * Math.asin(Math.sqrt(a)));
    }

    /** A local time sent as "yyyy-MM-dd HH:mm", with or without ":ss" after it; null if there is none. */
    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.from(TIME.parse(text, new ParsePosition(0)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static <T> List<T> page(List<T> all, String pageNo) {
        int from = Math.min(all.size(), Math.max(0, (int) num(pageNo) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    static <T> T find(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).findFirst().orElse(null);
    }

    static JsonObject with(Object bean, String key, Number value) {
        JsonObject json = GSON.toJsonTree(bean).getAsJsonObject();
        json.addProperty(key, value);
        return json;
    }

    /** Whether a filter sent as wanted lets the value through: an empty filter lets all through. */
    private static boolean any(String wanted, String value) {
        return blank(wanted) || wanted.equals(value);
    }

    static boolean blank(String text) {
        return text == null || text.isEmpty();
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> ok(Object data, String msg) {
        return answer("0", msg, data);
    }

    static Map<String, Object> answer(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> reply = answer(code, msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    /** The parameters of a form body or a query; none when it is null. */
    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : String.valueOf(body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
