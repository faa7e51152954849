// Part of the stand-in for the app's server (see StubServer): the VIP curriculum missions. Each grade
// has the four arithmetic units; each knowledge point of a unit is a mission. A mission opens when the
// one before it is passed (2 stars or more); missions need VIP, except the very first, which anyone
// may try. A unit's first mission is a knowledge-usage one (its questions ask for the missing number),
// but for that free first mission, and the others are oral. Stars: 3 all right, 2 from 80%, 1 from 60%.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MissionApi {
    static final int SUCCESS = 1, NOT_VIP = 2, UNAVAILABLE = 3, NO_NEXT = 4;
    static final int GRADES = 6;

    private final StubServer s;
    /** user id -> mission id -> best stars. */
    public final Map<String, Map<Long, Integer>> best = new ConcurrentHashMap<>();
    /** mission exercise id -> mission id. */
    private final Map<Long, Long> batches = new ConcurrentHashMap<>();

    MissionApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-exercise/android";
        s.route("GET", p + "/home/mission/grade", r -> {
            JsonArray grades = new JsonArray();
            for (int g = 1; g <= GRADES; g++) grades.add(g);
            JsonObject o = new JsonObject();
            o.add("gradeList", grades);
            return o;
        });
        s.route("GET", p + "/home/mission", r -> units(r.uid(), r.intParam("grade", 1)));
        s.route("GET", p + "/mission/next", r -> next(r.uid(), r.longParam("id", 0)));
        s.route("GET", p + "/mission/exercise", r -> exercise(r.uid(), r.longParam("id", 0)));
        s.route("POST", p + "/mission/submit/batch", this::submit);
    }

    /** Missions in order: id = grade * 1000 + knowledge point id. */
    static List<Long> missions(int grade, int unit) {
        List<Long> out = new ArrayList<>();
        for (Object[] p : ExerciseApi.POINTS) if (ExerciseApi.unitOf((long) p[0]) == unit) out.add(grade * 1000L + (long) p[0]);
        return out;
    }

    private int stars(String uid, long mission) {
        return best.getOrDefault(uid, Map.of()).getOrDefault(mission, 0);
    }

    private boolean open(String uid, long mission) {
        List<Long> list = missions((int) (mission / 1000), ExerciseApi.unitOf(mission % 1000));
        int i = list.indexOf(mission);
        return i == 0 || i > 0 && stars(uid, list.get(i - 1)) > 1;
    }

    private static boolean experience(long mission) {
        return mission % 1000 == (long) ExerciseApi.POINTS[0][0];
    }

    /** The exercise type of a mission: knowledge usage for a unit's first, but the free one; else oral. */
    static int typeOf(long mission) {
        boolean first = missions((int) (mission / 1000), ExerciseApi.unitOf(mission % 1000)).indexOf(mission) == 0;
        return first && !experience(mission) ? ExerciseApi.KNOWLEDGE_USAGE : ExerciseApi.ORAL;
    }

    private JsonObject units(String uid, int grade) {
        if (grade < 1 || grade > GRADES) throw new StubServer.ApiError(404, "no grade " + grade);
        JsonArray cards = new JsonArray();
        boolean ever = false;
        for (int unit = 1; unit <= 4; unit++) {
            JsonArray list = new JsonArray();
            int got = 0, passed = 0, n = 0;
            boolean recommended = false;
            for (long m : missions(grade, unit)) {
                int st = stars(uid, m);
                ever |= best.getOrDefault(uid, Map.of()).containsKey(m);
                got += st;
                if (st > 1) passed++;
                boolean available = open(uid, m);
                JsonObject mv = new JsonObject();
                mv.addProperty("id", m);
                mv.addProperty("number", ++n);
                mv.addProperty("bestScore", st);
                mv.addProperty("exerciseType", typeOf(m));
                mv.addProperty("recommend", available && st < 2 && !recommended);
                recommended |= available && st < 2;
                mv.addProperty("available", available);
                mv.addProperty("experience", experience(m));
                list.add(mv);
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", grade * 10L + unit);
            card.addProperty("unit", unit);
            card.addProperty("unitName", ExerciseApi.UNIT_NAMES[unit - 1]);
            card.addProperty("totalScore", 3 * n);
            card.addProperty("gottenScore", got);
            card.addProperty("passedMissionNum", passed);
            card.addProperty("totalMissionNum", n);
            card.addProperty("coverImage", s.baseUrl() + "/stub/cover/" + (unit * 100 + 1));
            card.add("missionVOList", list);
            card.addProperty("available", true);
            cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.add("missionUnitCardVOList", cards);
        o.addProperty("everPracticed", ever);
        return o;
    }

    private JsonObject next(String uid, long mission) {
        List<Long> list = missions((int) (mission / 1000), ExerciseApi.unitOf(mission % 1000));
        int i = list.indexOf(mission);
        if (i < 0) throw new StubServer.ApiError(404, "no mission " + mission);
        JsonObject o = new JsonObject();
        int status = !s.account.isVip(uid) ? NOT_VIP : stars(uid, mission) < 2 ? UNAVAILABLE : i + 1 >= list.size() ? NO_NEXT : SUCCESS;
        if (status == SUCCESS) {
            o.addProperty("missionId", list.get(i + 1));
            o.addProperty("exerciseType", typeOf(list.get(i + 1)));
        }
        o.addProperty("statusCode", status);
        return o;
    }

    private JsonObject exercise(String uid, long mission) {
        JsonObject o = new JsonObject();
        int grade = (int) (mission / 1000);
        if (!missions(grade, ExerciseApi.unitOf(mission % 1000)).contains(mission)) throw new StubServer.ApiError(404, "no mission " + mission);
        if (!s.account.isVip(uid) && !experience(mission)) {
            o.addProperty("statusCode", 2);
            return o;
        }
        if (!open(uid, mission)) {
            o.addProperty("statusCode", 3);
            return o;
        }
        JsonObject e = s.exercise.generate(uid, mission % 1000, 5 + grade, false, typeOf(mission));
        JsonObject batch = new JsonObject();
        long id = s.nextId();
        batches.put(id, mission);
        batch.addProperty("missionExerciseId", id);
        batch.addProperty("missionId", mission);
        batch.addProperty("unitName", ExerciseApi.UNIT_NAMES[ExerciseApi.unitOf(mission % 1000) - 1]);
        batch.addProperty("missionNumber", missions(grade, ExerciseApi.unitOf(mission % 1000)).indexOf(mission) + 1);
        batch.add("questionCnt", e.get("questionCnt"));
        JsonArray list = new JsonArray();
        list.add(e);
        batch.add("exerciseVOList", list);
        o.addProperty("statusCode", 1);
        o.add("exerciseBatchVO", batch);
        return o;
    }

    /** Marks every exercise of the batch and scores the mission in stars; the best stars are kept. */
    private JsonObject submit(StubServer.Req r) {
        JsonObject b = r.json();
        Long mission = batches.get(b.get("missionExerciseId").getAsLong());
        if (mission == null) throw new StubServer.ApiError(404, "no mission exercise");
        int right = 0, total = 0, wrongAdded = 0;
        long cost = 0, time = 0;
        JsonArray marked = new JsonArray();
        for (JsonElement el : b.getAsJsonArray("exerciseVOList")) {
            JsonObject e = s.exercise.submit(r, el.getAsJsonObject().get("id").getAsLong(), el.getAsJsonObject());
            right += e.get("correctCnt").getAsInt();
            total += e.get("questionCnt").getAsInt();
            cost += e.get("costTime").getAsLong();
            time = e.get("updatedTime").getAsLong();
            wrongAdded += Integer.parseInt(e.get("addErrorCount").getAsString());
            marked.add(e);
        }
        float share = total == 0 ? 0 : right / (float) total;
        int stars = share == 1 ? 3 : share >= 0.8 ? 2 : share >= 0.6 ? 1 : 0;
        best.computeIfAbsent(r.uid(), k -> new ConcurrentHashMap<>()).merge(mission, stars, Math::max);
        b.addProperty("score", stars);
        b.addProperty("correctCnt", right);
        b.addProperty("questionCnt", total);
        b.addProperty("costTime", cost);
        b.addProperty("updatedTime", time);
        b.addProperty("addErrorCount", String.valueOf(wrongAdded));
        b.add("exerciseVOList", marked);
        return b;
    }
}
