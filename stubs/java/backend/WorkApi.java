package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The backend stand-in's endpoints for jobs and resumes (HttpApi.Work). Recruits and resumes are
 * the tables "recruit" and "resume" (seed rows by other users in the data file, posted rows per
 * account); the companies behind recruits are "recruitCompany" (by the account's phone); the
 * setting "work" holds the worker-count choices, the evaluation tags, the skill types and the map
 * position of each area (standing in for geocoding a posted address). An account may post jobs
 * when it is a certified company (its "certification", as the app shows it) whose company data is
 * known. There is no reviewer here, so a posted or edited recruit is recruiting (status 1) at once.
 * Calls to a recruit's or resume's phone are recorded in "recruitTel" and "resumeTel".
 */
class WorkApi {
    static final String[] RECRUIT = {"recruitName", "productName", "yield", "recruitNumber", "sex", "minAge", "maxAge",
            "minSalary", "maxSalary", "treatmentUnit", "recruitStartTime", "recruitEndTime", "address", "linkman", "tel", "content"};
    static final String[] RESUME = {"name", "sex", "age", "tel", "skill", "certificate", "minSalary", "maxSalary",
            "salaryUnit", "workCycle", "workArea", "address", "workContent", "personalEvaluate"};

    static void register(BackendServer s) {
        Store st = s.store;
        s.get("recruit/issue", r -> {
            JSONObject o = new JSONObject();
            o.put("issue", company(st, r.user()) != null);
            o.put("remark", o.getBooleanValue("issue") ? null : "您还未完成企业认证，认证后即可发布用工需求");
            return o;
        });
        s.get("recruit/numbers", r -> {
            JSONObject o = new JSONObject();
            o.put("numbers", st.obj("work").get("numbers"));
            return o;
        });
        s.get("recruit/own", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : st.where("recruit", "userId", r.user().get("id"))) rows.add(0, recruit(st, o, r));
            return Store.page(rows, r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.get("recruit", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : st.where("recruit", "status", 1)) rows.add(0, recruit(st, o, r));
            return Store.page(nearest(rows), r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.get("recruit/{id}", r -> recruit(st, st.need("recruit", r.p("id")), r));
        s.post("recruit", r -> {
            JSONObject u = r.user(), c = company(st, u), o = new JSONObject();
            if (c == null) throw new BackendServer.Fail("请先完成企业认证");
            o.put("userId", u.get("id"));
            o.put("companyId", c.get("id"));
            o.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            st.insert("recruit", fillRecruit(st, o, r.body()));
            return null;
        });
        s.put("recruit/{id}", r -> {
            fillRecruit(st, own(st, "recruit", r), r.body());
            return null;
        });
        s.put("recruit/shelf/{id}", r -> {
            own(st, "recruit", r).put("status", 3);
            return null;
        });
        s.post("recruit/{id}/tel", r -> tel(st, "recruitTel", st.need("recruit", r.p("id")), r.user()));

        s.get("resume/tag", r -> {
            JSONObject o = new JSONObject();
            o.put("tags", st.obj("work").get("tags"));
            return o;
        });
        s.get("resume/location", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : st.all("resume")) {
                if (o.get("lat") == null) continue;
                JSONObject p = new JSONObject();
                p.put("id", o.get("id"));
                p.put("name", o.get("name"));
                p.put("lat", o.get("lat"));
                p.put("leg", o.get("lng"));
                rows.add(p);
            }
            return rows;
        });
        s.get("resume/own", r -> {
            JSONObject o = st.first("resume", "userId", r.user().get("id"));
            if (o == null) throw new BackendServer.Fail("您还没有简历");
            return resume(st, o, r);
        });
        s.get("resume", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : st.all("resume")) {
                if (r.q("skillType") == null || o.getJSONArray("skillTypes").contains(r.q("skillType"))) rows.add(0, resume(st, o, r));
            }
            return Store.page(nearest(rows), r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.get("resume/{id}", r -> resume(st, st.need("resume", r.p("id")), r));
        s.post("resume", r -> {
            JSONObject u = r.user(), o = new JSONObject();
            if (st.first("resume", "userId", u.get("id")) != null) throw new BackendServer.Fail("您已有简历，请修改原简历");
            o.put("userId", u.get("id"));
            st.insert("resume", fillResume(st, o, r.body()));
            u.put("resume", true);
            return null;
        });
        s.put("resume/{id}", r -> {
            fillResume(st, own(st, "resume", r), r.body());
            return null;
        });
        s.post("resume/{id}/tel", r -> {
            JSONObject u = r.user();
            if (!u.getBooleanValue("certification")) throw new BackendServer.Fail("请先进行企业认证");
            return tel(st, "resumeTel", st.need("resume", r.p("id")), u);
        });
    }

    /** The certified company of the account, or null. */
    static JSONObject company(Store st, JSONObject u) {
        return u.getBooleanValue("certification") ? st.first("recruitCompany", "tel", u.get("tel")) : null;
    }

    /** The caller's own row of the table named by the path id. */
    static JSONObject own(Store st, String table, BackendServer.Req r) {
        JSONObject o = st.need(table, r.p("id"));
        if (!String.valueOf(r.user().get("id")).equals(String.valueOf(o.get("userId")))) throw new BackendServer.Fail("无权操作");
        return o;
    }

    static Object tel(Store st, String table, JSONObject about, JSONObject u) {
        JSONObject o = new JSONObject();
        o.put("targetId", about.get("id"));
        o.put("userId", u.get("id"));
        o.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        st.insert(table, o);
        return null;
    }

    static JSONObject fillRecruit(Store st, JSONObject o, JSONObject b) {
        for (String k : RECRUIT) o.put(k, b.get(k));
        o.put("status", 1);
        return place(st, o, b.getString("areaId"));
    }

    static JSONObject fillResume(Store st, JSONObject o, JSONObject b) {
        List<String> types = b.getJSONArray("skillType").toJavaList(String.class);
        if (!st.obj("work").getJSONArray("skillTypes").containsAll(types)) throw new BackendServer.Fail("技能类别不正确");
        for (String k : RESUME) o.put(k, b.get(k));
        o.put("skillTypes", types);
        o.put("personalTags", b.get("personalTag") == null ? new JSONArray() : b.get("personalTag"));
        return place(st, o, b.getString("areaId"));
    }

    /** Region ids and names of the area (from the shared "region" table) and the area's map position. */
    static JSONObject place(Store st, JSONObject o, String areaId) {
        for (JSONObject p : st.all("region")) {
            for (JSONObject c : kids(p)) {
                for (JSONObject a : kids(c)) {
                    if (!a.getString("id").equals(areaId)) continue;
                    o.put("provinceId", p.get("id"));
                    o.put("provinceName", p.get("name"));
                    o.put("cityId", c.get("id"));
                    o.put("cityName", c.get("name"));
                    o.put("areaId", a.get("id"));
                    o.put("areaName", a.get("name"));
                }
            }
        }
        JSONArray pos = st.obj("work").getJSONObject("areaPos").getJSONArray(areaId);
        o.put("lat", pos == null ? null : pos.get(0));
        o.put("lng", pos == null ? null : pos.get(1));
        return o;
    }

    static List<JSONObject> kids(JSONObject o) {
        JSONArray a = o.getJSONArray("children");
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    /** A recruit as WorkDtlEntity reads it: display salary and age, its company, the distance. */
    static JSONObject recruit(Store st, JSONObject row, BackendServer.Req r) {
        JSONObject o = (JSONObject) row.clone(), c = st.byId("recruitCompany", row.get("companyId"));
        o.put("salary", range(row.getBigDecimal("minSalary"), row.getBigDecimal("maxSalary")));
        o.put("age", range(row.getBigDecimal("minAge"), row.getBigDecimal("maxAge")));
        o.put("simpleUserCompany", c == null ? new JSONObject() : c);
        o.put("distance", distance(row, r));
        return o;
    }

    /** A resume as ResumeDtlEntity reads it: its owner's head image, salary text, area, distance. */
    static JSONObject resume(Store st, JSONObject row, BackendServer.Req r) {
        JSONObject o = (JSONObject) row.clone(), u = st.byId("account", row.get("userId"));
        if (u != null) o.put("logo", u.get("logo"));
        o.put("salary", range(row.getBigDecimal("minSalary"), row.getBigDecimal("maxSalary")) + "元/" + row.getString("salaryUnit"));
        int i = st.obj("work").getJSONArray("workAreas").indexOf(row.getString("workArea"));
        String[] names = {"provinceName", "cityName", "areaName"};
        o.put("workAreaItem", i < 0 ? row.getString("workArea") : row.getString(names[i]) + "内");
        o.put("distance", distance(row, r));
        return o;
    }

    /** "3000-5000", or "3000" when both ends are equal. */
    static String range(BigDecimal min, BigDecimal max) {
        String a = min.stripTrailingZeros().toPlainString(), b = max.stripTrailingZeros().toPlainString();
        return a.equals(b) ? a : a + "-" + b;
    }

    /** Kilometres from the lng/lat the request gives to the row's position, "12.3"; null without either. */
    static String distance(JSONObject row, BackendServer.Req r) {
        if (r.q("lat") == null || r.q("lng") == null || row.get("lat") == null) return null;
        double la1 = Math.toRadians(Double.parseDouble(r.q("lat"))), la2 = Math.toRadians(row.getDoubleValue("lat"));
        double dl = Math.toRadians(row.getDoubleValue("lng") - Double.parseDouble(r.q("lng")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return String.format(Locale.ROOT, "%.1f", 2 * 6371 * Math.asin(Math.sqrt(h)));
    }

    /** Nearest first when distances are known; else as given (newest first). */
    static List<JSONObject> nearest(List<JSONObject> rows) {
        rows.sort(Comparator.comparingDouble(o -> o.get("distance") == null ? Double.MAX_VALUE : o.getDoubleValue("distance")));
        return rows;
    }
}
