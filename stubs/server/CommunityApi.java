// Part of the stand-in for the app's server (see StubServer): community Q&A. Questions asked (text
// and photos) are stored and shown to other users of the same grade; contributors are ranked by
// points for questions asked in the day, week or month; reports are kept.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommunityApi {
    /** Points for a question asked. */
    static final int ASK_POINTS = 5;
    static final String[] REPORT_REASONS = {"Wrong answer", "Unclear question", "Offensive content", "Advertising", "Other"};

    private final StubServer s;
    /** Questions, oldest first: {questionId, uid, grade, course, questionsText, imgUrls, time}. */
    public final List<JsonObject> questions = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<JsonObject> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** user id -> questions already seen on the home page. */
    private final Map<String, java.util.Set<Long>> seen = new java.util.concurrent.ConcurrentHashMap<>();

    CommunityApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-community/android";
        s.route("POST", p + "/questions/submit", this::submit);
        s.route("GET", p + "/questions/homepage-recommend/v2", r -> homeList(r.uid(), r.intParam("grade", 0)));
        s.route("GET", p + "/questions/recommend", r -> recommend(r.uid(), r.intParam("grade", 0)));
        s.route("GET", p + "/red-point/count", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", unseen(r.uid(), 0).size());
            return o;
        });
        s.route("GET", p + "/ranking-list", r -> ranking(r.uid(), r.intParam("type", 1)));
        s.route("GET", p + "/report/list", r -> {
            JsonArray a = new JsonArray();
            for (int i = 0; i < REPORT_REASONS.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("content", REPORT_REASONS[i]);
                o.addProperty("reportType", i + 1);
                a.add(o);
            }
            return a;
        });
        s.route("POST", p + "/report", r -> {
            JsonObject b = r.json();
            b.addProperty("uid", r.uid());
            reports.add(b);
            return null;
        });
    }

    private Object submit(StubServer.Req r) {
        if (!r.signedIn()) throw new StubServer.ApiError(401, "sign in to ask");
        String text = r.param("questionsText", "").trim();
        List<String> imgs = r.files.isEmpty() ? List.of() : s.misc.uploadUrls(r);
        if (text.isEmpty() && imgs.isEmpty()) throw new StubServer.ApiError(400, "empty question");
        JsonObject q = new JsonObject();
        long id = s.nextId();
        q.addProperty("questionId", id);
        q.addProperty("uid", r.uid());
        q.addProperty("grade", r.intParam("grade", 0));
        q.addProperty("course", r.intParam("course", 0));
        q.addProperty("questionsText", text);
        JsonArray a = new JsonArray();
        imgs.forEach(a::add);
        q.add("imgUrls", a);
        q.addProperty("time", System.currentTimeMillis());
        questions.add(q);
        return id;
    }

    private JsonObject user(String uid) {
        JsonObject u = s.account.users.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("avatarAddress", "");
        o.addProperty("nickname", u == null ? "" : u.getAsJsonObject("userVO").get("nickname").getAsString());
        return o;
    }

    /** Others' questions of the grade (0 = any), newest first. */
    private List<JsonObject> unseen(String uid, int grade) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject q = questions.get(i);
            if (q.get("uid").getAsString().equals(uid)) continue;
            if (grade != 0 && q.get("grade").getAsInt() != grade) continue;
            if (seen.getOrDefault(uid, java.util.Set.of()).contains(q.get("questionId").getAsLong())) continue;
            out.add(q);
        }
        return out;
    }

    private JsonArray homeList(String uid, int grade) {
        JsonArray a = new JsonArray();
        java.util.Set<Long> mine = seen.computeIfAbsent(uid, k -> java.util.concurrent.ConcurrentHashMap.newKeySet());
        for (int i = questions.size() - 1; i >= 0 && a.size() < 10; i--) {
            JsonObject q = questions.get(i);
            if (q.get("uid").getAsString().equals(uid) || grade != 0 && q.get("grade").getAsInt() != grade) continue;
            long id = q.get("questionId").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("questionId", id);
            o.add("questionsText", q.get("questionsText"));
            o.addProperty("questionsStage", 0);
            o.addProperty("hasRedPoint", !mine.contains(id));
            o.add("imgUrls", q.get("imgUrls"));
            o.add("userInfoVO", user(q.get("uid").getAsString()));
            a.add(o);
            mine.add(id);
        }
        return a;
    }

    private JsonObject recommend(String uid, int grade) {
        List<JsonObject> list = unseen(uid, grade);
        JsonObject o = new JsonObject();
        if (list.isEmpty()) return o;
        JsonObject q = list.get(0);
        o.add("userInfoVO", user(q.get("uid").getAsString()));
        o.add("questionsText", q.get("questionsText"));
        o.add("imgUrls", q.get("imgUrls"));
        o.add("questionId", q.get("questionId"));
        o.add("course", q.get("course"));
        return o;
    }

    /** type 1 day, 2 week, 3 month: points for questions asked since the period began. */
    private JsonObject ranking(String uid, int type) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate start = type == 3 ? today.withDayOfMonth(1) : type == 2 ? today.minusDays(today.getDayOfWeek().getValue() - 1) : today;
        LocalDate next = type == 3 ? start.plusMonths(1) : type == 2 ? start.plusWeeks(1) : start.plusDays(1);
        long from = start.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        Map<String, Integer> points = new HashMap<>();
        for (JsonObject q : questions) if (q.get("time").getAsLong() >= from) points.merge(q.get("uid").getAsString(), ASK_POINTS, Integer::sum);
        List<Map.Entry<String, Integer>> order = new ArrayList<>(points.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray list = new JsonArray();
        JsonObject self = null;
        for (int i = 0; i < order.size(); i++) {
            JsonObject row = rankRow(order.get(i).getKey(), i + 1, order.get(i).getValue());
            list.add(row);
            if (order.get(i).getKey().equals(uid)) self = row;
        }
        JsonObject o = new JsonObject();
        o.add("rankingList", list);
        o.addProperty("resetTime", next.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        o.add("selfRankInfo", self);
        return o;
    }

    private JsonObject rankRow(String uid, int rank, int points) {
        long asked = questions.stream().filter(q -> q.get("uid").getAsString().equals(uid)).count();
        JsonObject u = new JsonObject();
        u.addProperty("answerCnt", 0);
        u.addProperty("avatarAddress", "");
        u.addProperty("avatarFrame", "");
        u.addProperty("bestAnswerCnt", 0);
        u.addProperty("empiric", asked * ASK_POINTS);
        u.addProperty("getLikeCnt", 0);
        u.addProperty("level", 1 + (int) (asked * ASK_POINTS / 50));
        u.addProperty("nickname", user(uid).get("nickname").getAsString());
        u.addProperty("upgradeBestAnswerCnt", 0);
        u.addProperty("upgradeEmpiric", 50 - (int) (asked * ASK_POINTS % 50));
        u.addProperty("ytkUserId", uid.matches("\\d+") ? Long.parseLong(uid) : 0);
        u.addProperty("monthRankCount", 0);
        u.addProperty("weekRankCount", 0);
        u.addProperty("dayRankCount", 0);
        JsonObject o = new JsonObject();
        o.addProperty("rank", rank);
        o.addProperty("rankEmpiric", points);
        o.add("userInfo", u);
        return o;
    }
}
