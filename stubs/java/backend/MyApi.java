package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend stand-in's endpoints for the my screens: shipping addresses ("address" rows), the
 * business scales an account runs ("userScale" rows over the operator's "operationScale" table),
 * the collection lists (the "collect" rows GoodsApi keeps, type "serving", "store" or "base"),
 * farm bases ("farm"), points (the account's "integral" balance, which GoodsApi reads too, and its
 * "integral" rows), invites, feedback ("feedback") and system messages ("information"). Each row
 * an account owns carries its "userId"; texts and categories are in the setting "my".
 */
class MyApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.get("address", r -> mine(st, "address", r.user()));
        s.post("address", r -> saveAddress(st, r.user(), new JSONObject(), r.body()));
        s.put("address/{id}", r -> saveAddress(st, r.user(), own(st, "address", r.p("id"), r.user()), r.body()));
        s.delete("address/{id}", r -> {
            st.remove("address", own(st, "address", r.p("id"), r.user()).get("id"));
            return null;
        });

        s.get("scale/v2.1.5", r -> scaleTree(st, r.user()));
        s.get("scale/select", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject x : mine(st, "userScale", r.user())) out.add(scale(st.need("operationScale", x.get("operationScaleId")), x));
            return out;
        });
        s.put("scale", r -> {
            JSONObject u = r.user(), b = r.body();
            JSONObject op = st.need("operationScale", b.get("operationScaleId"));
            JSONObject row = userScale(st, u, op.get("id"));
            if (row == null) {
                row = new JSONObject();
                row.put("userId", u.get("id"));
                row.put("operationScaleId", op.get("id"));
                st.insert("userScale", row);
            }
            row.put("name", op.get("name"));
            row.put("scale", b.getDoubleValue("scale"));
            row.put("onMarketMonthList", b.getJSONArray("onMarketMonthList"));
            return null;
        });
        s.delete("scale", r -> {
            JSONObject row = userScale(st, r.user(), r.q("id"));
            if (row == null) throw new BackendServer.Fail("未填写该经营项目");
            st.remove("userScale", row.get("id"));
            return null;
        });

        s.get("collect/serving", r -> collected(st, r, "serving"));
        s.get("collect/store", r -> collected(st, r, "store"));
        s.get("collect/base", r -> collected(st, r, "base"));
        s.get("base/category", r -> st.obj("my").getJSONArray("farmCategories"));
        s.get("base", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : st.all("farm")) {
                if ((r.q("category") == null || r.q("category").equals(f.getString("category")))
                        && (r.q("cityId") == null || r.q("cityId").equals(f.getString("cityId")))) {
                    out.add(farm(st, f, r.userOrNull(), r.q("lng"), r.q("lat")));
                }
            }
            if (r.q("lng") != null) out.sort(Comparator.comparing(o -> o.getDouble("distance")));
            return Store.page(out, r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.get("base/{id}", r -> farm(st, st.need("farm", r.p("id")), r.userOrNull(), null, null));
        s.put("base/{id}", r -> collect(st, r.user(), String.valueOf(r.p("id")), true));
        s.delete("base", r -> collect(st, r.user(), r.q("id"), false));

        s.get("integral", r -> {
            JSONObject o = new JSONObject();
            o.put("totalIntegral", r.user().getIntValue("integral"));
            return o;
        });
        s.get("integral/rule", r -> st.obj("my").getJSONObject("integralRule"));
        s.get("integral/detail", r -> Store.page(mine(st, "integral", r.user()), r.qi("page", 1), r.qi("pageSize", 10)));
        s.get("integral/serving", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject x : GoodsApi.servings(st, null, null, null)) if (x.getBooleanValue("integralServing")) out.add(x);
            return Store.page(out, r.qi("page", 1), r.qi("pageSize", 10));
        });

        s.get("invite/info", r -> {
            JSONObject u = r.user(), my = st.obj("my"), o = new JSONObject();
            o.put("nickname", u.get("nickname"));
            o.put("inviteCnt", st.where("account", "inviterId", u.get("id")).size());
            o.put("pointCnt", mine(st, "integral", u).stream().filter(x -> "invite".equals(x.getString("type")))
                    .mapToInt(x -> x.getIntValue("integral")).sum());
            for (String k : new String[]{"rule", "inviteImage", "shareImage"}) o.put(k, my.getJSONObject("invite").get(k));
            return o;
        });

        s.post("feedback", r -> {
            JSONObject b = r.body(), row = new JSONObject();
            row.put("userId", r.user().get("id"));
            for (String k : new String[]{"question", "description", "images"}) row.put(k, b.get(k));
            row.put("createTime", now());
            st.insert("feedback", row);
            return null;
        });

        s.get("information", r -> Store.page(mine(st, "information", r.user()), r.qi("page", 1), r.qi("pageSize", 10)));
        s.put("information/read", r -> {
            for (JSONObject x : st.where("information", "userId", r.user().get("id"))) {
                if (r.q("id") == null || r.q("id").equals(x.getString("id"))) x.put("read", true);
            }
            return null;
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The account's rows of the table, newest first. */
    private static List<JSONObject> mine(Store st, String table, JSONObject u) {
        List<JSONObject> rows = st.where(table, "userId", u.get("id"));
        Collections.reverse(rows);
        return rows;
    }

    private static JSONObject own(Store st, String table, Object id, JSONObject u) {
        JSONObject row = st.need(table, id);
        if (!row.getString("userId").equals(u.getString("id"))) throw new BackendServer.Fail("内容不存在");
        return row;
    }

    /** Takes the form's fields; the region's names follow the county id. One address at most is the default. */
    private static JSONObject saveAddress(Store st, JSONObject u, JSONObject row, JSONObject b) {
        String[] names = region(st, b.getString("areaId"));
        if (names == null) throw new BackendServer.Fail("请选择省市区！");
        for (String k : new String[]{"receiver", "tel", "address", "areaId", "major"}) row.put(k, b.get(k));
        row.put("provinceName", names[0]);
        row.put("cityName", names[1]);
        row.put("areaName", names[2]);
        if (row.getBooleanValue("major")) {
            for (JSONObject x : st.where("address", "userId", u.get("id"))) x.put("major", false);
            row.put("major", true);
        }
        if (row.get("id") == null) {
            row.put("userId", u.get("id"));
            st.insert("address", row);
        }
        return null;
    }

    /** Province, city and county names of a county id in the region table, or null. */
    private static String[] region(Store st, String areaId) {
        for (JSONObject p : st.all("region")) {
            for (JSONObject c : p.getJSONArray("children").toJavaList(JSONObject.class)) {
                for (JSONObject a : c.getJSONArray("children").toJavaList(JSONObject.class)) {
                    if (a.getString("id").equals(areaId)) return new String[]{p.getString("name"), c.getString("name"), a.getString("name")};
                }
            }
        }
        return null;
    }

    private static JSONObject userScale(Store st, JSONObject u, Object operationScaleId) {
        for (JSONObject x : st.where("userScale", "userId", u.get("id"))) {
            if (String.valueOf(x.get("operationScaleId")).equals(String.valueOf(operationScaleId))) return x;
        }
        return null;
    }

    /** An operator scale as UserScaleEntity, with the account's scale and months where it has filled them. */
    private static JSONObject scale(JSONObject op, JSONObject mineRow) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "name", "icon", "unit"}) o.put(k, op.get(k));
        o.put("typeName", op.get("subType"));
        o.put("scale", mineRow == null ? 0 : mineRow.getDoubleValue("scale"));
        o.put("onMarketMonthList", mineRow == null ? new JSONArray() : mineRow.getJSONArray("onMarketMonthList"));
        return o;
    }

    /** The operator's scales as OperationScaleEntity: types, their sub-types, and the scales of each. */
    private static List<JSONObject> scaleTree(Store st, JSONObject u) {
        Map<String, Map<String, JSONArray>> types = new LinkedHashMap<>();
        for (JSONObject op : st.all("operationScale")) {
            types.computeIfAbsent(op.getString("type"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(op.getString("subType"), k -> new JSONArray()).add(scale(op, userScale(st, u, op.get("id"))));
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, JSONArray>> t : types.entrySet()) {
            JSONArray children = new JSONArray();
            for (Map.Entry<String, JSONArray> sub : t.getValue().entrySet()) {
                JSONObject c = new JSONObject();
                c.put("typeName", sub.getKey());
                c.put("operationScales", sub.getValue());
                children.add(c);
            }
            JSONObject o = new JSONObject();
            o.put("typeName", t.getKey());
            o.put("children", children);
            out.add(o);
        }
        return out;
    }

    /** The account's collections of one type, newest first, as the lists' beans read them. */
    private static List<JSONObject> collected(Store st, BackendServer.Req r, String type) {
        JSONObject u = r.user();
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : mine(st, "collect", u)) {
            if (!type.equals(c.getString("type"))) continue;
            JSONObject row = st.byId(type.equals("base") ? "farm" : type, c.get("targetId"));
            if (row == null) continue;
            out.add(type.equals("serving") ? GoodsApi.serving(st, row) : type.equals("store") ? GoodsApi.store(st, row, u)
                    : farm(st, row, u, null, null));
        }
        return Store.page(out, r.qi("page", 1), r.qi("pageSize", 10));
    }

    /** Collects a farm base or cancels it, in the "collect" rows GoodsApi keeps for services and shops. */
    private static Object collect(Store st, JSONObject u, String id, boolean on) {
        st.need("farm", id);
        for (JSONObject c : st.where("collect", "userId", u.get("id"))) {
            if ("base".equals(c.getString("type")) && id.equals(c.getString("targetId"))) st.remove("collect", c.get("id"));
        }
        if (on) {
            JSONObject c = new JSONObject();
            c.put("userId", u.get("id"));
            c.put("type", "base");
            c.put("targetId", Long.parseLong(id));
            c.put("createTime", now());
            st.insert("collect", c);
        }
        return null;
    }

    /** A farm as FarmEntity: whether the account collected it, and its distance in km from lng/lat when given. */
    private static JSONObject farm(Store st, JSONObject row, JSONObject u, String lng, String lat) {
        JSONObject o = (JSONObject) row.clone();
        boolean collected = false;
        if (u != null) {
            for (JSONObject c : st.where("collect", "userId", u.get("id"))) {
                collected |= "base".equals(c.getString("type")) && row.getString("id").equals(c.getString("targetId"));
            }
        }
        o.put("collect", collected);
        if (lng != null && lat != null) {
            double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(row.getDoubleValue("lat"));
            double dLng = Math.toRadians(row.getDoubleValue("lng") - Double.parseDouble(lng));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLng)));
            o.put("distance", String.format(Locale.ROOT, "%.1f", km));
        }
        return o;
    }
}
