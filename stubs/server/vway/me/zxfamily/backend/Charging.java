package vway.me.zxfamily.backend;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import vway.me.zxfamily.backend.BackendServer.Bill;
import vway.me.zxfamily.backend.BackendServer.Comment;
import vway.me.zxfamily.backend.BackendServer.Data;
import vway.me.zxfamily.backend.BackendServer.Member;

import static vway.me.zxfamily.backend.BackendServer.GSON;
import static vway.me.zxfamily.backend.BackendServer.TIME;
import static vway.me.zxfamily.backend.BackendServer.answer;
import static vway.me.zxfamily.backend.BackendServer.blank;
import static vway.me.zxfamily.backend.BackendServer.find;
import static vway.me.zxfamily.backend.BackendServer.km;
import static vway.me.zxfamily.backend.BackendServer.mask;
import static vway.me.zxfamily.backend.BackendServer.map;
import static vway.me.zxfamily.backend.BackendServer.num;
import static vway.me.zxfamily.backend.BackendServer.ok;
import static vway.me.zxfamily.backend.BackendServer.page;
import static vway.me.zxfamily.backend.BackendServer.round2;
import static vway.me.zxfamily.backend.BackendServer.stars;
import static vway.me.zxfamily.backend.BackendServer.with;

/** The charging stations of the backend stand-in: stations, their connectors and comments, on the seed's lists; charges. */
class Charging {

    /** a connector of 30 kW or more charges quickly, as the app draws it */
    private static final Predicate<Connector> QUICK = c -> c.power >= 30;
    private static final Predicate<Connector> FREE = c -> c.status == 1;
    private static final int[] STATES = {0, 1, 2, 3, 4, 255};
    private static final String[] STATE_TEXTS = {"离网：终端未联网，暂不可用", "空闲：可以开始充电",
            "占用(未充电)：已插枪，未在充电", "占用(充电中)：正在充电", "占用(预约锁定)：已被预约", "故障：终端故障，暂不可用"};
    private static final int[] TYPES = {1, 2, 3, 4};
    private static final String[] TYPE_TEXTS = {"家电插座：220V家用插座，慢充", "交流接口插座：交流慢充，请自带充电枪",
            "交流接口插头：交流慢充，桩上带枪", "直流接口枪头：直流快充"};

    private final List<Station> mStations;
    private final List<Comment> mComments;
    private final List<Group> mConditions;
    final List<Charge> mCharges = new ArrayList<>();
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Station {
        String stationID;
        String stationName;
        String address;
        double stationLat;
        double stationLng;
        /** 1 公共, 50 个人, 100 公交, 101 环卫, 102 物流, 103 出租车, 255 其他 */
        int stationType;
        String operatorID;
        String operatorName;
        /** 1 chargeable through the app, 0 not */
        int type;
        int stationStatus;
        /** yuan per kWh */
        double elePrice;
        double servicePrice;
        /** empty when parking is free */
        String parkFee;
        String payment;
        /** "00:00-24:00" when open all day */
        String busineHours;
        String stationTel;
        String siteGuide;
        String pictures;
        List<Connector> connectors;
    }

    static class Connector {
        String connectorID;
        String connectorName;
        String parkNo;
        /** 1 家电插座, 2 交流接口插座, 3 交流接口插头, 4 直流接口枪头 */
        int connectorType;
        /** kW */
        int power;
        /** V, V, A */
        int voltageLowerLimits;
        int voltageUpperLimits;
        int current;
        /** 0 离网, 1 空闲, 2 占用(未充电), 3 占用(充电中), 4 占用(预约锁定), 255 故障 */
        int status;
    }

    /** A member's charge on a connector, charging until it ends, then to pay. */
    static class Charge implements Bill {
        String sn;
        String member_id;
        Station station;
        Connector connector;
        LocalDateTime start;
        /** null while charging */
        LocalDateTime end;
        boolean paid;

        /** the end, or now while charging */
        LocalDateTime until() {
            return end != null ? end : now();
        }

        /** kWh (hours × the connector's kW), electricity fee, service fee and total for the seconds, each to 2 places */
        double[] bill(long seconds) {
            double energy = round2(seconds / 3600.0 * connector.power);
            double elec = round2(energy * station.elePrice);
            double service = round2(energy * station.servicePrice);
            return new double[] {energy, elec, service, round2(elec + service)};
        }

