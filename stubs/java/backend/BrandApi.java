package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for brands and their listings (HttpApi.Brand). The operator's
 * brand types ("brandType", each with its group "flag") and units ("brandUnit") come from the data
 * file; applications are rows of "brandApply", kept as BrandApplyEntity reads them and owned by
 * the phone of the account that sent them ("ownerTel"). Review states are BrandHelper's indexes:
 * 0 待审核, 1 审核通过, 2 审核不通过, 3 已取消, 4 已失效. Only an operator reviews, so what an
 * account sends stays 待审核; seed rows hold the other states. Listing periods of an approved
 * brand are rows of "brandListing" (status true = sold out).
 */
class BrandApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.get("brand/type", r -> st.all("brandType"));
        s.get("brand/type/v2", r -> {
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject t : st.all("brandType")) {
                groups.computeIfAbsent(t.getString("flag"), f -> {
                    JSONObject g = new JSONObject();
                    g.put("flag", f);
                    g.put("commonBrandVOS", new JSONArray());
                    return g;
                }).getJSONArray("commonBrandVOS").add(t);
            }
            return new ArrayList<>(groups.values());
        });
        s.get("brand/unit", r -> st.obj("brandUnit").getJSONArray("units"));
        s.get("brand/list", r -> {
            List<JSONObject> rows = st.where("brandApply", "status", 1);
            rows.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("commonBrandType")).thenComparing(o -> o.getLongValue("id")));
            return view(st, Store.page(rows, r.qi("page", 1), r.qi("pageSize", 10)));
        });
        s.get("brand/total", r -> String.valueOf(st.where("brandApply", "status", 1).size()));
        s.get("brand/detail/{id}", r -> {
            JSONObject b = st.need("brandApply", r.p("id"));
            return view(st, b.getIntValue("status") == 1 ? b : own(st, r, b.get("id")));
        });
        s.get("brand/own/list", r -> {
            List<JSONObject> rows = new ArrayList<>();
            String status = Boolean.parseBoolean(r.q("cancelApply")) ? "3" : r.q("status");
            for (JSONObject b : st.where("brandApply", "ownerTel", r.user().get("tel"))) {
                if (b.getString("status").equals(status)) rows.add(0, b);
            }
            return view(st, Store.page(rows, r.qi("page", 1), r.qi("pageSize", 10)));
        });
        s.get("brand/company", r -> {
            List<JSONObject> rows = st.where("brandApply", "ownerTel", r.user().get("tel"));
            return rows.isEmpty() ? null : view(st, rows.get(rows.size() - 1)).get("commonBrandCompanyVO");
        });
        s.get("brand/vcode", r -> {
            if (r.q("tel") == null || !r.q("tel").matches("1\\d{10}")) throw new BackendServer.Fail("手机号格式不正确");
            AccountApi.sendCode(st, r.q("tel"));
            return null;
        });
        s.post("brand", r -> {
            JSONObject b = new JSONObject();
            b.put("ownerTel", r.user().get("tel"));
            fill(st, b, r.body());
            st.insert("brandApply", b);
            return null;
        });
        s.put("brand/{id}", r -> {
            fill(st, own(st, r, r.p("id")), r.body());
            return null;
        });
        s.put("brand/cancel/{id}", r -> {
            JSONObject b = own(st, r, r.p("id"));
            if (b.getIntValue("status") != 0) throw new BackendServer.Fail("只有待审核的申请可以取消");
            b.put("status", 3);
            return null;
        });

        s.get("listedManagement/list", r -> {
            List<JSONObject> rows = st.where("brandListing", "brandId", own(st, r, r.q("id")).get("id"));
            rows.sort(Comparator.comparing((JSONObject o) -> o.getLongValue("id")).reversed());
            return Store.page(rows, r.qi("page", 1), r.qi("pageSize", 10));
        });
        s.post("listedManagement", r -> {
            JSONObject b = own(st, r, r.q("id"));
            if (b.getIntValue("status") != 1) throw new BackendServer.Fail("品牌未通过审核");
            JSONObject l = listing(r.body());
            l.put("brandId", b.get("id"));
            l.put("status", false);
            st.insert("brandListing", l);
            return null;
        });
        s.put("listedManagement/{id}", r -> {
            JSONObject l = st.need("brandListing", r.p("id"));
            own(st, r, l.get("brandId"));
            l.putAll(listing(r.body()));
            return null;
        });
        s.put("listedManagement/status/{id}", r -> {
            JSONObject l = st.need("brandListing", r.p("id"));
            own(st, r, l.get("brandId"));
            l.put("status", true);
            return null;
        });
    }

    /** The caller's application with this id; another account's is as good as missing. */
    private static JSONObject own(Store st, BackendServer.Req r, Object id) {
        JSONObject b = st.need("brandApply", id);
        if (!b.getString("ownerTel").equals(r.user().getString("tel"))) throw new BackendServer.Fail("内容不存在");
        return b;
    }

    /**
     * Takes a BrandUpdateForm into the row as BrandApplyEntity names it, after checking the code
     * sent to the legal person's phone; the application (again) waits for review.
     */
    private static void fill(Store st, JSONObject b, JSONObject form) {
        JSONObject company = (JSONObject) form.remove("commonBrandCompanyForm");
        List<JSONObject> codes = st.where("vcode", "tel", company.get("legalTel"));
        if (codes.isEmpty() || !codes.get(codes.size() - 1).getString("code").equals(company.remove("vcode"))) {
            throw new BackendServer.Fail("验证码错误");
        }
        st.remove("vcode", codes.get(codes.size() - 1).get("id"));
        synchronized (st) {
            b.putAll(form);
            b.put("commonBrandCompanyVO", company);
            b.put("brandCertificationVOS", list(b.remove("brandCertificationForms")));
            b.put("brandInspectionVOS", list(b.remove("brandInspectionForms")));
            b.put("brandMarketTimesVOS", list(b.remove("brandMarketTimesFormList")));
            b.put("status", 0);
            b.remove("notPassReason");
            b.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }

    /** Fills in the names from the province down to the region with this id; false if none has it. */
    private static boolean region(List<JSONObject> nodes, Object id, List<Object> names) {
        for (JSONObject n : nodes) {
            names.add(n.get("name"));
            JSONArray children = n.getJSONArray("children");
            if (String.valueOf(n.get("id")).equals(String.valueOf(id))
                    || children != null && region(children.toJavaList(JSONObject.class), id, names)) return true;
            names.remove(names.size() - 1);
        }
        return false;
    }

    private static Object list(Object o) {
        return o == null ? new JSONArray() : o;
    }

    private static JSONObject listing(JSONObject form) {
        JSONObject l = new JSONObject();
        for (String k : new String[]{"startTime", "endTime", "unit", "quantity", "minPrice", "maxPrice"}) l.put(k, form.get(k));
        return l;
    }

    private static List<JSONObject> view(Store st, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : rows) out.add(view(st, b));
        return out;
    }

    /** An application as BrandApplyEntity reads it: type name, sale areas and region names. */
    private static JSONObject view(Store st, JSONObject b) {
        JSONObject o = (JSONObject) b.clone(), c = (JSONObject) b.getJSONObject("commonBrandCompanyVO").clone();
        o.remove("ownerTel");
        o.put("commonBrandTypeName", st.need("brandType", b.get("commonBrandType")).get("brandName"));
        o.put("saleArea", String.join("、", b.getJSONArray("saleAreaList").toJavaList(String.class)));
        o.put("mainLogo", b.getJSONArray("logoList").get(0));
        List<Object> names = new ArrayList<>();
        region(st.all("region"), c.get("areaId"), names);
        String[] keys = {"provinceName", "cityName", "areaName"};
        for (int i = 0; i < names.size(); i++) c.put(keys[i], names.get(i));
        o.put("commonBrandCompanyVO", c);
        return o;
    }
}
