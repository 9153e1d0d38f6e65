package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's in-memory store. The data file's top-level arrays are its tables (rows
 * are JSON objects with an "id") and its top-level objects are single settings; what the app posts
 * is added to the same tables for as long as the server runs.
 */
public class Store {
    private final JSONObject data;
    private final Map<String, Long> ids = new HashMap<>();

    Store(JSONObject data) {
        this.data = data;
    }

    private JSONArray table(String name) {
        JSONArray t = data.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            data.put(name, t);
        }
        return t;
    }

    /** A single setting of the data file, e.g. "init". */
    public synchronized JSONObject obj(String name) {
        return data.getJSONObject(name);
    }

    public synchronized List<JSONObject> all(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < table(table).size(); i++) rows.add(table(table).getJSONObject(i));
        return rows;
    }

    /** Rows whose field equals the value (compared as text, so 3 matches "3"). */
    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : all(table)) {
            if (String.valueOf(o.get(field)).equals(String.valueOf(value))) rows.add(o);
        }
        return rows;
    }

    public synchronized JSONObject first(String table, String field, Object value) {
        List<JSONObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized JSONObject byId(String table, Object id) {
        return first(table, "id", id);
    }

    /** The row with this id, or a refusal the app shows as "不存在". */
    public synchronized JSONObject need(String table, Object id) {
        JSONObject o = byId(table, id);
        if (o == null) throw new BackendServer.Fail("内容不存在");
        return o;
    }

    /** Adds the row, giving it the next id of its table when it has none. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        if (row.get("id") == null) row.put("id", nextId(table));
        table(table).add(row);
        return row;
    }

    public synchronized boolean remove(String table, Object id) {
        return table(table).remove(byId(table, id));
    }

    /** One more than the highest id the table has held. */
    public synchronized long nextId(String table) {
        long max = ids.containsKey(table) ? ids.get(table) : 0;
        for (JSONObject o : all(table)) {
            Long id = o.getLong("id");
            if (id != null && id > max) max = id;
        }
        ids.put(table, max + 1);
        return max + 1;
    }

    /** Page `page` (from 1) of `size` rows; past the end gives an empty list. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
