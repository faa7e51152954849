// Part of the stand-in for the app's server (see StubServer): points and daily tasks, uploads.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MiscApi {
    private final StubServer s;

    /** The point tasks: id, name, kind (1 once, 2 daily, 3 sign-in), points; ids as the app's PointTask. */
    static final Object[][] TASKS = {
            {1, "First login", 1, 20}, {2, "First photo check", 1, 20}, {3, "Recommend to friends", 2, 10},
            {4, "Share a check result", 2, 5}, {5, "Complete an exercise", 2, 5}, {6, "Share an exercise result", 2, 5},
            {7, "Turn on sign-in reminders", 1, 10}, {8, "Daily sign-in", 3, 5}, {9, "Share a practice streak", 2, 5},
            {14, "First question-source upload", 1, 20},
    };
    /** user id -> task id -> time it was last done. */
    public final Map<String, Map<Integer, Long>> done = new ConcurrentHashMap<>();
    public final Map<String, Integer> points = new ConcurrentHashMap<>();
    /** user id -> tasks the server saw done (an exercise handed in, a check, a first upload), whose points the app's claim earns. */
    public final Map<String, java.util.Set<Integer>> unclaimed = new ConcurrentHashMap<>();
    /** upload name -> bytes (images, strokes). */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Feedback, NPS answers and question-source uploads, as sent (with the user id). */
    public final List<JsonObject> feedback = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<JsonObject> sources = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** user id -> video tickets; user id -> unlocked videos. */
    public final Map<String, Integer> tickets = new ConcurrentHashMap<>();
    public final Map<String, java.util.Set<String>> unlocked = new ConcurrentHashMap<>();

    MiscApi(StubServer s) {
        this.s = s;
        s.route("GET", "/leo-cm-reward/android/reward/taskList", r -> taskList(r.uid()));
        s.route("POST", "/leo-cm-reward/android/reward/points/{taskId}", r -> {
            int task = Integer.parseInt(r.pathVar("taskId"));
            if (!claim(r.uid(), task)) throw new StubServer.ApiError(400, "task " + task + " not available");
            return null;
        });
        s.route("POST", "/leo-cm-gallery/android/uploads", this::upload);
        s.route("POST", "/leo-cm-oral/android/feedback", r -> keep(r, "feedback"));
        s.route("POST", "/leo-cm-oral/android/feedback/questionnaire", r -> keep(r, "nps"));
        s.route("POST", "/leo-cm-oral/android/feedback/image", r -> {
            JsonArray a = new JsonArray();
            for (String url : uploadUrls(r)) a.add(url.substring(url.lastIndexOf('/') + 1));
            return a;
        });
        s.route("POST", "/leo-cm-oral/android/question-source/upload", this::uploadSource);
        s.route("GET", "/leo-cm-oral/android/question-source/load-more", this::sourceHistory);
        s.route("POST", "/leo-cm-oral/android/question-source/upload-exercise-book-detail", r -> {
            JsonObject b = r.json();
            JsonObject src = sources.stream().filter(x -> x.get("id").getAsLong() == b.get("id").getAsLong()
                    && x.get("uid").getAsString().equals(r.uid())).findFirst()
                    .orElseThrow(() -> new StubServer.ApiError(404, "no upload " + b.get("id")));
            if (b.has("questionImgList")) src.add("questionImgList", b.get("questionImgList"));
            if (b.has("answerImgList")) src.add("answerImgList", b.get("answerImgList"));
            return view(src);
        });
        s.route("GET", "/leo-cm-reward/android/reward/ticket/total", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("deviceId", r.deviceId().matches("\\d+") ? Long.parseLong(r.deviceId()) : 0);
            o.addProperty("ticketTotal", tickets.getOrDefault(r.uid(), 0));
            o.addProperty("ytkUserId", r.signedIn() ? Long.parseLong(r.uid()) : 0);
            return o;
        });
        s.route("POST", "/leo-cm-reward/android/reward/ticket/buy", this::buyTicket);
        s.route("GET", "/leo-cm-reward/android/consume/refund-camera", r -> 0);
        // Nothing of a signed-out device is kept apart from its user, so there is never history to merge.
        s.route("GET", "/leo-cm-exercise/android/history/mission/sync", r -> null);
        s.route("GET", "/leo-cm-exercise/android/history/mission/syncHistoryAck", r -> false);
        s.route("GET", "/stub/cover/{id}", r -> cover(r.pathVar("id")));
        s.route("GET", "/stub/uploads/{name}", r -> {
            byte[] b = uploads.get(r.pathVar("name"));
            if (b == null) throw new StubServer.ApiError(404, "no upload " + r.pathVar("name"));
            return b;
        });
    }

    /** A cover picture for a knowledge point: a square in its unit's colour (PNG). */
    private static byte[] cover(String id) throws java.io.IOException {
        int[] colours = {0x91D43C, 0xFCA313, 0x4FA3F7, 0xB37FEB};
        int unit = (int) Math.floorMod(ExerciseApi.unitOf(Long.parseLong(id)) - 1, 4);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 96; y++) img.setRGB(x, y, colours[unit]);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private Object keep(StubServer.Req r, String kind) {
        JsonObject b = r.json();
        b.addProperty("kind", kind);
        b.addProperty("uid", r.uid());
        b.addProperty("time", System.currentTimeMillis());
        feedback.add(b);
        return null;
    }

    /** A textbook's pages (sourceType 1) or a question's source: stored; the first upload earns task 14. */
    private Object uploadSource(StubServer.Req r) {
        // A book (sourceType 1) may be named by its ISBN alone; a paper needs its pictures.
        boolean byIsbn = r.intParam("sourceType", 0) == 1 && !r.param("isbn", "").isEmpty();
        if (r.files.isEmpty() && !byIsbn) throw new StubServer.ApiError(400, "no pictures");
        JsonObject src = new JsonObject();
        List<String> urls = r.files.isEmpty() ? List.of() : uploadUrls(r);
        src.addProperty("id", s.nextId());
        src.addProperty("uid", r.uid());
        src.addProperty("imageUrl", urls.isEmpty() ? "" : urls.get(0));
        src.addProperty("isbn", r.param("isbn", ""));
        src.addProperty("name", r.param("name", ""));
        src.addProperty("sourceType", r.intParam("sourceType", 0));
        src.addProperty("time", System.currentTimeMillis());
        sources.add(src);
        done(r.uid(), 14);
        return view(src);
    }

    private JsonObject view(JsonObject src) {
        JsonObject o = src.deepCopy();
        o.remove("uid");
        o.remove("time");
        o.addProperty("uploadTime", String.valueOf(src.get("time").getAsLong())); // milliseconds, as the history groups them by day
        // The book's pages are kept as the ids the app posts; they are answered as the URLs they are fetched back by.
        for (String k : new String[] {"questionImgList", "answerImgList"}) if (src.has(k)) o.add(k, s.gson.toJsonTree(urls(src.get(k))));
        return o;
    }

    private JsonObject sourceHistory(StubServer.Req r) {
        long cursor = r.longParam("cursorTime", 0);
        int limit = r.intParam("limit", 20), type = r.intParam("sourceType", 0);
        JsonArray page = new JsonArray();
        long last = 0;
        boolean more = false;
        for (int i = sources.size() - 1; i >= 0; i--) {
            JsonObject src = sources.get(i);
            long t = src.get("time").getAsLong();
            if (!src.get("uid").getAsString().equals(r.uid()) || type != 0 && src.get("sourceType").getAsInt() != type) continue;
            if (cursor > 0 && t >= cursor) continue;
            if (page.size() == limit) {
                more = true;
                break;
            }
            page.add(view(src));
            last = t;
        }
        JsonObject o = new JsonObject();
        o.addProperty("cursorTime", String.valueOf(last));
        o.add("data", page);
        o.addProperty("hasMore", more);
        o.addProperty("limit", limit);
        return o;
    }

    /**
     * Spends a ticket to unlock a video (once); answers the code the video's unlock reads: 200
     * unlocked (or already so), 410 no ticket left.
     */
    private synchronized Object buyTicket(StubServer.Req r) {
        String video = r.json().has("goodsKey") ? r.json().get("goodsKey").getAsString() : "";
        java.util.Set<String> mine = unlocked.computeIfAbsent(r.uid(), k -> ConcurrentHashMap.newKeySet());
        int have = tickets.getOrDefault(r.uid(), 0);
        if (!mine.contains(video)) {
            if (have < 1) return 410;
            tickets.put(r.uid(), --have);
            mine.add(video);
        }
        return 200;
    }

    private static long startOfTomorrow(long time) {
        LocalDate day = java.time.Instant.ofEpochMilli(time).atZone(ZoneOffset.UTC).toLocalDate();
        return day.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    private Object[] task(int id) {
        for (Object[] t : TASKS) if ((int) t[0] == id) return t;
        return null;
    }

    /** Whether the task can be done now: once-tasks once, daily tasks and sign-in once a day. */
    private boolean available(String uid, Object[] t) {
        Long last = done.getOrDefault(uid, Map.of()).get((int) t[0]);
        if (last == null) return true;
        return (int) t[2] != 1 && System.currentTimeMillis() >= startOfTomorrow(last);
    }

    /** Records a done task and adds its points; false if it was not available. */
    synchronized boolean award(String uid, int taskId) {
        Object[] t = task(taskId);
        if (t == null || !available(uid, t)) return false;
        done.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).put(taskId, System.currentTimeMillis());
        points.merge(uid, (int) t[3], Integer::sum);
        return true;
    }

    /** Marks a task the server sees done (5 an exercise, 2 a check, 14 an upload) as done but not yet claimed. */
    void done(String uid, int taskId) {
        unclaimed.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet()).add(taskId);
    }

    /** The app's claim: a task the server sees done earns its points only once it was done; false if not available. */
    synchronized boolean claim(String uid, int taskId) {
        java.util.Set<Integer> mine = unclaimed.get(uid);
        if ((taskId == 5 || taskId == 2 || taskId == 14) && (mine == null || !mine.remove(taskId))) return false;
        return award(uid, taskId);
    }

    /** Spends points (e.g. for a video ticket or goods); false if the user has too few. */
    synchronized boolean spend(String uid, int cost) {
        int have = points.getOrDefault(uid, 0);
        if (have < cost) return false;
        points.put(uid, have - cost);
        return true;
    }

    private JsonObject taskList(String uid) {
        JsonArray list = new JsonArray();
        for (Object[] t : TASKS) {
            Long last = done.getOrDefault(uid, Map.of()).get((int) t[0]);
            JsonObject o = new JsonObject();
            o.addProperty("taskId", (int) t[0]);
            o.addProperty("taskName", (String) t[1]);
            o.addProperty("taskType", (int) t[2]);
            o.addProperty("points", (int) t[3]);
            o.addProperty("done", !available(uid, t));
            o.addProperty("availableTime", last == null ? -1 : (int) t[2] == 1 ? Long.MAX_VALUE : startOfTomorrow(last));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalPoints", points.getOrDefault(uid, 0));
        o.add("taskList", list);
        return o;
    }

    /** Stores each uploaded file; answers the id (or ids, for several) that it is fetched back by. */
    Object upload(StubServer.Req r) {
        if (r.files.isEmpty()) throw new StubServer.ApiError(400, "no file");
        JsonArray names = new JsonArray();
        for (byte[] b : r.files.values()) {
            String name = r.param("pathPrefix", "img").replaceAll("[^A-Za-z0-9_-]", "") + s.nextId();
            uploads.put(name, b);
            names.add(name);
        }
        return names.size() == 1 ? names.get(0).getAsString() : names;
    }

    List<String> uploadUrls(StubServer.Req r) {
        return urls(upload(r));
    }

    /** The URL of each upload id (one id, or an array of them). */
    List<String> urls(Object o) {
        if (o instanceof String) return List.of(s.baseUrl() + "/stub/uploads/" + o);
        List<String> urls = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : (JsonArray) o) urls.add(s.baseUrl() + "/stub/uploads/" + e.getAsString());
        return urls;
    }
}
