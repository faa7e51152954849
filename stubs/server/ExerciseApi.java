// Part of the stand-in for the app's server (see StubServer): practice. Units and knowledge points
// from a small arithmetic curriculum, exercises generated for the point asked for, answers marked
// on upload, history, rankings from submitted results, the practice streak and home recommendations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class ExerciseApi {
    /** Exercise types as the app's ExerciseType. */
    static final int VERTICAL = 1, ORAL = 2, KNOWLEDGE_USAGE = 5;

    /** Knowledge points: id, name, operator, then min/max of the first and the second number. */
    static final Object[][] POINTS = {
            {101L, "Addition within 10", "+", 0, 9, 0, 9}, {102L, "Addition within 20", "+", 2, 19, 1, 9},
            {103L, "Two-digit addition", "+", 10, 99, 10, 99}, {104L, "Three-digit addition", "+", 100, 999, 100, 999},
            {201L, "Subtraction within 10", "-", 1, 10, 0, 9}, {202L, "Subtraction within 20", "-", 10, 20, 1, 9},
            {203L, "Two-digit subtraction", "-", 20, 99, 10, 99}, {204L, "Three-digit subtraction", "-", 200, 999, 100, 999},
            {301L, "Times tables", "×", 1, 9, 1, 9}, {302L, "Two-digit times one-digit", "×", 10, 99, 2, 9},
            {303L, "Two-digit times two-digit", "×", 10, 99, 10, 99},
            {401L, "Division within the tables", "÷", 1, 9, 1, 9}, {402L, "Two-digit divided by one-digit", "÷", 2, 9, 2, 9},
    };
    static final String[] UNIT_NAMES = {"Addition", "Subtraction", "Multiplication", "Division"};

    private final StubServer s;
    private final Random random = new Random();
    /** exercise id -> the exercise as generated (with answers) or, once uploaded, as marked. */
    public final Map<Long, JsonObject> exercises = new ConcurrentHashMap<>();
    /** exercise id -> the user it was made for. */
    private final Map<Long, String> owners = new ConcurrentHashMap<>();
    /** user id -> marked results, oldest first. */
    public final Map<String, List<JsonObject>> results = new ConcurrentHashMap<>();

    ExerciseApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-exercise/android";
        s.route("GET", p + "/home/math/units", r -> units(r.intParam("exerciseType", VERTICAL)));
        s.route("GET", p + "/home/math/knowledge", r -> knowledge(r.uid(), r.longParam("id", 0)));
        s.route("POST", p + "/exercise/math", r -> generate(r.uid(), r.longParam("id", 0), r.intParam("limit", 10),
                Boolean.parseBoolean(r.param("trialExercise", "false")), r.intParam("type", ORAL)));
        s.route("PUT", p + "/exercise/oral/{id}", r -> submit(r, Long.parseLong(r.pathVar("id")), r.json()));
        s.route("PUT", p + "/exercise/column/{id}", r -> submit(r, Long.parseLong(r.pathVar("id")), r.json()));
        s.route("GET", p + "/exercise/result", r -> result(r.longParam("exerciseId", 0)));
        s.route("GET", p + "/exercise/column/result", r -> result(r.longParam("exerciseId", 0)));
        s.route("GET", p + "/history", r -> history(r.uid(), r.longParam("knowledgeId", 0), r.intParam("exerciseType", 0),
                r.intParam("limit", 10), r.longParam("cursorTime", 0)));
        s.route("GET", p + "/history/summary", r -> summary(r.uid(), r.longParam("knowledgeId", 0), r.intParam("exerciseType", 0)));
        s.route("GET", p + "/exercise/ranking-list", r -> ranking(r.uid(), r.longParam("id", 0), r.intParam("type", 0)));
        s.route("GET", p + "/home/continuous_exercise/days", r -> streak(r.uid()));
        s.route("GET", p + "/exercise/recommendation", r -> recommend(r.uid()));
    }

    static Object[] point(long id) {
        for (Object[] p : POINTS) if ((long) p[0] == id) return p;
        throw new StubServer.ApiError(404, "no knowledge point " + id);
    }

    /** The name of a practice or hundred-table point. */
    static String pointName(long id) {
        return HundredApi.isPoint(id) ? HundredApi.name(id) : (String) point(id)[1];
    }

    /** The unit a point belongs to: 1 addition ... 4 division (the app's card types). */
    static int unitOf(long pointId) {
        return (int) (pointId / 100);
    }

    private JsonObject units(int type) {
        JsonArray cards = new JsonArray();
        // Division is set out in columns as long division, which this server does not build.
        int count = type == VERTICAL ? 3 : 4;
        for (int u = 1; u <= count; u++) {
            JsonObject unit = new JsonObject();
            unit.addProperty("exerciseType", type);
            unit.addProperty("id", u);
            unit.addProperty("name", UNIT_NAMES[u - 1]);
            JsonArray units = new JsonArray();
            units.add(unit);
            JsonObject card = new JsonObject();
            card.addProperty("typeName", UNIT_NAMES[u - 1]);
            card.addProperty("type", u);
            card.add("units", units);
            cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.add("exerciseCards", cards);
        return o;
    }

    private JsonObject knowledge(String uid, long unitId) {
        JsonArray list = new JsonArray();
        for (Object[] p : POINTS) {
            if (unitOf((long) p[0]) != unitId) continue;
            List<JsonObject> mine = resultsOf(uid, (long) p[0], 0);
            JsonObject k = new JsonObject();
            k.addProperty("historyMark", mine.isEmpty() ? 0 : 1);
            k.addProperty("id", (long) p[0]);
            k.addProperty("name", (String) p[1]);
            k.addProperty("score", mine.stream().mapToInt(e -> e.get("score").getAsInt()).max().orElse(0));
            k.addProperty("coverImage", s.baseUrl() + "/stub/cover/" + p[0]);
            list.add(k);
        }
        if (list.size() == 0) throw new StubServer.ApiError(404, "no unit " + unitId);
        JsonObject o = new JsonObject();
        o.add("knowledgePoints", list);
        return o;
    }

    /** Two numbers for the point, so that subtraction stays non-negative and division comes out even. */
    int[] operands(Object[] p) {
        String op = (String) p[2];
        int a = between((int) p[3], (int) p[4]), b = between((int) p[5], (int) p[6]);
        if (op.equals("-") && a < b) return new int[]{b, a};
        if (op.equals("÷")) return new int[]{a * b, b};
        return new int[]{a, b};
    }

    private int between(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    static long compute(long a, String op, long b) {
        switch (op) {
            case "+": return a + b;
            case "-": return a - b;
            case "×": return a * b;
            default: return a / b;
        }
    }

    /** A new exercise of `limit` questions for the point (a trial has at most 3). */
    JsonObject generate(String uid, long pointId, int limit, boolean trial, int type) {
        Object[] p = point(pointId);
        int n = Math.max(1, Math.min(trial ? 3 : limit, 50));
        JsonArray questions = new JsonArray();
        for (int i = 0; i < n; i++) {
            int[] ab = operands(p);
            String op = (String) p[2];
            long answer = compute(ab[0], op, ab[1]);
            JsonObject q = type == VERTICAL ? columnQuestion(ab[0], op, ab[1], answer) : new JsonObject();
            q.addProperty("id", i + 1);
            JsonArray answers = new JsonArray();
            if (type == KNOWLEDGE_USAGE) {
                // A cloze: the second number is missing from the worked sum, and is the answer to fill in.
                q.addProperty("type", 61);
                q.addProperty("content", ab[0] + op + "\\square=" + answer);
                JsonObject blank = new JsonObject();
                blank.addProperty("type", 202);
                blank.addProperty("choice", String.valueOf(ab[1]));
                JsonArray blanks = new JsonArray();
                blanks.add(String.valueOf(ab[1]));
                blank.add("blanks", blanks);
                answers.add(blank);
            } else {
                // An oral question marks its answer slot (\square), where the app shows the written answer.
                q.addProperty("content", ab[0] + op + ab[1] + "=" + (type == VERTICAL ? "" : "\\square"));
                answers.add(String.valueOf(answer));
            }
            q.add("answers", answers);
            q.addProperty("status", 0);
            q.addProperty("costTime", 0);
            questions.add(q);
        }
        JsonObject e = new JsonObject();
        long id = s.nextId();
        e.addProperty("id", id);
        e.addProperty("type", type);
        e.addProperty("knowledgePointId", pointId);
        e.addProperty("knowledgePointName", (String) p[1]);
        e.addProperty("questionCnt", n);
        e.addProperty("correctCnt", 0);
        e.add("questions", questions);
        exercises.put(id, e);
        owners.put(id, uid);
        return e;
    }

    boolean ownedBy(long id, String uid) {
        return uid.equals(owners.get(id));
    }

    /** Keeps an exercise made elsewhere (a challenge's play) for its user, to be marked on upload. */
    void own(long id, String uid, JsonObject e) {
        exercises.put(id, e);
        owners.put(id, uid);
    }

    /** The column layout: the two numbers right-aligned, the operator, a line, then the answer cells. */
    private JsonObject columnQuestion(long a, String op, long b, long answer) {
        String sa = String.valueOf(a), sb = String.valueOf(b), sc = String.valueOf(answer);
        int width = Math.max(Math.max(sa.length(), sb.length() + 1), sc.length());
        JsonArray lines = new JsonArray();
        lines.add(row(1, width, sa, 2, null));
        lines.add(row(1, width, sb, 2, op));
        JsonObject divider = new JsonObject();
        divider.addProperty("type", 3);
        divider.add("grids", new JsonArray());
        lines.add(divider);
        lines.add(row(2, width, sc, 3, null));
        JsonObject q = new JsonObject();
        q.add("lines", lines);
        q.addProperty("length", width);
        q.addProperty("type", "+-×÷".indexOf(op) + 1);
        return q;
    }

    private static JsonObject row(int rowType, int width, String digits, int gridType, String op) {
        JsonArray grids = new JsonArray();
        for (int i = 0; i < width; i++) {
            int d = i - (width - digits.length());
            JsonObject g = new JsonObject();
            if (i == 0 && op != null) {
                g.addProperty("type", 4);
                g.addProperty("content", op);
            } else {
                g.addProperty("type", d >= 0 ? gridType : 1);
                g.addProperty("content", d >= 0 ? String.valueOf(digits.charAt(d)) : "#"); // "#": a cell left blank
            }
            grids.add(g);
        }
        JsonObject r = new JsonObject();
        r.addProperty("type", rowType);
        r.add("grids", grids);
        return r;
    }

    /** What the user answered: the question's userAnswer, else the digits written in the answer row. */
    static String userAnswer(JsonObject q) {
        if (q.has("userAnswer") && !q.get("userAnswer").isJsonNull() && !q.get("userAnswer").getAsString().isEmpty())
            return q.get("userAnswer").getAsString().trim();
        if (!q.has("lines")) return "";
        StringBuilder b = new StringBuilder();
        for (JsonElement line : q.getAsJsonArray("lines")) {
            JsonObject l = line.getAsJsonObject();
            if (l.get("type").getAsInt() != 2 || !l.has("grids")) continue;
            for (JsonElement g : l.getAsJsonArray("grids")) {
                JsonElement ua = g.getAsJsonObject().get("userAnswer");
                if (ua != null && !ua.isJsonNull()) b.append(ua.getAsString().trim());
            }
        }
        return b.toString();
    }

    /**
     * Marks an uploaded exercise against the answers it was generated with (never the client's),
     * stores the result and answers it with its score, wrong items added to the wrong book and ranking.
     */
    JsonObject submit(StubServer.Req r, long id, JsonObject upload) {
        JsonObject e = exercises.get(id);
        if (e == null || !r.uid().equals(owners.get(id))) throw new StubServer.ApiError(404, "no exercise " + id);
        if (e.has("updatedTime")) return e;
        Map<Integer, JsonObject> sent = new HashMap<>();
        if (upload.has("questions"))
            for (JsonElement q : upload.getAsJsonArray("questions")) sent.put(q.getAsJsonObject().get("id").getAsInt(), q.getAsJsonObject());
        int correct = 0;
        long cost = 0;
        List<JsonObject> wrong = new ArrayList<>();
        for (JsonElement qe : e.getAsJsonArray("questions")) {
            JsonObject q = qe.getAsJsonObject();
            JsonObject mine = sent.getOrDefault(q.get("id").getAsInt(), new JsonObject());
            String answer = userAnswer(mine);
            boolean right = false;
            for (JsonElement a : q.getAsJsonArray("answers")) // a knowledge-usage answer is {type, choice, blanks}
                right |= (a.isJsonObject() ? a.getAsJsonObject().get("choice") : a).getAsString().equals(answer);
            q.addProperty("userAnswer", answer);
            q.addProperty("status", answer.isEmpty() ? 0 : right ? 1 : -1);
            long qc = mine.has("costTime") ? mine.get("costTime").getAsLong() : 0;
            q.addProperty("costTime", qc);
            if (mine.has("lines")) q.add("lines", mine.get("lines"));
            if (mine.has("wrongScript")) q.add("wrongScript", mine.get("wrongScript")); // the wrong answer's strokes, for the wrong book
            cost += qc;
            if (right) correct++;
            else wrong.add(q);
        }
        int n = e.get("questionCnt").getAsInt();
        if (cost == 0 && upload.has("costTime")) cost = upload.get("costTime").getAsLong();
        e.addProperty("correctCnt", correct);
        e.addProperty("score", Math.round(correct * 100f / n));
        e.addProperty("costTime", cost);
        e.addProperty("updatedTime", System.currentTimeMillis());
        // The wrong book keeps oral and column items; it has no kind for knowledge-usage questions.
        if (e.get("type").getAsInt() == KNOWLEDGE_USAGE) wrong.clear();
        e.addProperty("addErrorCount", String.valueOf(s.wrongBook.addExerciseItems(r.uid(), e, wrong)));
        results.computeIfAbsent(r.uid(), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(e);
        s.misc.done(r.uid(), 5);
        long point = e.get("knowledgePointId").getAsLong();
        e.add("exerciseRankingListVO", ranking(r.uid(), point, e.get("type").getAsInt()));
        return e;
    }

    private JsonObject result(long id) {
        JsonObject e = exercises.get(id);
        if (e == null || !e.has("updatedTime")) throw new StubServer.ApiError(404, "no result for exercise " + id);
        return e;
    }

    /** The user's results for a point (0 = all) and type (0 = all), oldest first. */
    List<JsonObject> resultsOf(String uid, long point, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : results.getOrDefault(uid, List.of())) {
            if (point != 0 && e.get("knowledgePointId").getAsLong() != point) continue;
            if (type != 0 && e.get("type").getAsInt() != type) continue;
            out.add(e);
        }
        return out;
    }

    private JsonObject history(String uid, long point, int type, int limit, long cursor) {
        List<JsonObject> mine = resultsOf(uid, point, type);
        JsonArray items = new JsonArray();
        long last = 0;
        boolean more = false;
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject e = mine.get(i);
            long t = e.get("updatedTime").getAsLong();
            if (cursor > 0 && t >= cursor) continue;
            if (items.size() == limit) {
                more = true;
                break;
            }
            JsonObject data = new JsonObject();
            data.add("score", e.get("score"));
            data.add("costTime", e.get("costTime"));
            data.add("correctCnt", e.get("correctCnt"));
            JsonObject item = new JsonObject();
            item.addProperty("completionTime", t);
            item.add("type", e.get("type"));
            item.add("id", e.get("id"));
            item.add("data", data);
            items.add(item);
            last = t;
        }
        JsonObject o = new JsonObject();
        o.addProperty("cursorTime", last);
        o.addProperty("hasNext", more);
        o.add("histories", items);
        return o;
    }

    private JsonObject summary(String uid, long point, int type) {
        if (HundredApi.isPoint(point)) return s.hundred.summary(uid, point, type);
        List<JsonObject> mine = resultsOf(uid, point, type);
        JsonObject data = new JsonObject();
        data.addProperty("exerciseCnt", mine.size());
        data.addProperty("score", String.valueOf(mine.stream().mapToInt(e -> e.get("score").getAsInt()).max().orElse(0)));
        JsonObject o = new JsonObject();
        o.addProperty("name", (String) point(point)[1]);
        o.add("data", data);
        o.add("exerciseRankingListVO", ranking(uid, point, type));
        return o;
    }

    /** Seconds per question of an all-correct result (lower is faster), or -1. */
    static double speed(JsonObject e) {
        if (e.get("correctCnt").getAsInt() != e.get("questionCnt").getAsInt()) return -1;
        return Math.round(e.get("costTime").getAsLong() / 100.0 / e.get("questionCnt").getAsInt()) / 10.0;
    }

    /** This week's ranking of users by their fastest all-correct result for the point and type. */
    JsonObject ranking(String uid, long point, int type) {
        LocalDate monday = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        long start = monday.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long end = monday.plusWeeks(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        Map<String, Double> best = new HashMap<>();
        for (String user : results.keySet()) {
            for (JsonObject e : resultsOf(user, point, type)) {
                double sp = speed(e);
                if (sp < 0 || e.get("updatedTime").getAsLong() < start) continue;
                best.merge(user, sp, Math::min);
            }
        }
        List<Map.Entry<String, Double>> order = new ArrayList<>(best.entrySet());
        order.sort(Map.Entry.comparingByValue());
        JsonArray list = new JsonArray();
        Integer myRank = null;
        for (int i = 0; i < order.size(); i++) {
            String user = order.get(i).getKey();
            JsonObject u = s.account.users.get(user);
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            row.addProperty("curUser", user.equals(uid));
            row.addProperty("nickname", u == null ? "Player " + (i + 1) : u.getAsJsonObject("userVO").get("nickname").getAsString());
            row.addProperty("fastestSpeed", order.get(i).getValue());
            if (user.equals(uid)) myRank = i + 1;
            list.add(row);
        }
        List<JsonObject> mine = resultsOf(uid, point, type);
        JsonObject o = new JsonObject();
        o.addProperty("curRank", myRank);
        double last = mine.isEmpty() ? -1 : speed(mine.get(mine.size() - 1));
        o.addProperty("curSpeed", last < 0 ? null : last);
        o.addProperty("historyFastestSpeed", best.get(uid));
        o.addProperty("startTime", start);
        o.addProperty("endTime", end);
        o.addProperty("whetherOnList", myRank != null);
        o.add("rankingDetailList", list);
        return o;
    }

    /** Days in a row (up to today, or yesterday if today has none yet) with a finished exercise. */
    private JsonObject streak(String uid) {
        java.util.Set<LocalDate> days = new java.util.HashSet<>();
        for (JsonObject e : results.getOrDefault(uid, List.of()))
            days.add(java.time.Instant.ofEpochMilli(e.get("updatedTime").getAsLong()).atZone(ZoneOffset.UTC).toLocalDate());
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        boolean todayDone = days.contains(today);
        LocalDate d = todayDone ? today : today.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("days", n);
        o.addProperty("todayDone", todayDone);
        return o;
    }

    /** Points to practise next: not yet done first, then by lowest best score; hot = most done by all users. */
    private JsonObject recommend(String uid) {
        Map<Long, Integer> done = new HashMap<>();
        for (List<JsonObject> l : results.values()) for (JsonObject e : l) done.merge(e.get("knowledgePointId").getAsLong(), 1, Integer::sum);
        long hot = done.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0L);
        List<Object[]> order = new ArrayList<>(List.of(POINTS));
        order.sort(Comparator.comparingInt(p -> resultsOf(uid, (long) p[0], 0).stream()
                .mapToInt(e -> e.get("score").getAsInt()).max().orElse(-1)));
        JsonArray list = new JsonArray();
        for (Object[] p : order.subList(0, 4)) {
            JsonObject o = new JsonObject();
            o.addProperty("name", (String) p[1]);
            o.addProperty("coverImage", s.baseUrl() + "/stub/cover/" + p[0]);
            o.addProperty("knowledgePointId", (long) p[0]);
            o.addProperty("exerciseType", ORAL);
            o.addProperty("hot", (long) p[0] == hot);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("recommendKnowledgePoints", list);
        return o;
    }
}
