// Part of the stand-in for the app's server (see StubServer): the wrong-question book. Items come
// from marked exercises and from checks/searches ("add to wrong book"); they are listed newest first,
// counted, labelled, moved between labels and deleted.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps each user's wrong-book items and labels in memory only, in per-user lists, and serves them
 * through the routes registered in the constructor. Entries are appended in insertion order and
 * share one id sequence (StubServer.nextId) with labels. The list route walks them backwards to
 * page newest first. It counts every item that matches the label and source filters, skips items
 * at or after cursorTime, and returns the last page item's dbutime as the next cursor. Check and
 * search additions are deduplicated by a key, the request body's JSON text without labelId, which
 * is stored on the entry and stripped from list output. Label lists are rebuilt per call, with the
 * fixed "No tag" label (id 1) appended and, in list responses, an "All" label (id 0). Moving an
 * item to a label id not in that rebuilt list fails with 404.
 */
public final class WrongBookApi {
    /** errorBookType values as the app's ErrorType. */
    static final int QUERY = 1, VERTICAL = 2, ORAL = 3, SEARCH = 9, TEXT_SEARCH = 10, FREQUENT = 11;

    private final StubServer s;
    /** user id -> items (ErrorVO shape), oldest first. */
    public final Map<String, List<JsonObject>> items = new ConcurrentHashMap<>();
    /** user id -> labels {id, name}. */
    public final Map<String, List<JsonObject>> labels = new ConcurrentHashMap<>();

    WrongBookApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-error-book/android";
        s.route("GET", p + "/error-book/load-more", this::list);
        s.route("DELETE", p + "/error-book/delete", r -> {
            List<Long> ids = r.ids("errorBookIds");
            mine(r.uid()).removeIf(e -> ids.contains(e.get("id").getAsLong()));
            return null;
        });
        s.route("GET", p + "/error-book/count", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("errorBookCnt", mine(r.uid()).size());
            return o;
        });
        s.route("GET", p + "/label/list", r -> labelList(r.uid(), r.intParam("sortType", 0)));
        s.route("POST", p + "/label/create", this::createLabel);
        s.route("GET", p + "/error-book/modify-label", r -> {
            long label = r.longParam("labelId", 0);
            if (label != 0 && java.util.stream.StreamSupport.stream(labelList(r.uid(), 0).getAsJsonArray("labelList").spliterator(), false).noneMatch(l -> l.getAsJsonObject().get("id").getAsLong() == label))
                throw new StubServer.ApiError(404, "no label " + label);
            JsonObject e = find(r.uid(), r.longParam("errorBookId", 0));
            if (e == null) throw new StubServer.ApiError(404, "no wrong-book item");
            e.addProperty("labelId", label);
            e.getAsJsonObject("errorBookDetail").addProperty("labelId", label);
            return null;
        });
        s.route("POST", "/leo-cm-oral/android/errorbook/add", r -> add(r.uid(), r.json()));
        s.route("POST", "/leo-cm-oral/android/errorbook/in", r -> {
            JsonObject e = findByKey(r.uid(), key(r.json()));
            return e == null ? 0L : e.get("id").getAsLong();
        });
    }

    List<JsonObject> mine(String uid) {
        return items.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private JsonObject find(String uid, long id) {
        for (JsonObject e : mine(uid)) if (e.get("id").getAsLong() == id) return e;
        return null;
    }

    /** What makes a check/search item the same item again: the image and region, or the question. */
    static String key(JsonObject b) {
        JsonObject k = b.deepCopy();
        k.remove("labelId");
        return k.toString();
    }

    private JsonObject findByKey(String uid, String key) {
        for (JsonObject e : mine(uid)) if (e.has("key") && e.get("key").getAsString().equals(key)) return e;
        return null;
    }

    private JsonObject store(String uid, int type, long labelId, JsonObject detail) {
        long id = s.nextId();
        long now = System.currentTimeMillis();
        detail.addProperty("id", id);
        detail.addProperty("dbutime", now);
        detail.addProperty("errorBookType", type);
        detail.addProperty("labelId", labelId);
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("errorBookType", type);
        e.addProperty("dbutime", now);
        e.addProperty("labelId", labelId);
        e.add("errorBookDetail", detail);
        mine(uid).add(e);
        return e;
    }

    /** Adds the wrong questions of a marked exercise; answers how many were added. */
    int addExerciseItems(String uid, JsonObject exercise, List<JsonObject> wrong) {
        int type = exercise.get("type").getAsInt() == ExerciseApi.VERTICAL ? VERTICAL : ORAL;
        for (JsonObject q : wrong) {
            JsonObject d = new JsonObject();
            d.add("exerciseId", exercise.get("id"));
            d.add("question", q.deepCopy());
            d.add("exerciseSource", exercise.get("type"));
            store(uid, type, 0, d);
        }
        return wrong.size();
    }

    /**
     * Adds a checked item ({imageId, position}: the item of that check at that region) or a searched
     * question ({queryId, index}: the item that search served, with the page's payload); the same
     * item twice keeps one entry.
     */
    private long add(String uid, JsonObject body) {
        String key = key(body);
        JsonObject old = findByKey(uid, key);
        if (old != null) return old.get("id").getAsLong();
        long label = body.has("labelId") ? body.get("labelId").getAsLong() : 0;
        JsonObject d = new JsonObject();
        int type = SEARCH;
        JsonObject item;
        if (body.has("imageId")) {
            item = s.check.itemAt(uid, body.get("imageId").getAsString(), body.getAsJsonObject("position"));
            if (item == null) throw new StubServer.ApiError(404, "no checked item at that place");
            type = QUERY;
            d.add("imageId", body.get("imageId"));
            d.addProperty("imageUrl", s.check.imageUrl(body.get("imageId").getAsString()));
            d.add("mathRegionVO", body.get("position"));
        } else {
            // The searched question as that search served it (a photo's question by its index), in
            // the fields the list shows: a typed one's item, a photo's image and region.
            String queryId = body.has("queryId") ? body.get("queryId").getAsString() : "";
            JsonObject q = s.check.served.get(queryId);
            int index = body.has("index") ? body.get("index").getAsInt() : 0;
            if (q == null || index >= q.getAsJsonArray("items").size()) throw new StubServer.ApiError(404, "no searched question");
            item = q.getAsJsonArray("items").get(index).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) d.add(e.getKey(), e.getValue());
            if (s.check.isTextQuery(queryId)) type = TEXT_SEARCH;
            else {
                d.add("imageId", q.get("image"));
                d.add("imageUrl", q.get("imageUrl"));
                d.add("mathRegionVO", item.get("position"));
            }
        }
        d.add("content", item.getAsJsonObject("data").get("content"));
        d.add("item", item);
        JsonObject e = store(uid, type, label, d);
        e.addProperty("key", key);
        return e.get("id").getAsLong();
    }

    /** The source (the list's filter) an item of this errorBookType came from. */
    static int source(int errorBookType) {
        switch (errorBookType) {
            case QUERY: return 1;
            case SEARCH: case TEXT_SEARCH: return 3;
            case FREQUENT: return 4;
            default: return 2; // the exercises' kinds: column, oral, knowledge, unit conversion, hundred tables
        }
    }

    /**
     * A page of items newest first, older than cursorTime (0 = from the newest), of one label and
     * source (errorType, the list's filter: 0 all, 1 check, 2 exercise, 3 search, 4 frequent);
     * latestOpenDiff counts items added since the list was last opened. A user whose
     * VIP has run out gets statusCode 2 (expired) and no items.
     */
    private JsonObject list(StubServer.Req r) {
        String uid = r.uid();
        long cursor = r.longParam("cursorTime", 0), label = r.longParam("labelId", 0), opened = r.longParam("latestOpenTime", 0);
        int limit = r.intParam("limit", 20), type = r.intParam("errorType", 0);
        boolean expired = s.account.vips.containsKey(uid) && !s.account.isVip(uid);
        List<JsonObject> all = mine(uid);
        JsonArray page = new JsonArray();
        int count = 0, newer = 0;
        long last = 0;
        boolean more = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i);
            if (label != 0 && e.get("labelId").getAsLong() != label) continue;
            if (type != 0 && source(e.get("errorBookType").getAsInt()) != type) continue;
            long t = e.get("dbutime").getAsLong();
            count++;
            if (opened > 0 && t > opened) newer++;
            if (expired || (cursor > 0 && t >= cursor)) continue;
            if (page.size() == limit) {
                more = true;
                continue;
            }
            JsonObject out = e.deepCopy();
            out.remove("key");
            page.add(out);
            last = t;
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("latestOpenDiff", newer);
        o.add("errorBookVOS", page);
        o.addProperty("hasMore", more);
        o.addProperty("cursorTime", last);
        o.addProperty("statusCode", expired ? 2 : 1);
        JsonObject labelVO = labelList(uid, 0);
        labelVO.getAsJsonArray("labelList").add(label(0, "All")); // the filter's chip for every label
        o.add("labelVO", labelVO);
        return o;
    }

    private static JsonObject label(long id, String name) {
        JsonObject l = new JsonObject();
        l.addProperty("id", id);
        l.addProperty("name", name);
        return l;
    }

    /**
     * The user's labels; sortType 1 puts the most used first, else the newest first. The server's
     * own "No tag" label (the app's WrongBookLabel.NONE) comes last: a user who made none still gets
     * a list, as the label dialog shows only a non-empty one (its "new tag" is how a first one is made).
     */
    private JsonObject labelList(String uid, int sortType) {
        List<JsonObject> list = new ArrayList<>(labels.getOrDefault(uid, List.of()));
        java.util.Collections.reverse(list);
        if (sortType == 1) list.sort(java.util.Comparator.comparingLong(l -> -mine(uid).stream()
                .filter(e -> e.get("labelId").getAsLong() == l.get("id").getAsLong()).count()));
        list.add(label(1, "No tag"));
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("labelList", a);
        return o;
    }

    private JsonObject createLabel(StubServer.Req r) {
        String name = r.json().has("name") ? r.json().get("name").getAsString().trim() : "";
        if (name.isEmpty()) throw new StubServer.ApiError(400, "label name missing");
        List<JsonObject> mine = labels.computeIfAbsent(r.uid(), k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        JsonObject o = new JsonObject();
        JsonObject same = mine.stream().filter(l -> l.get("name").getAsString().equals(name)).findFirst().orElse(null);
        if (same != null) {
            o.add("labelVO", same);
            o.addProperty("code", 2);
            o.addProperty("message", "Label already exists");
            return o;
        }
        JsonObject label = label(s.nextId(), name);
        mine.add(label);
        o.add("labelVO", label);
        o.addProperty("code", 1);
        o.addProperty("message", "");
        return o;
    }
}
