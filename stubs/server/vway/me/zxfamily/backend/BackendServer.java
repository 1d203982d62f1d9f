package vway.me.zxfamily.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had: plain Java on the JDK's HTTP server, with in-memory
 * state. It routes on the path after /api/, whatever the host, and answers every POST with HTTP 200 and
 * {code, msg, data} computed from its state and the form parameters. It does not check `summary`: the secret
 * behind the app's placeholder keys is not in the code. The SMS gateway is this server's log: each code sent
 * is printed there.
 * Run by itself: {@code BackendServer <port>}; tests start it in-process on a free port.
 */
public class BackendServer {

    private static final Gson GSON = new Gson();

    private final HttpServer mServer;
    private final Random mRandom = new SecureRandom();
    /** mobile -> the SMS code last sent to it */
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, Member> mMembersByMobile = new HashMap<>();
    private final Map<String, Member> mMembersByCredential = new HashMap<>();

    static class Member {
        String id;
        String mobile;
        String credential;
        int type;
        int review;
        int enabled;
    }

    private BackendServer(int port) throws IOException {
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
        Map<String, String> params = readForm(exchange.getRequestBody());
        Object reply;
        synchronized (this) {
            reply = api < 0 ? answer("1", "接口不存在") : route(path.substring(api + 5), params);
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "sms":
                return sms(p.get("mobile"));
            case "member/login":
                return login(p.get("mobile"), p.get("code"));
            case "member/init":
                return memberInit(p.get("credential"));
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
        if (code == null || !code.equals(mSmsCodes.get(mobile))) {
            return answer("1", "验证码错误");
        }
        mSmsCodes.remove(mobile);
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

    private Object memberInit(String credential) {
        Member member = mMembersByCredential.get(credential);
        return member == null ? answer("-1", "登录已失效，请重新登录") : ok(memberData(member), "");
    }

    private Map<String, Object> memberData(Member member) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgCount", 0);
        data.put("member", member);
        return data;
    }

    static Map<String, Object> ok(Object data, String msg) {
        Map<String, Object> reply = answer("0", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> answer(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
