// Part of the stand-in for the app's server (see StubServer): challenges. A user creates a challenge
// for a knowledge point (one question set for all, a PIN code and an end time); others join it by
// PIN, play it, and are ranked by score (right answers) plus speed. The week's official challenges
// are made by the server itself from the curriculum.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class ChallengeApi {
    private final StubServer s;
    private final Random random = new Random();
    /** challenge id -> challenge {id, creator, pinCode, endTime, ended, rankLimit, exerciseType, point, template, official}. */
    public final Map<Long, JsonObject> challenges = new ConcurrentHashMap<>();
    /** challenge id -> user id -> their result {uid, nickname, challengeTime, exerciseId, basicScore, speedScore, totalScore}. */
    public final Map<Long, Map<String, JsonObject>> players = new ConcurrentHashMap<>();
    /** exercise id -> the challenge it is played in. */
    private final Map<Long, Long> playedIn = new ConcurrentHashMap<>();

    ChallengeApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-exercise/android/challenge";
        s.route("POST", p + "/gen", r -> view(r.uid(), create(r.uid(), r.longParam("id", 0), r.intParam("type", ExerciseApi.ORAL),
                r.longParam("endTime", 0), r.intParam("rankLimit", 10), r.intParam("limit", 10), false)));
        s.route("GET", p + "/home", r -> view(r.uid(), get(r.longParam("id", 0))));
        s.route("GET", p + "/enter", r -> view(r.uid(), byPin(r.param("pinCode", ""))));
        s.route("GET", p + "/start", r -> start(r.uid(), get(r.longParam("id", 0)), r.param("nickname", "")));
        s.route("POST", p + "/preview", r -> {
            JsonObject c = get(r.longParam("challengeId", 0));
            if (!c.get("creator").getAsString().equals(r.uid())) throw new StubServer.ApiError(403, "only the creator previews");
            return c.get("template");
        });
        s.route("PUT", p + "/column/{id}", r -> submit(r, Long.parseLong(r.pathVar("id"))));
        s.route("GET", p + "/detail", r -> detail(get(r.longParam("challengeId", 0)), r.param("ytkUserId", r.uid())));
        s.route("GET", p + "/examples", r -> examples(r.longParam("knowledgePointId", 0)));
        s.route("GET", p + "/load-more", r -> historyPage(r.uid(), r.intParam("historyType", 1), r.longParam("cursorTime", 0), r.intParam("limit", 10)));
        s.route("POST", p + "/update", r -> {
            JsonObject c = mineToChange(r.uid(), r.longParam("id", 0));
            long end = r.longParam("endTime", 0);
            if (end <= System.currentTimeMillis()) throw new StubServer.ApiError(400, "end time must be in the future");
            c.addProperty("endTime", end);
            return view(r.uid(), c);
        });
        s.route("POST", p + "/end", r -> {
            JsonObject c = mineToChange(r.uid(), r.longParam("id", 0));
            c.addProperty("ended", true);
            c.addProperty("endTime", Math.min(c.get("endTime").getAsLong(), System.currentTimeMillis()));
            return view(r.uid(), c);
        });
        s.route("GET", p + "/official", r -> official(r.uid(), r.intParam("limit", 6)));
    }

    private JsonObject get(long id) {
        JsonObject c = challenges.get(id);
        if (c == null) throw new StubServer.ApiError(404, "no challenge " + id);
        return c;
    }

    private JsonObject byPin(String pin) {
        for (JsonObject c : challenges.values()) if (c.get("pinCode").getAsString().equals(pin.trim())) return c;
        throw new StubServer.ApiError(404, "no challenge with PIN " + pin);
    }

    private JsonObject mineToChange(String uid, long id) {
        JsonObject c = get(id);
        if (!c.get("creator").getAsString().equals(uid)) throw new StubServer.ApiError(403, "not your challenge");
        if (ended(c)) throw new StubServer.ApiError(400, "challenge has ended");
        return c;
    }

    static boolean ended(JsonObject c) {
        return c.get("ended").getAsBoolean() || c.get("endTime").getAsLong() <= System.currentTimeMillis();
    }

    private String newPin() {
        while (true) {
            String pin = String.format("%06d", random.nextInt(1_000_000));
            if (challenges.values().stream().noneMatch(c -> c.get("pinCode").getAsString().equals(pin))) return pin;
        }
    }

    JsonObject create(String uid, long point, int type, long endTime, int rankLimit, int limit, boolean official) {
        if (endTime <= System.currentTimeMillis()) throw new StubServer.ApiError(400, "end time must be in the future");
        JsonObject template = HundredApi.isPoint(point) ? s.hundred.generate(uid, point, type, false)
                : s.exercise.generate(uid, point, limit, false, type);
        s.exercise.exercises.remove(template.get("id").getAsLong());
        JsonObject c = new JsonObject();
        long id = s.nextId();
        c.addProperty("id", id);
        c.addProperty("creator", official ? "" : uid);
        c.addProperty("pinCode", newPin());
        c.addProperty("endTime", endTime);
        c.addProperty("ended", false);
        c.addProperty("rankLimit", Math.max(1, rankLimit));
        c.addProperty("exerciseType", type);
        c.addProperty("point", point);
        c.addProperty("createdTime", System.currentTimeMillis());
        c.addProperty("official", official);
        c.add("template", template);
        challenges.put(id, c);
        players.put(id, new ConcurrentHashMap<>());
        return c;
    }

    private String nickname(String uid) {
        JsonObject u = s.account.users.get(uid);
        String n = u == null ? "" : u.getAsJsonObject("userVO").get("nickname").getAsString();
        return n.isEmpty() ? "Player" : n;
    }

    /** Players ordered by total score, then by who finished first. */
    private List<JsonObject> ranked(long id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : players.getOrDefault(id, Map.of()).values()) if (p.has("totalScore")) list.add(p);
        list.sort(Comparator.comparingInt((JsonObject p) -> -p.get("totalScore").getAsInt())
                .thenComparingLong(p -> p.get("challengeTime").getAsLong()));
        return list;
    }

    private Integer rankOf(long id, String uid) {
        List<JsonObject> list = ranked(id);
        for (int i = 0; i < list.size(); i++) if (list.get(i).get("uid").getAsString().equals(uid)) return i + 1;
        return null;
    }

    /** The challenge as the asking user sees it (ExerciseChallengeVO). */
    JsonObject view(String uid, JsonObject c) {
        long id = c.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("creatorBool", c.get("creator").getAsString().equals(uid));
        o.add("endTime", c.get("endTime"));
        o.addProperty("ended", ended(c));
        o.add("exerciseType", c.get("exerciseType"));
        o.add("pinCode", c.get("pinCode"));
        o.addProperty("knowledgePointName", ExerciseApi.pointName(c.get("point").getAsLong()));
        o.addProperty("participantCnt", players.get(id).size());
        JsonObject me = players.get(id).get(uid);
        if (me != null && me.has("totalScore")) o.add("exerciseVO", detail(c, uid));
        JsonArray ranks = new JsonArray();
        List<JsonObject> list = ranked(id);
        for (int i = 0; i < list.size() && i < c.get("rankLimit").getAsInt(); i++) {
            JsonObject p = list.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("rank", i + 1);
            row.addProperty("curUser", p.get("uid").getAsString().equals(uid));
            row.add("nickname", p.get("nickname"));
            row.add("challengeTime", p.get("challengeTime"));
            row.add("totalScore", p.get("totalScore"));
            row.add("ytkUserId", p.get("uid"));
            ranks.add(row);
        }
        o.add("rankingVOList", ranks);
        o.addProperty("creatorNickname", c.get("official").getAsBoolean() ? "" : nickname(c.get("creator").getAsString()));
        return o;
    }

    /** A new exercise with the challenge's questions for this player. */
    private JsonObject start(String uid, JsonObject c, String nickname) {
        if (ended(c)) throw new StubServer.ApiError(400, "challenge has ended");
        JsonObject e = c.get("template").getAsJsonObject().deepCopy();
        long exerciseId = s.nextId();
        e.addProperty("id", exerciseId);
        s.exercise.own(exerciseId, uid, e);
        playedIn.put(exerciseId, c.get("id").getAsLong());
        JsonObject p = players.get(c.get("id").getAsLong()).computeIfAbsent(uid, k -> new JsonObject());
        p.addProperty("uid", uid);
        p.addProperty("nickname", nickname.isBlank() ? nickname(uid) : nickname);
        return e;
    }

    /**
     * Marks the played exercise; the first finished play counts: basic score = share right (0-100),
     * speed score = up to 100 for an all-right play, less 5 per second per question.
     */
    private JsonObject submit(StubServer.Req r, long exerciseId) {
        Long id = playedIn.get(exerciseId);
        if (id == null) throw new StubServer.ApiError(404, "no challenge exercise " + exerciseId);
        JsonObject c = get(id);
        // The app sends {challengeId, nickname, exerciseVO}.
        JsonObject body = r.json(), played = body.has("exerciseVO") ? body.getAsJsonObject("exerciseVO") : body;
        JsonObject e = HundredApi.isPoint(c.get("point").getAsLong()) ? s.hundred.submit(r, exerciseId, played)
                : s.exercise.submit(r, exerciseId, played);
        JsonObject p = players.get(id).get(r.uid());
        if (!p.has("totalScore") && !ended(c)) {
            double speed = ExerciseApi.speed(e);
            int basic = e.get("score").getAsInt();
            int speedScore = speed < 0 ? 0 : (int) Math.max(0, Math.round(100 - 5 * speed));
            p.addProperty("exerciseId", exerciseId);
            p.addProperty("challengeTime", e.get("updatedTime").getAsLong());
            p.addProperty("basicScore", basic);
            p.addProperty("speedScore", speedScore);
            p.addProperty("totalScore", basic + speedScore);
            String creator = c.get("creator").getAsString();
            if (!creator.isEmpty() && !creator.equals(r.uid()))
                s.account.messages.computeIfAbsent(creator, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(p.get("nickname").getAsString() + " played your challenge");
        }
        return view(r.uid(), c);
    }

    /** One player's result in the challenge (ChallengeExerciseVO). */
    private JsonObject detail(JsonObject c, String uid) {
        JsonObject p = players.getOrDefault(c.get("id").getAsLong(), Map.of()).get(uid);
        if (p == null || !p.has("totalScore")) throw new StubServer.ApiError(404, "no result for this player");
        JsonObject o = new JsonObject();
        o.addProperty("avatar", "");
        o.add("nickname", p.get("nickname"));
        o.addProperty("avatarFrame", "");
        o.add("exerciseVO", s.exercise.exercises.get(p.get("exerciseId").getAsLong()));
        o.add("basicScore", p.get("basicScore"));
        o.add("speedScore", p.get("speedScore"));
        o.add("totalScore", p.get("totalScore"));
        return o;
    }

    /** Sample questions of the point, to show before creating a challenge. */
    private JsonObject examples(long point) {
        JsonArray list = new JsonArray();
        if (HundredApi.isPoint(point)) {
            // A row of the grid: the row number with three of the column numbers.
            JsonObject grid = s.hundred.generate("", point, (int) (point / 10 % 10), true);
            s.exercise.exercises.remove(grid.get("id").getAsLong());
            for (int i = 0; i < 3; i++) {
                JsonObject q = grid.getAsJsonArray("questions").get(i).getAsJsonObject();
                list.add(q.get("verticalNum").getAsInt() + "+-×".substring((int) (point % 10) - 1, (int) (point % 10)) + q.get("horizontalNum").getAsInt() + "=");
            }
        } else {
            Object[] p = ExerciseApi.point(point);
            for (int i = 0; i < 3; i++) {
                int[] ab = s.exercise.operands(p);
                list.add(ab[0] + (String) p[2] + ab[1] + "=");
            }
        }
        JsonObject o = new JsonObject();
        o.add("examples", list);
        return o;
    }

    /** Challenges the user made or played; type 2 ongoing, 3 ended, else all; newest first. */
    private JsonObject historyPage(String uid, int type, long cursor, int limit) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : challenges.values()) {
            long id = c.get("id").getAsLong();
            if (!c.get("creator").getAsString().equals(uid) && !players.get(id).containsKey(uid)) continue;
            if (type == 2 && ended(c) || type == 3 && !ended(c)) continue;
            mine.add(c);
        }
        mine.sort(Comparator.comparingLong(c -> -c.get("createdTime").getAsLong()));
        JsonArray list = new JsonArray();
        long last = 0;
        boolean more = false;
        for (JsonObject c : mine) {
            long t = c.get("createdTime").getAsLong();
            if (cursor > 0 && t >= cursor) continue;
            if (list.size() == limit) {
                more = true;
                break;
            }
            long id = c.get("id").getAsLong();
            JsonObject h = new JsonObject();
            h.addProperty("challengeId", id);
            h.addProperty("coverImage", s.baseUrl() + "/stub/cover/" + c.get("point").getAsLong());
            h.addProperty("creatorNickname", c.get("official").getAsBoolean() ? "" : nickname(c.get("creator").getAsString()));
            h.addProperty("endStatus", ended(c));
            h.add("endTime", c.get("endTime"));
            h.addProperty("knowledgePointName", ExerciseApi.pointName(c.get("point").getAsLong()));
            h.addProperty("rank", rankOf(id, uid));
            h.addProperty("challengeType", c.get("official").getAsBoolean() ? 1 : 0);
            list.add(h);
            last = t;
        }
        JsonObject o = new JsonObject();
        o.add("challengeHistoryList", list);
        o.addProperty("cursorTime", last);
        o.addProperty("hasMore", more);
        return o;
    }

    /** This week's official challenges: knowledge points taken in turn by week number, ending on Monday. */
    synchronized JsonArray official(String uid, int limit) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int week = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        long end = today.with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.MONDAY))
                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(limit, ExerciseApi.POINTS.length); i++) {
            long point = (long) ExerciseApi.POINTS[(week + i) % ExerciseApi.POINTS.length][0];
            JsonObject c = challenges.values().stream().filter(x -> x.get("official").getAsBoolean()
                    && x.get("point").getAsLong() == point && x.get("endTime").getAsLong() == end).findFirst()
                    .orElseGet(() -> create("", point, ExerciseApi.ORAL, end, 50, 10, true));
            JsonObject o = new JsonObject();
            o.add("challengeId", c.get("id"));
            o.addProperty("challenged", players.get(c.get("id").getAsLong()).containsKey(uid));
            o.addProperty("coverImage", s.baseUrl() + "/stub/cover/" + point);
            o.add("exerciseType", c.get("exerciseType"));
            o.add("endTime", c.get("endTime"));
            o.addProperty("knowledgePointName", ExerciseApi.pointName(point));
            o.add("pinCode", c.get("pinCode"));
            out.add(o);
        }
        return out;
    }
}
