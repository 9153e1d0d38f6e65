package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * What the backend stand-in serves at its root besides images: the city list file, and the web
 * pages (static/NAME.html) that the app opens in its web view or shares: one row of the store by
 * ?id=, a list of a table, and the operator's plain pages from the setting "pages", whose
 * {field} marks take the values of the account named by ?userId= or ?token=.
 */
class Pages {
    /** Pages of one row: page, table, title field, text field, "html" where that text is markup. */
    private static final String[][] ROWS = {
            {"article", "article", "title", "content", "html"},
            {"newBreed", "newBreed", "title", "content", "html"},
            {"think_detail", "expert", "name", "expertBrief", "html"},
            {"course", "course", "courseName", "courseBrief", "html"},
            {"server_detail", "serving", "name", "detail", "html"},
            {"shop_detail", "store", "name", "introduction", ""},
            {"trendsDetail", "circlesTopic", "title", "content", ""},
            {"recruit_detail", "recruit", "recruitName", "content", ""},
            {"recruit_recommend", "resume", "name", "personalEvaluate", ""},
            {"zhunruDetail", "brandApply", "produceName", "produceBreed", ""}};
    /** Pages that list a table: page, title, table, name field. */
    private static final String[][] LISTS = {{"think", "专家智库", "expert", "name"}, {"recruit", "开工喽", "recruit", "recruitName"}};

    static BackendServer.Page render(BackendServer s, String key, String query) throws IOException {
        if (key.equals("regionregion_new.json")) {
            return new BackendServer.Page("application/json;charset=utf-8", JSON.toJSONString(s.store.all("region")));
        }
        if (!key.startsWith("static/") || !key.endsWith(".html")) return null;
        String name = key.substring(7, key.length() - 5);
        Map<String, String> q = new HashMap<>();
        BackendServer.parseQuery(query, q);
        JSONObject plain = s.store.obj("pages").getJSONObject(name);
        if (plain != null) {
            JSONObject u = q.containsKey("token") ? s.store.first("account", "token", q.get("token")) : s.store.byId("account", q.get("userId"));
            String text = para(plain.getString("text"));
            if (u == null && text.contains("{")) return null;
            if (u != null) for (String k : u.keySet()) text = text.replace("{" + k + "}", esc(u.getString(k)));
            return html(plain.getString("title"), text);
        }
        for (String[] p : ROWS) {
            JSONObject row = p[0].equals(name) ? s.store.byId(p[1], q.get("id")) : null;
            if (row != null) return html(row.getString(p[2]), p[4].isEmpty() ? para(row.getString(p[3])) : row.getString(p[3]));
        }
        for (String[] p : LISTS) {
            if (!p[0].equals(name)) continue;
            StringBuilder b = new StringBuilder("<ul>");
            for (JSONObject row : s.store.all(p[2])) b.append("<li>").append(esc(row.getString(p[3]))).append("</li>");
            return html(p[1], b.append("</ul>").toString());
        }
        return null;
    }

    private static BackendServer.Page html(String title, String body) {
        return new BackendServer.Page("text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    /** Plain text as paragraphs, one a line. */
    private static String para(String text) {
        return "<p>" + esc(text).replace("\n", "</p><p>") + "</p>";
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
