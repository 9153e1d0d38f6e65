package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The backend stand-in's endpoints for the community (HttpApi.Circles): topic types and seed
 * topics from the data file ("circlesType", "circlesTopic", "circlesComment"); what accounts post,
 * comment, reply, praise and report is kept in the same tables ("circlesPraise", "circlesReport").
 * A topic row keeps its author (accountId, nickname, logo, imAccount, location, tag) as it was
 * when posted; a deleted topic stays, marked deleted, so comments on it can say so.
 */
class CirclesApi {
    static void register(BackendServer s) {
        Store st = s.store;
        s.get("farmerTopic/topic", r -> st.all("circlesType"));
        s.get("farmerTopic/my/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : st.where("circlesTopic", "accountId", u.get("id"))) {
                if (!t.getBooleanValue("deleted")) rows.add(topic(st, t, u));
            }
            return page(rows, r);
        });
        s.get("farmerTopic/my/comment/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : st.where("circlesComment", "accountId", u.get("id"))) {
                JSONObject o = new JSONObject();
                o.put("id", c.get("id"));
                o.put("farmerTopic", topic(st, st.need("circlesTopic", c.get("topicId")), u));
                o.put("toNickname", c.get("toNickname"));
                o.put("content", c.get("content"));
                o.put("createTime", c.get("createTime"));
                rows.add(o);
            }
            return page(rows, r);
        });
        s.get("farmerTopic/comment/list/{topicId}", r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : st.where("circlesComment", "topicId", r.p("topicId"))) {
                if (c.get("rootId") != null) continue;
                JSONObject o = comment(c);
                JSONArray children = new JSONArray();
                for (JSONObject reply : st.where("circlesComment", "rootId", c.get("id"))) children.add(comment(reply));
                o.put("children", children);
                rows.add(o);
            }
            return page(rows, r);
        });
        s.get("farmerTopic", r -> {
            List<JSONObject> rows = new ArrayList<>();
            String type = r.q("topicId");
            for (JSONObject t : st.all("circlesTopic")) {
                if (!t.getBooleanValue("deleted") && (type == null || type.equals(t.getString("typeId")))) {
                    rows.add(topic(st, t, r.userOrNull()));
                }
            }
            return page(rows, r);
        });
        s.get("farmerTopic/{id}", r -> {
            JSONObject t = live(st, r.p("id"));
            t.put("readNumber", t.getIntValue("readNumber") + 1);
            return topic(st, t, r.userOrNull());
        });
        s.post("farmerTopic", r -> {
            JSONObject u = r.user(), t = new JSONObject();
            fill(st, t, r.body());
            t.put("accountId", u.get("id"));
            t.put("nickname", u.get("nickname"));
            t.put("logo", u.get("logo"));
            t.put("imAccount", "PROD_" + u.get("tel"));
            t.put("location", u.get("locationCity") != null ? u.get("locationCity") : u.get("cityName"));
            t.put("tag", u.getBooleanValue("certification") ? "cert.png" : null);
            t.put("createTime", now());
            st.insert("circlesTopic", t);
            return null;
        });
        s.put("farmerTopic/{id}", r -> {
            fill(st, own(st, r.user(), r.p("id")), r.body());
            return null;
        });
        s.put("farmerTopic/delete/topic/{id}", r -> {
            own(st, r.user(), r.p("id")).put("deleted", true);
            return null;
        });
        s.put("farmerTopic/{id}/praise", r -> {
            JSONObject u = r.user();
            live(st, r.p("id"));
            if (praise(st, r.p("id"), u) == null) {
                JSONObject p = new JSONObject();
                p.put("topicId", r.p("id"));
                p.put("accountId", u.get("id"));
                st.insert("circlesPraise", p);
            }
            return null;
        });
        s.put("farmerTopic/{id}/unPraise", r -> {
            JSONObject p = praise(st, r.p("id"), r.user());
            if (p != null) st.remove("circlesPraise", p.get("id"));
            return null;
        });
        s.post("farmerTopic/comment/save/{topicId}", r -> {
            JSONObject u = r.user(), b = r.body(), c = new JSONObject();
            live(st, r.p("topicId"));
            if (b.getString("content") == null || b.getString("content").trim().isEmpty()) {
                throw new BackendServer.Fail("请输入评论内容");
            }
            if (b.get("parentId") != null) {
                JSONObject parent = st.need("circlesComment", b.get("parentId"));
                c.put("rootId", parent.get("rootId") != null ? parent.get("rootId") : parent.get("id"));
                c.put("toNickname", parent.get("nickname"));
            }
            c.put("topicId", r.p("topicId"));
            c.put("accountId", u.get("id"));
            c.put("nickname", u.get("nickname"));
            c.put("logo", u.get("logo"));
            c.put("imAccount", "PROD_" + u.get("tel"));
            c.put("content", b.getString("content"));
            c.put("imagesList", b.get("parentId") == null ? b.getJSONArray("imageList") : new JSONArray());
            c.put("createTime", now());
            st.insert("circlesComment", c);
            return null;
        });
        s.put("farmerTopic/delete/comment/{id}", r -> {
            JSONObject c = st.need("circlesComment", r.p("id"));
            if (!String.valueOf(c.get("accountId")).equals(String.valueOf(r.user().get("id")))) {
                throw new BackendServer.Fail("只能删除自己的评论");
            }
            for (JSONObject reply : st.where("circlesComment", "rootId", c.get("id"))) st.remove("circlesComment", reply.get("id"));
            st.remove("circlesComment", c.get("id"));
            return null;
        });
        s.post("report", r -> {
            JSONObject u = r.user(), b = r.body();
            int type = b.getIntValue("type");
            if (type == 2) live(st, b.get("caseId"));
            else if (type == 3) st.need("circlesComment", b.get("caseId"));
            else if (type != 1) throw new BackendServer.Fail("举报类型不正确");
            if (b.getString("reason") == null || b.getString("reason").isEmpty()) throw new BackendServer.Fail("请选择举报的类型");
            b.put("accountId", u.get("id"));
            b.put("createTime", now());
            st.insert("circlesReport", b);
            return null;
        });
    }

    /** The topic as CirclesListEntity reads it, with the viewer's praise and the counts. */
    private static JSONObject topic(Store st, JSONObject t, JSONObject viewer) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "title", "content", "imAccount", "nickname", "createTime", "location", "logo", "tag", "readNumber"}) {
            o.put(k, t.get(k));
        }
        JSONObject type = st.byId("circlesType", t.get("typeId"));
        o.put("topicName", type == null ? null : type.get("name"));
        o.put("imageList", t.getJSONArray("imageList") == null ? new JSONArray() : t.getJSONArray("imageList"));
        o.put("commentNumber", st.where("circlesComment", "topicId", t.get("id")).size());
        o.put("praiseCnt", st.where("circlesPraise", "topicId", t.get("id")).size());
        o.put("praise", viewer != null && praise(st, t.get("id"), viewer) != null);
        o.put("deleted", t.getBooleanValue("deleted"));
        return o;
    }

    private static JSONObject comment(JSONObject c) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "imAccount", "nickname", "createTime", "content", "toNickname", "logo", "imagesList"}) {
            o.put(k, c.get(k));
        }
        o.put("children", new JSONArray());
        return o;
    }

    private static JSONObject praise(Store st, Object topicId, JSONObject u) {
        for (JSONObject p : st.where("circlesPraise", "topicId", topicId)) {
            if (String.valueOf(p.get("accountId")).equals(String.valueOf(u.get("id")))) return p;
        }
        return null;
    }

    /** The topic, unless it is missing or deleted. */
    private static JSONObject live(Store st, Object id) {
        JSONObject t = st.need("circlesTopic", id);
        if (t.getBooleanValue("deleted")) throw new BackendServer.Fail("动态已删除");
        return t;
    }

    /** The caller's own live topic. */
    private static JSONObject own(Store st, JSONObject u, long id) {
        JSONObject t = live(st, id);
        if (!String.valueOf(t.get("accountId")).equals(String.valueOf(u.get("id")))) throw new BackendServer.Fail("只能修改自己的动态");
        return t;
    }

    /** Type, title, content and images of a CirclesPostForm; the type must exist. */
    private static void fill(Store st, JSONObject t, JSONObject form) {
        if (form.getString("title") == null || form.getString("title").isEmpty()) throw new BackendServer.Fail("请填写动态标题！");
        if (form.getString("content") == null || form.getString("content").isEmpty()) throw new BackendServer.Fail("请填写动态内容！");
        if (st.byId("circlesType", form.get("topicId")) == null) throw new BackendServer.Fail("请选择话题");
        t.put("typeId", form.get("topicId"));
        t.put("title", form.getString("title"));
        t.put("content", form.getString("content"));
        t.put("imageList", form.getJSONArray("images") == null ? new JSONArray() : form.getJSONArray("images"));
    }

    /** Newest first, then page pageNum of pageSize. */
    private static List<JSONObject> page(List<JSONObject> rows, BackendServer.Req r) {
        Collections.reverse(rows);
        return Store.page(rows, r.qi("pageNum", 1), r.qi("pageSize", 10));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
