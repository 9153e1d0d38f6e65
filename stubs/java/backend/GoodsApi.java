package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints for services, shops, collecting them, reading evaluations and
 * searching (HttpApi.Server, Store, Collect put/cancel, Evaluation read side, Search). Services,
 * stores and categories are the data file's tables "serving", "store" and "category"; evaluations
 * are rows of "evaluate" ({servingId, storeId, newStarNumber, userEvaluateTags, ...}); what an
 * account collects is a row {userId, type: "serving"|"store", targetId} of "collect".
 */
class GoodsApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.get("category", r -> categories(st, "0"));
        s.get("category/{id}", r -> withChildren(st, st.need("category", r.p("id"))));
        s.get("serving", r -> {
            List<JSONObject> rows = servings(st, r.q("storeId"), r.q("categoryId"), r.q("name"));
            Comparator<JSONObject> by = r.qi("sort", 0) == 1 ? Comparator.comparing(o -> o.getIntValue("sales"))
                    : r.qi("sort", 0) == 2 ? Comparator.comparing(o -> Double.parseDouble(o.getString("praiseRate")))
                    : Comparator.comparing(o -> o.getString("createTime"));
            rows.sort(by.reversed());
            return Store.page(rows, r.qi("page", 1), r.qi("pageSize", 10));
        });
        s.get("serving/{servingId}", r -> {
            JSONObject o = serving(st, st.need("serving", r.p("servingId")));
            JSONObject u = r.userOrNull();
            List<JSONObject> evals = evaluations(st, "servingId", o.get("id"));
            JSONObject store = st.need("store", o.get("storeId"));
            JSONObject so = new JSONObject();
            for (String k : new String[]{"name", "logo", "tel", "addressName"}) so.put(k, store.get(k));
            so.putAll(storeStats(st, store));
            o.put("store", so);
            o.put("categoryName", st.need("category", o.get("categoryId")).get("name"));
            o.put("collect", collected(st, u, "serving", o.get("id")));
            o.put("userIntegral", u == null ? 0 : u.getIntValue("integral"));
            o.put("total", evals.size());
            o.put("evaluateVO", evals.isEmpty() ? new JSONObject() : evals.get(0));
            List<JSONObject> related = new ArrayList<>();
            for (JSONObject x : servings(st, null, o.getString("categoryId"), null)) {
                if (!x.get("id").equals(o.get("id")) && related.size() < 4) related.add(x);
            }
            o.put("servings", related);
            return o;
        });
        s.get("store/", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : stores(st, r.q("name"), r.q("categoryId"))) out.add(store(st, o, r.userOrNull()));
            return Store.page(out, r.qi("page", 1), r.qi("pageSize", 10));
        });
        s.get("store/{storeId}", r -> store(st, st.need("store", r.p("storeId")), r.userOrNull()));
        s.put("store/", r -> collect(st, r, "store", true));
        s.delete("store/", r -> collect(st, r, "store", false));
        s.put("serving", r -> collect(st, r, "serving", true));
        s.delete("serving", r -> collect(st, r, "serving", false));
        s.get("evaluate", r -> Store.page(evaluations(st, r.qi("type", 1) == 1 ? "storeId" : "servingId", r.q("id")),
                r.qi("page", 1), r.qi("pageSize", 10)));
        s.get("evaluate/count", r -> summary(evaluations(st, "servingId", r.q("id"))));
        s.get("hot", r -> st.obj("search").getJSONArray("hot"));
        s.get("search/resultCnt", r -> {
            JSONObject o = new JSONObject();
            o.put("servingCnt", servings(st, null, null, r.q("name")).size());
            o.put("storeCnt", stores(st, r.q("name"), null).size());
            return o;
        });
    }

    private static List<JSONObject> categories(Store st, String parentId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : st.where("category", "parentId", parentId)) out.add(withChildren(st, c));
        return out;
    }

    private static JSONObject withChildren(Store st, JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        o.put("children", categories(st, c.getString("id")));
        return o;
    }

    /** Services on sale, filtered by store, by category (a top category takes its children's) and by a part of the name. */
    static List<JSONObject> servings(Store st, String storeId, String categoryId, String name) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : st.all("serving")) {
            JSONObject cat = st.byId("category", o.get("categoryId"));
            boolean inCat = categoryId == null || categoryId.equals("-1") || categoryId.equals(o.getString("categoryId"))
                    || cat != null && categoryId.equals(cat.getString("parentId"));
            if (o.getIntValue("status") == 1 && inCat && (storeId == null || storeId.equals(o.getString("storeId")))
                    && (name == null || o.getString("name").contains(name))) {
                out.add(serving(st, o));
            }
        }
        return out;
    }

    /** A copy of the service row whose praise rate follows its evaluations once it has any. */
    static JSONObject serving(Store st, JSONObject row) {
        JSONObject o = (JSONObject) row.clone();
        List<JSONObject> evals = evaluations(st, "servingId", o.get("id"));
        if (!evals.isEmpty()) o.put("praiseRate", praiseRate(evals));
        return o;
    }

    private static List<JSONObject> stores(Store st, String name, String categoryId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : st.all("store")) {
            if ((name == null || o.getString("name").contains(name))
                    && (categoryId == null || !servings(st, o.getString("id"), categoryId, null).isEmpty())) {
                out.add(o);
            }
        }
        return out;
    }

    /** Sales add up the store's services; the praise rate follows its evaluations once it has any. */
    private static JSONObject storeStats(Store st, JSONObject store) {
        JSONObject o = new JSONObject();
        int sales = 0;
        for (JSONObject x : st.where("serving", "storeId", store.get("id"))) sales += x.getIntValue("sales");
        List<JSONObject> evals = evaluations(st, "storeId", store.get("id"));
        o.put("sales", sales);
        o.put("praiseRate", evals.isEmpty() ? store.getString("praiseRate") : praiseRate(evals));
        return o;
    }

    static JSONObject store(Store st, JSONObject row, JSONObject user) {
        JSONObject o = (JSONObject) row.clone();
        o.putAll(storeStats(st, row));
        o.putAll(summary(evaluations(st, "storeId", row.get("id"))));
        o.put("collect", collected(st, user, "store", row.get("id")));
        return o;
    }

    private static boolean collected(Store st, JSONObject user, String type, Object targetId) {
        if (user == null) return false;
        for (JSONObject c : st.where("collect", "userId", user.get("id"))) {
            if (type.equals(c.getString("type")) && String.valueOf(targetId).equals(c.getString("targetId"))) return true;
        }
        return false;
    }

    private static Object collect(Store st, BackendServer.Req r, String type, boolean on) {
        JSONObject u = r.user();
        String id = r.q("id");
        st.need(type, id);
        for (JSONObject c : st.where("collect", "userId", u.get("id"))) {
            if (type.equals(c.getString("type")) && id.equals(c.getString("targetId"))) st.remove("collect", c.get("id"));
        }
        if (on) {
            JSONObject c = new JSONObject();
            c.put("userId", u.get("id"));
            c.put("type", type);
            c.put("targetId", Long.parseLong(id));
            c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            st.insert("collect", c);
        }
        return null;
    }

    /** The evaluations whose field has this value, newest first. */
    static List<JSONObject> evaluations(Store st, String field, Object value) {
        List<JSONObject> out = st.where("evaluate", field, value);
        out.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
        return out;
    }

    private static String praiseRate(List<JSONObject> evals) {
        int good = 0;
        for (JSONObject e : evals) if (e.getFloatValue("newStarNumber") >= 4) good++;
        return new DecimalFormat("0.#").format(good * 100.0 / evals.size());
    }

    /** The tags with how often they were given (most often first) and the star summary, as EvaluateHeadEntity reads them. */
    private static JSONObject summary(List<JSONObject> evals) {
        Map<String, Integer> tags = new LinkedHashMap<>();
        int[] stars = new int[6];
        float sum = 0;
        for (JSONObject e : evals) {
            for (Object t : e.getJSONArray("userEvaluateTags")) tags.merge((String) t, 1, Integer::sum);
            float n = e.getFloatValue("newStarNumber");
            stars[Math.max(1, Math.min(5, Math.round(n)))]++;
            sum += n;
        }
        JSONArray tagList = new JSONArray();
        List<Map.Entry<String, Integer>> byCount = new ArrayList<>(tags.entrySet());
        byCount.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        for (Map.Entry<String, Integer> t : byCount) {
            JSONObject o = new JSONObject();
            o.put("name", t.getKey());
            o.put("count", t.getValue());
            tagList.add(o);
        }
        DecimalFormat f = new DecimalFormat("0.#");
        f.setRoundingMode(RoundingMode.HALF_UP);
        JSONObject star = new JSONObject();
        star.put("total", evals.size());
        star.put("average", evals.isEmpty() ? 0 : Float.parseFloat(f.format(sum / evals.size())));
        String[] keys = {null, "oneRate", "twoRate", "threeRate", "fourRate", "fiveRate"};
        for (int i = 1; i <= 5; i++) star.put(keys[i], f.format(evals.isEmpty() ? 0 : stars[i] * 100.0 / evals.size()) + "%");
        JSONObject o = new JSONObject();
        o.put("evaluateTags", tagList);
        o.put("simpleEvaluateVO", star);
        return o;
    }
}
