// Part of the stand-in for the app's server (see StubServer): the hundred-table drill. A 5x5 or 10x10
// grid of sums from random row and column numbers; on upload a cell counts as right if it was
// answered with no wrong tries; history and ranking go with the other practice results.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HundredApi {
    /** Exercise types as the app's ExerciseType: 5x5 and 10x10 grids. */
    static final int FIVE = 3, TEN = 4;
    static final String[] OPERATORS = {"Addition", "Subtraction", "Multiplication"};

    private final StubServer s;

    HundredApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-exercise/android";
        s.route("GET", p + "/home/hundred_tables/units", r -> home(r.uid(), r.intParam("exerciseType", FIVE)));
        s.route("POST", p + "/exercise/hundred_tables", r -> generate(r.uid(), r.longParam("id", 0), r.intParam("type", FIVE),
                Boolean.parseBoolean(r.param("trialExercise", "false"))));
        s.route("PUT", p + "/exercise/hundred_tables/{id}", r -> submit(r, Long.parseLong(r.pathVar("id")), r.json()));
        s.route("GET", p + "/exercise/hundred_tables/result", r -> {
            JsonObject e = s.exercise.exercises.get(r.longParam("exerciseId", 0));
            if (e == null || !e.has("updatedTime")) throw new StubServer.ApiError(404, "no result");
            return e;
        });
        // The strokes of a drill are kept as sent and fetched back by the address answered.
        s.route("POST", "/leo-cm-gallery/android/uploads/stream", r -> {
            JsonObject b = r.json();
            String name = "stream" + s.nextId();
            s.misc.uploads.put(name, b.get("stream").getAsString().getBytes(StandardCharsets.UTF_8));
            // The app reads this answer with Gson, so the address goes as a JSON string.
            return new com.google.gson.JsonPrimitive(s.baseUrl() + "/stub/uploads/" + name);
        });
    }

    /** Hundred-table points: id 500 + type * 10 + operator (1 add, 2 subtract, 3 multiply). */
    static boolean isPoint(long id) {
        return id / 100 == 5 && (id / 10 % 10 == FIVE || id / 10 % 10 == TEN) && id % 10 >= 1 && id % 10 <= 3;
    }

    static String name(long id) {
        return OPERATORS[(int) (id % 10) - 1] + (id / 10 % 10 == FIVE ? " 5×5" : " 10×10");
    }

    private JsonObject home(String uid, int type) {
        JsonArray cards = new JsonArray();
        for (int op = 1; op <= 3; op++) {
            long id = 500 + type * 10 + op;
            JsonObject rank = s.exercise.ranking(uid, id, type);
            JsonObject info = new JsonObject();
            info.add("curRank", rank.get("curRank"));
            info.add("fastestSpeed", rank.get("historyFastestSpeed"));
            info.addProperty("rankingListExist", rank.getAsJsonArray("rankingDetailList").size() > 0);
            JsonObject point = new JsonObject();
            point.addProperty("id", id);
            point.addProperty("name", name(id));
            point.add("homePageExerciseRankInfoVO", info);
            JsonArray points = new JsonArray();
            points.add(point);
            JsonObject card = new JsonObject();
            card.addProperty("type", op);
            card.addProperty("typeName", OPERATORS[op - 1]);
            card.add("knowledgePoints", points);
            cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.addProperty("exerciseType", type);
        o.add("hundredTablesCards", cards);
        return o;
    }

    private static JsonArray numbers(int size) {
        List<Integer> n = new ArrayList<>();
        for (int i = 1; i <= 10; i++) n.add(i);
        Collections.shuffle(n);
        JsonArray a = new JsonArray();
        for (int i = 0; i < size; i++) a.add(n.get(i));
        return a;
    }

    JsonObject generate(String uid, long id, int type, boolean trial) {
        if (!isPoint(id)) throw new StubServer.ApiError(404, "no hundred-table point " + id);
        int size = type == TEN && !trial ? 10 : 5, op = (int) (id % 10);
        JsonArray h = numbers(size), v = numbers(size), questions = new JsonArray();
        for (JsonElement ve : v) {
            for (JsonElement he : h) {
                int a = ve.getAsInt(), b = he.getAsInt();
                JsonObject q = new JsonObject();
                q.addProperty("answer", String.valueOf(op == 1 ? a + b : op == 2 ? Math.abs(a - b) : a * b));
                q.addProperty("horizontalNum", b);
                q.addProperty("verticalNum", a);
                q.addProperty("operator", op);
                q.addProperty("errorCnt", 0);
                questions.add(q);
            }
        }
        JsonObject e = new JsonObject();
        long eid = s.nextId();
        e.addProperty("id", eid);
        e.addProperty("type", type);
        e.addProperty("knowledgePointId", id);
        e.addProperty("knowledgePointName", name(id));
        e.addProperty("questionCnt", questions.size());
        e.addProperty("correctCnt", 0);
        e.add("questions", questions);
        e.add("horizontalNums", h);
        e.add("verticalNums", v);
        s.exercise.own(eid, uid, e);
        return e;
    }

    /** Right = answered (a time spent) with no wrong tries; the answer key stays the server's. */
    JsonObject submit(StubServer.Req r, long id, JsonObject up) {
        JsonObject e = s.exercise.exercises.get(id);
        if (e == null || !s.exercise.ownedBy(id, r.uid())) throw new StubServer.ApiError(404, "no exercise " + id);
        if (e.has("updatedTime")) return e;
        JsonArray sent = up.has("questions") ? up.getAsJsonArray("questions") : new JsonArray();
        JsonArray mine = e.getAsJsonArray("questions");
        int right = 0;
        long cost = 0;
        for (int i = 0; i < mine.size() && i < sent.size(); i++) {
            JsonObject q = mine.get(i).getAsJsonObject(), u = sent.get(i).getAsJsonObject();
            long c = u.has("costTime") ? u.get("costTime").getAsLong() : 0;
            int errors = u.has("errorCnt") && !u.get("errorCnt").isJsonNull() ? u.get("errorCnt").getAsInt() : 0;
            q.addProperty("costTime", c);
            q.addProperty("errorCnt", errors);
            if (u.has("wrongAnswer")) q.add("wrongAnswer", u.get("wrongAnswer"));
            cost += c;
            if (c > 0 && errors == 0) right++;
        }
        if (up.has("ossAddress")) e.add("ossAddress", up.get("ossAddress"));
        e.addProperty("correctCnt", right);
        e.addProperty("score", Math.round(right * 100f / mine.size()));
        e.addProperty("costTime", cost);
        e.addProperty("updatedTime", System.currentTimeMillis());
        e.addProperty("addErrorCount", "0");
        s.exercise.results.computeIfAbsent(r.uid(), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(e);
        s.misc.done(r.uid(), 5);
        e.add("exerciseRankingListVO", s.exercise.ranking(r.uid(), e.get("knowledgePointId").getAsLong(), e.get("type").getAsInt()));
        return e;
    }

    /** Average time per cell over the user's drills of this point, row by row over the 9×9 grid the history lays it out on (0: never answered). */
    JsonObject summary(String uid, long point, int type) {
        Map<String, long[]> times = new HashMap<>();
        for (JsonObject e : s.exercise.resultsOf(uid, point, type)) {
            for (JsonElement qe : e.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                if (q.get("costTime").getAsLong() == 0) continue;
                String key = q.get("verticalNum") + "," + q.get("horizontalNum");
                long[] t = times.computeIfAbsent(key, k -> new long[2]);
                t[0] += q.get("costTime").getAsLong();
                t[1]++;
            }
        }
        int op = (int) (point % 10);
        JsonArray a = new JsonArray();
        for (int v = 1; v <= 9 && !times.isEmpty(); v++) {
            for (int h = 1; h <= 9; h++) {
                long[] t = times.get(v + "," + h);
                JsonObject o = new JsonObject();
                o.addProperty("verticalNum", v);
                o.addProperty("horizontalNum", h);
                o.addProperty("operator", op);
                o.addProperty("answer", op == 1 ? v + h : op == 2 ? Math.abs(v - h) : v * h);
                o.addProperty("avgCostTime", t == null ? 0 : t[0] / t[1]);
                a.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("historySpeedVOList", a);
        JsonObject o = new JsonObject();
        o.addProperty("name", name(point));
        o.add("data", data);
        o.add("exerciseRankingListVO", s.exercise.ranking(uid, point, type));
        return o;
    }
}
