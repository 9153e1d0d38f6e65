package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

/**
 * The backend stand-in's endpoints for articles, deals, examples, new breeds, standards, experts
 * and courses (HttpApi.Article, Home.trade/example, NewBreed, Standard, Expert). Operator content
 * is in the tables article, articleType, newBreed, newBreedType, trade, example, standard,
 * standardType, expert, course and the setting thinkCategory; deals and examples name a row of
 * the goods part's "serving" table, whose store they show.
 */
class InfoApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.get("article/type", r -> st.all("articleType"));
        s.get("article/app", r -> map(page(r, "page", only(st.all("article"), "type", r.q("type"))), a -> h5(r, a, "article")));
        s.get("article/{id}", r -> h5(r, st.need("article", r.p("id")), "article"));

        s.get("newBreedTech/types", r -> st.all("newBreedType"));
        s.get("newBreedTech", r -> {
            List<JSONObject> rows = st.all("newBreed");
            // Type 0 is the most read ("人气王").
            if ("0".equals(r.q("type"))) rows.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("clicks")).reversed());
            else rows = only(rows, "type", r.q("type"));
            return map(page(r, "page", rows), a -> h5(r, a, "newBreed"));
        });
        s.get("newBreedTech/{id}", r -> h5(r, st.need("newBreed", r.p("id")), "newBreed"));

        s.get("trade", r -> map(page(r, "pageNum", st.all("trade")), t -> deal(st, t)));
        s.get("example/categories", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JSONObject e : st.all("example")) names.add(e.getString("category"));
            return new ArrayList<>(names);
        });
        s.get("example", r -> {
            List<JSONObject> rows = only(map(only(st.all("example"), "category", r.q("category")), e -> example(st, e)), "storeId", r.q("storeId"));
            return page(r, "page", rows);
        });

        s.get("standard/type", r -> st.all("standardType"));
        s.get("standard", r -> {
            // The keyword is looked for in the product's names; a blank one is none, as the app means it.
            String q = r.q("search") == null ? "" : r.q("search").trim();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : only(st.all("standard"), "typeId", r.q("typeId"))) {
                if (q.isEmpty() || (o.getString("produceName") + o.getString("produceNickname")).contains(q)) rows.add(o);
            }
            return page(r, "page", rows);
        });

        s.get("think/category", r -> st.obj("thinkCategory"));
        s.get("think", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject e : st.all("expert")) {
                if (r.q("category") == null || e.getJSONArray("expertCategoryList").contains(r.q("category"))) rows.add(e);
            }
            return page(r, "pageNum", rows);
        });
        s.get("think/{id}", r -> {
            JSONObject e = (JSONObject) st.need("expert", r.p("id")).clone();
            e.put("expertCategory", String.join("、", e.getJSONArray("expertCategoryList").toJavaList(String.class)));
            e.put("expertCourseVOS", map(st.where("course", "expertId", e.get("id")), c -> course(st, c)));
            return e;
        });
        s.get("think/course/{id}", r -> course(st, st.need("course", r.p("id"))));
        s.put("think/course/click/{id}", r -> {
            JSONObject c = st.need("course", r.p("id"));
            synchronized (st) {
                c.put("clicks", c.getIntValue("clicks") + 1);
            }
            return course(st, c);
        });
        s.get("course", r -> map(page(r, "page", only(st.all("course"), "courseCategory", r.q("category"))), c -> course(st, c)));
    }

    /** An article or new breed with the router link that opens its page in the app's web view. */
    static JSONObject h5(BackendServer.Req r, JSONObject row, String page) {
        JSONObject o = (JSONObject) row.clone();
        try {
            o.put("url", "appscheme://app.example/h5?url="
                    + URLEncoder.encode(r.base + "static/" + page + ".html?id=" + row.get("id"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    /** A deal as DealEntity reads it: "<buyer>购买了<serving>", with the serving's store. */
    static JSONObject deal(Store st, JSONObject t) {
        JSONObject sv = st.need("serving", t.get("servingId")), shop = st.need("store", sv.get("storeId"));
        JSONObject o = new JSONObject();
        o.put("servingName", sv.get("name"));
        o.put("tradeName", t.getString("buyer") + "购买了" + sv.getString("name"));
        o.put("image", sv.get("mainPic"));
        o.put("storeId", shop.get("id"));
        o.put("storeName", shop.get("name"));
        o.put("storeImage", shop.get("logo"));
        return o;
    }

    /** An example as ExampleEntity reads it: it opens its serving and shows that serving's store. */
    static JSONObject example(Store st, JSONObject e) {
        JSONObject sv = st.need("serving", e.get("servingId")), shop = st.need("store", sv.get("storeId"));
        JSONObject o = (JSONObject) e.clone();
        o.put("url", "appscheme://app.example/servingDetail?id=" + sv.get("id"));
        o.put("storeId", shop.get("id"));
        o.put("storeName", shop.get("name"));
        o.put("storeLogo", shop.get("logo"));
        return o;
    }

    /** A course with its expert's name and head image. */
    static JSONObject course(Store st, JSONObject c) {
        JSONObject o = (JSONObject) c.clone(), e = st.need("expert", c.get("expertId"));
        o.put("name", e.get("name"));
        o.put("headImage", e.get("headImage"));
        return o;
    }

    /** The rows whose field equals the value; all rows when there is no value. */
    private static List<JSONObject> only(List<JSONObject> rows, String field, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            if (value == null || value.equals(o.getString(field))) out.add(o);
        }
        return out;
    }

    private static List<JSONObject> page(BackendServer.Req r, String pageKey, List<JSONObject> rows) {
        return Store.page(rows, r.qi(pageKey, 1), r.qi("pageSize", 10));
    }

    private static List<JSONObject> map(List<JSONObject> rows, Function<JSONObject, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) out.add(f.apply(o));
        return out;
    }
}
