package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The backend stand-in's endpoint for the home tab (HttpApi.Home.index): the operator's banners,
 * function grid, quick entries and marketing images from the setting "home", with the services,
 * stores, examples, deals and headline article it names by id read from their tables.
 */
class HomeApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.get("index/v2", r -> {
            JSONObject home = st.obj("home"), o = new JSONObject();
            for (String k : new String[]{"banners", "modules", "categories", "marketingImages"}) o.put(k, home.get(k));
            o.put("servings", rows(home, "servings", id -> st.need("serving", id)));
            o.put("stores", rows(home, "stores", id -> GoodsApi.store(st, st.need("store", id), r.userOrNull())));
            o.put("excellentExamples", rows(home, "excellentExamples", id -> InfoApi.example(st, st.need("example", id))));
            o.put("tradeNewsVO", rows(home, "tradeNewsVO", id -> InfoApi.deal(st, st.need("trade", id))));
            o.put("article", InfoApi.h5(r, st.need("article", home.get("article")), "article"));
            return o;
        });
    }

    private static List<JSONObject> rows(JSONObject home, String key, Function<Object, JSONObject> row) {
        List<JSONObject> out = new ArrayList<>();
        for (Object id : (JSONArray) home.get(key)) out.add(row.apply(id));
        return out;
    }
}