        public double owed() {
            return paid ? 0 : bill(Duration.between(start, until()).getSeconds())[3];
        }

        public String pay() {
            paid = true;
            return "充电支付 " + sn;
        }
    }

    /** A filter group: its key is the stationList parameter, its options' keys the values sent in it. */
    static class Group {
        String key;
        String value;
        List<Map<String, String>> data;
    }

    Charging(Data data) {
        mStations = data.stations;
        mComments = data.station_comments;
        mConditions = data.station_conditions;
    }

    Station station(String id) {
        return find(mStations, s -> s.stationID.equals(id));
    }

    /** charge/stationCondition: the groups, each with the options some station carries now. */
    Object conditions() {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Group group : mConditions) {
            List<Map<String, String>> options = group.data.stream().filter(option -> mStations.stream()
                    .anyMatch(s -> values(s, group.key).contains(option.get("key")))).collect(Collectors.toList());
            if (!options.isEmpty()) {
                groups.add(map("key", group.key, "value", group.value, "data", options));
            }
        }
        return ok(groups, "");
    }

    /** The values a station has for a filter group's key. */
    private static Set<String> values(Station s, String key) {
        switch (key) {
            case "operatorID":
                return Set.of(s.operatorID);
            case "stationType":
                return Set.of(String.valueOf(s.stationType));
            case "connectorType":
                return s.connectors.stream().map(c -> String.valueOf(c.connectorType)).collect(Collectors.toSet());
            case "free":
                return Set.of(count(s, FREE) > 0 ? "1" : "0");
            case "parkFree":
                return Set.of(blank(s.parkFee) ? "1" : "0");
            case "open24":
                return Set.of("00:00-24:00".equals(s.busineHours) ? "1" : "0");
            default:
                return Set.of();
        }
    }

    /**
     * charge/stationList: the stations whose name or address holds the keywords and that have, in each filter
     * group sent, one of the values sent (comma-joined); nearest first, or by orderField and orderDirection.
     */
    Object stations(Map<String, String> p) {
        String words = p.getOrDefault("keywords", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Station s : mStations) {
            if ((s.stationName.contains(words) || s.address.contains(words)) && mConditions.stream().allMatch(group ->
                    blank(p.get(group.key)) || values(s, group.key).stream().anyMatch(Arrays.asList(p.get(group.key).split(","))::contains))) {
                // the row shows totalConnNum as "空闲 n", and the slow icon for a quickConnNum of "0"
                rows.add(map("stationID", s.stationID, "stationName", s.stationName, "address", s.address,
                        "operatorName", s.operatorName, "stationType", s.stationType,
                        "totalConnNum", String.valueOf(count(s, FREE)), "quickConnNum", String.valueOf(count(s, QUICK)),
                        "elePrice", s.elePrice, "distances", km(s.stationLat, s.stationLng, p),
                        "comment_star", stars(commentsOf(s)), "pictures", s.pictures));
            }
        }
        rows.sort(Comparator.comparingDouble(row -> (double) row.get("distances")));
        String field = p.get("orderField");
        if ("distances".equals(field) || "elePrice".equals(field) || "comment_star".equals(field)) {
            Comparator<Map<String, Object>> order = Comparator.comparingDouble(row -> (double) row.get(field));
            rows.sort("desc".equals(p.get("orderDirection")) ? order.reversed() : order);
        }
        return ok(map("stations", page(rows, p.get("pageNo"))), "");
    }

    /** charge/stationDetail: the station, its distance and comment_star, its connectors and their counts. */
    Object detail(Map<String, String> p) {
        Station s = station(p.get("id"));
        if (s == null) {
            return answer("1", "充电站不存在");
        }
        JsonObject station = with(s, "distances", km(s.stationLat, s.stationLng, p));
        station.addProperty("comment_star", stars(commentsOf(s)));
        station.remove("connectors");
        return ok(map("totalNum", s.connectors.size(), "totalQuickNum", count(s, QUICK),
                "freeQuickNum", count(s, QUICK.and(FREE)), "totalSlowNum", count(s, QUICK.negate()),
                "freeSlowNum", count(s, QUICK.negate().and(FREE)), "station", station, "connectors", s.connectors), "");
    }

    /** charge/connectDetail: the connector and its station; charging is allowed on a free one of an app station. */
    Object connector(String id) {
        for (Station s : mStations) {
            Connector c = find(s.connectors, connector -> connector.connectorID.equals(id));
            if (c != null) {
                return ok(map("isAllow", s.type == 1 && c.status == 1 ? "0" : "1",
                        "connect_status", html(STATES, STATE_TEXTS, c.status),
                        "connect_type", html(TYPES, TYPE_TEXTS, c.connectorType),
                        "station", map("type", s.type, "stationType", s.stationType, "stationName", s.stationName,
                                "stationLat", s.stationLat, "stationLng", s.stationLng,
                                "electricityFee", fee("电费：", s.elePrice), "serviceFee", fee("服务费：", s.servicePrice)),
                        "connector", c), "");
            }
        }
        return answer("1", "充电终端不存在");
    }

    private Station stationOf(String connectorId) {
        return find(mStations, s -> in(s, connectorId) != null);
    }

    private static Connector in(Station s, String connectorId) {
        return find(s.connectors, c -> c.connectorID.equals(connectorId));
    }

    private Charge mine(Member m, String sn) {
        return find(mCharges, c -> c.sn.equals(sn) && c.member_id.equals(m.id));
    }

    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    /**
     * Why the member may not start a charge: "2" with the sn of their charge running, "3" with that of their charge
     * not paid, "1" for a connector (when an id is given) that is unknown, of a station not charged through the app,
     * charging for another member, or not free; null when they may.
     */
    private Map<String, Object> refusal(Member m, String id) {
        Charge open = find(mCharges, c -> c.member_id.equals(m.id) && !c.paid);
        if (open != null) {
            return open.end == null ? answer("2", "您有正在进行的充电", open.sn)
                    : answer("3", "您有未支付的充电订单，请先支付", open.sn);
        }
        if (id == null) {
            return null;
        }
        Station s = stationOf(id);
        if (s == null) {
            return answer("1", "充电终端不存在");
        } else if (s.type != 1) {
            return answer("1", "该充电站暂不支持APP充电");
        }
        Connector c = in(s, id);
        if (find(mCharges, charge -> charge.connector == c && charge.end == null) != null) {
            return answer("1", "该终端正在为其他会员充电");
        }
        // STATES is sorted; the text before "：" names the state
        return c.status == 1 ? null
                : answer("1", "该终端当前不可用：" + STATE_TEXTS[Arrays.binarySearch(STATES, c.status)].split("：")[0]);
    }

    /** charge/chargeValid: the refusal, without the connector's part when no id is sent, or "0". */
    Object valid(Member m, String id) {
        Map<String, Object> refusal = refusal(m, blank(id) ? null : id);
        return refusal != null ? refusal : ok(null, "");
    }

    /** charge/chargeInit: the connector (name, voltage limits, current, power) and its station's name. */
    Object init(String id) {
        Station s = stationOf(id);
        return s == null ? answer("1", "充电终端不存在")
                : ok(map("station", map("stationName", s.stationName), "connector", in(s, id)), "");
    }

    /** charge/startCharge: refused with "1" where chargeValid refuses; else a charge starts and the connector is busy. */
    Object start(Member m, String id) {
        Map<String, Object> refusal = refusal(m, id);
        if (refusal != null) {
            return answer("1", (String) refusal.get("msg"));
        }
        Charge charge = new Charge();
        charge.sn = "C" + (1001 + mCharges.size());
        charge.member_id = m.id;
        charge.station = stationOf(id);
        charge.connector = in(charge.station, id);
        charge.connector.status = 3;
        charge.start = now();
        mCharges.add(charge);
        return ok(charge.sn, "开始充电");
    }

    /** charge/stopCharge: the member's running charge ends now, to be paid, and frees its connector. */
    Object stop(Member m, String sn) {
        Charge charge = mine(m, sn);
        if (charge == null || charge.end != null) {
            return answer("1", charge == null ? "充电订单不存在" : "该充电已结束");
        }
        charge.end = now();
        charge.connector.status = 1;
        return ok(map("StartChargeSeq", charge.sn, "SuccStat", 0, "FailReason", 0), "充电已结束");
    }

    /** The member's finished charge not paid yet, or the reply that says why there is none. */
    Object unpaid(Member m, String sn) {
        Charge charge = mine(m, sn);
        if (charge == null || charge.end == null) {
            return answer("1", charge == null ? "充电订单不存在" : "充电尚未结束");
        }
        return charge.paid ? answer("1", "该订单已支付") : charge;
    }

    /** charge/orderList: the member's charges, newest first; status "0" those running or not paid, "1" those paid. */
    Object orders(Member m, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Charge c : mCharges) {
            if (c.member_id.equals(m.id) && (blank(p.get("status")) || p.get("status").equals(c.paid ? "1" : "0"))) {
                long seconds = Duration.between(c.start, c.until()).getSeconds();
                rows.add(0, map("sn", c.sn, "startTime", c.start.format(SECONDS), "order_status", c.end == null ? "充电中"
                        : c.paid ? "已完成" : "待支付", "totalPower", c.bill(seconds)[0], "charge_times", duration(seconds),
                        "pay_status", c.paid ? 1 : 0));
            }
        }
        return ok(map("list", page(rows, p.get("pageNo"))), "");
    }

    /** charge/orderDetail: the member's charge (status 0 charging, 1 ended) and its connector; to now while it charges. */
    Object order(Member m, String sn) {
        Charge c = mine(m, sn);
        if (c == null) {
            return answer("1", "充电订单不存在");
        }
        LocalDateTime until = c.until();
        long seconds = Duration.between(c.start, until).getSeconds();
        double[] bill = c.bill(seconds);
        return ok(map("order", map("sn", c.sn, "pay_status", c.paid ? 1 : 0, "status", c.end == null ? 0 : 1,
                        "totalElecMoney", bill[1], "totalSeviceMoney", bill[2], "totalMoney", bill[3],
                        "totalPower", bill[0], "charge_times", duration(seconds)),
                "connect", map("stationName", c.station.stationName, "connectorID", c.connector.connectorID,
                        "connectorName", c.connector.connectorName, "parkNo", c.connector.parkNo),
                "details", List.of(map("detailStartTime", c.start.format(SECONDS), "detailEndTime", until.format(SECONDS),
                        "detailElecMoney", bill[1], "detailSeviceMoney", bill[2]))), "");
    }

    /** "1小时5分钟3秒", leaving out hours and minutes while there are none */
    private static String duration(long s) {
        return (s >= 3600 ? s / 3600 + "小时" : "") + (s >= 60 ? s % 3600 / 60 + "分钟" : "") + s % 60 + "秒";
    }

    /** comment/stationList (station_id, or id): the station's comments, newest first. */
    Object comments(Map<String, String> p) {
        Station s = station(p.getOrDefault("station_id", p.get("id")));
        if (s == null) {
            return answer("1", "充电站不存在");
        }
        List<Comment> comments = commentsOf(s);
        comments.sort(Comparator.comparing(c -> c.create_date));
        Collections.reverse(comments);
        return ok(map("avg", stars(comments), "total", comments.size(), "comments", page(comments, p.get("pageNo"))), "");
    }

    /** comment/add: the member's comment on the station, under the member's name or masked mobile. */
    Object addComment(Member m, Map<String, String> p) {
        Station s = station(p.get("station_id"));
        if (s == null) {
            return answer("1", "充电站不存在");
        }
        if (blank(p.getOrDefault("content", "").trim())) {
            return answer("1", "请输入评论内容");
        }
        Comment comment = new Comment();
        comment.station_id = s.stationID;
        comment.mem_name = blank(m.name) ? mask(m.mobile, 3, 4) : m.name;
        comment.content = p.get("content").trim();
        comment.create_date = LocalDateTime.now().format(TIME);
        comment.star = (int) num(p.get("star"));
        mComments.add(comment);
        return ok(null, "评论成功");
    }

    private List<Comment> commentsOf(Station s) {
        return mComments.stream().filter(c -> s.stationID.equals(c.station_id)).collect(Collectors.toList());
    }

    private static int count(Station s, Predicate<Connector> test) {
        return (int) s.connectors.stream().filter(test).count();
    }

    private static String fee(String label, double price) {
        return label + (price == 0 ? "免费" : price + "元/度");
    }

    /** The texts as HTML paragraphs, the one of the current code in bold. */
    private static String html(int[] codes, String[] texts, int current) {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            html.append(codes[i] == current ? "<p><b>" + texts[i] + "（当前）</b></p>" : "<p>" + texts[i] + "</p>");
        }
        return html.toString();
    }
}
