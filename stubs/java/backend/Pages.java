package backend;

import com.alibaba.fastjson.JSON;

/** What the backend stand-in serves at its root besides images: the city list file. */
class Pages {
    static BackendServer.Page render(BackendServer s, String key, String query) {
        if (key.equals("regionregion_new.json")) {
            return new BackendServer.Page("application/json;charset=utf-8", JSON.toJSONString(s.store.all("region")));
        }
        return null;
    }
}
