package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The backend stand-in's endpoints for starting the app and for accounts: init, the login code
 * (printed on the server's console in place of a text message), login by phone and code, WeChat
 * login (WeChat can't be reached, so its code is taken as the WeChat user's id), binding a phone
 * to a WeChat user, the account's info and labels, logout, and Qiniu upload tokens.
 */
class AccountApi {
    static final String[] INFO = {"id", "tel", "nickname", "sex", "birthday", "tag", "logo", "provinceId",
            "provinceName", "cityId", "cityName", "certification", "resume"};

    static void register(BackendServer s) {
        Store st = s.store;
        s.get("init", r -> {
            // The share page's QR code is shown from a full address, on this server.
            JSONObject o = (JSONObject) st.obj("init").clone();
            o.put("shareQrcodeUrl", r.base + o.getString("shareQrcodeUrl"));
            return o;
        });
        s.put("init", r -> {
            JSONObject u = r.userOrNull();
            if (u != null) u.put("locationCity", r.q("cityName"));
            return null;
        });
        s.get("account/vcode", r -> {
            String tel = r.q("username");
            if (tel == null || !tel.matches("1\\d{10}")) throw new BackendServer.Fail("手机号格式不正确");
            sendCode(st, tel);
            return null;
        });
        s.post("account/login", r -> login(st, takeAccount(st, r.q("username"), r.q("code"))));
        s.put("account/logout", r -> {
            r.user().remove("token");
            return null;
        });
        s.get("account", r -> info(st, r.user()));
        s.put("account", r -> {
            JSONObject u = r.user(), b = r.body();
            for (String k : INFO) {
                if (!k.equals("id") && !k.equals("tel") && b.containsKey(k)) u.put(k, b.get(k));
            }
            // The app sends the region's ids with the names it had: the names follow the ids.
            for (JSONObject p : st.all("region")) {
                if (!p.getString("id").equals(u.getString("provinceId"))) continue;
                u.put("provinceName", p.get("name"));
                for (JSONObject c : p.getJSONArray("children").toJavaList(JSONObject.class)) {
                    if (c.getString("id").equals(u.getString("cityId"))) u.put("cityName", c.get("name"));
                }
            }
            return null;
        });
        s.get("account/tags", r -> st.obj("labels").getJSONArray("tags"));
        s.post("wxAccount/login", r -> {
            String openId = "wx" + Integer.toHexString(r.q("code").hashCode());
            JSONObject u = st.first("account", "openId", openId);
            if (u != null) return login(st, u);
            JSONObject res = new JSONObject();
            res.put("openId", openId);
            return res;
        });
        s.post("wxAccount/login/vcode", r -> {
            JSONObject u = takeAccount(st, r.q("tel"), r.q("vcode"));
            u.put("openId", r.q("openId"));
            return login(st, u);
        });
        s.get("qiniu/uptoken", r -> {
            // Qiniu's upload token is "accessKey:sign:base64(policy)"; the SDK reads the policy.
            String policy = "{\"scope\":\"app\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "local:" + UUID.randomUUID() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            JSONObject row = new JSONObject();
            row.put("token", token);
            st.insert("uptoken", row);
            return token;
        });
    }

    /** Makes a new six-digit code for the phone; the console stands in for the text message. */
    static String sendCode(Store st, String tel) {
        String code = String.valueOf(100000 + ThreadLocalRandom.current().nextInt(900000));
        JSONObject row = new JSONObject();
        row.put("tel", tel);
        row.put("code", code);
        st.insert("vcode", row);
        System.out.println("[sms] " + tel + " code " + code);
        return code;
    }

    /** The account of this phone (made on first login) once the phone's latest code matches. */
    static JSONObject takeAccount(Store st, String tel, String code) {
        if (tel == null || code == null) throw new BackendServer.Fail("请输入手机号和验证码");
        List<JSONObject> codes = st.where("vcode", "tel", tel);
        if (codes.isEmpty() || !codes.get(codes.size() - 1).getString("code").equals(code)) {
            throw new BackendServer.Fail("验证码错误");
        }
        st.remove("vcode", codes.get(codes.size() - 1).get("id"));
        JSONObject u = st.first("account", "tel", tel);
        if (u == null) {
            u = new JSONObject();
            u.put("tel", tel);
            u.put("nickname", "用户" + tel.substring(7));
            u.put("sex", 0);
            u.put("certification", false);
            u.put("resume", false);
            st.insert("account", u);
        }
        return u;
    }

    /** Gives the account a new token and answers it with the user name. */
    static JSONObject login(Store st, JSONObject u) {
        u.put("token", UUID.randomUUID().toString());
        JSONObject res = new JSONObject();
        res.put("token", u.get("token"));
        res.put("username", u.get("tel"));
        return res;
    }

    /**
     * The account, with the my tab's hints (MyHintEntity) counted from the user's rows ("userId")
     * of the other parts' tables: scales, unread messages, orders and refunds by status.
     */
    static JSONObject info(Store st, JSONObject u) {
        JSONObject o = new JSONObject();
        for (String k : INFO) o.put(k, u.get(k));
        o.put("login", true);
        o.put("regionFillIn", u.get("cityId") != null);
        List<JSONObject> scales = st.where("userScale", "userId", u.get("id"));
        o.put("operatingScaleFillIn", !scales.isEmpty());
        o.put("operating", scales.stream().map(x -> x.getString("name")).collect(Collectors.joining("、")));
        o.put("informationCount", mine(st, "information", u, x -> !x.getBooleanValue("read")));
        JSONObject cnt = new JSONObject();
        cnt.put("unPaidOrderCnt", mine(st, "order", u, x -> x.getIntValue("status") == 0 || x.getIntValue("status") == 2));
        cnt.put("waitAcceptOrderCnt", mine(st, "order", u, x -> x.getIntValue("status") == 1));
        cnt.put("doingOrderCnt", mine(st, "order", u, x -> x.getIntValue("status") == 3));
        cnt.put("waitConfirmOrderCnt", mine(st, "order", u, x -> x.getIntValue("status") == 4));
        cnt.put("waitCommentOrderCnt", mine(st, "order", u, x -> x.getIntValue("status") == 5 && !x.getBooleanValue("commented")));
        cnt.put("waitHandleRefundCnt", mine(st, "refund", u, x -> x.getIntValue("status") >= 1 && x.getIntValue("status") <= 3));
        o.put("orderStatusCount", cnt);
        return o;
    }

    static long mine(Store st, String table, JSONObject u, Predicate<JSONObject> p) {
        return st.where(table, "userId", u.get("id")).stream().filter(p).count();
    }
}
