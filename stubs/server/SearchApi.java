// Part of the stand-in for the app's server (see StubServer): the endpoints whose answers the app
// reads through its NeedDecode converter (photo search, single-box search, questions by token, home
// videos), so they are encoded with the app's own codec.GzipCodec. A photo search takes the photo's
// text as CheckApi does and answers each question by computing it. This server has no video library.
package stubserver;

import codec.GzipCodec;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class SearchApi {
    private final StubServer s;

    SearchApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-oral/android/evaluations";
        s.route("POST", p + "/check/search/v2", r -> encoded(search(r, r.files.isEmpty() ? null : r.files.values().iterator().next())));
        s.route("POST", p + "/check/single_box_search", r -> encoded(search(r, r.files.isEmpty() ? null : r.files.values().iterator().next())));
        s.route("POST", p + "/questions", r -> encoded(questions(r.uid(), r.param("tokens", ""))));
        s.route("GET", "/leo-cm-activity/android/video", r -> {
            long id = r.longParam("videoId", 0);
            if (id < 1 || id > VIDEOS.length) throw new StubServer.ApiError(404, "no video " + id);
            return encoded(video(r.uid(), id));
        });
        s.route("GET", "/leo-cm-activity/android/video/homepage", r -> {
            JsonArray videos = new JsonArray();
            for (int id = 1; id <= VIDEOS.length; id++) videos.add(video(r.uid(), id));
            JsonObject o = new JsonObject();
            o.add("videos", videos);
            return encoded(o);
        });
    }

    /** The explanation videos; each plays its trial part until a ticket unlocks it. */
    private static final String[] VIDEOS = {"Adding within 10", "Column subtraction"};

    private JsonObject video(String uid, long id) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("title", VIDEOS[(int) id - 1]);
        v.addProperty("available", s.misc.unlocked.getOrDefault(uid, java.util.Set.of()).contains(String.valueOf(id)));
        v.addProperty("url", s.baseUrl() + "/stub/video/" + id + ".mp4");
        v.addProperty("demoUrl", s.baseUrl() + "/stub/video/" + id + "-trial.mp4");
        v.addProperty("thumbnailUrl", s.baseUrl() + "/stub/cover/" + id);
        v.addProperty("videoDuration", 60_000L);
        v.addProperty("videoSize", 1_000_000L);
        return v;
    }

    /** The answer as the app's NeedDecode converter reads it. */
    private byte[] encoded(Object answer) {
        String json = answer instanceof JsonElement ? answer.toString() : s.gson.toJson(answer);
        return GzipCodec.INSTANCE.compress(json.getBytes(StandardCharsets.UTF_8));
    }

    /** Each question of the photo, answered: the item's token is queryId:index. */
    private JsonObject search(StubServer.Req r, byte[] image) {
        if (image == null) throw new StubServer.ApiError(400, "no image");
        String imageId = "search" + s.nextId();
        s.misc.uploads.put(imageId, image);
        JsonArray items = new JsonArray();
        int i = 0;
        for (String line : s.check.recognise(image)) {
            String question = line.split("=")[0];
            Double value = CheckApi.Arith.eval(question);
            if (value == null) continue;
            items.add(CheckApi.markLine(question + "=" + CheckApi.Arith.format(value), i++));
        }
        JsonObject q = s.check.result(r.uid(), imageId, items, items.size(), 2);
        for (int k = 0; k < items.size(); k++) {
            // Each a searched question (qType 2) that matches one stored question, itself, by its
            // token, with the computed answer as its solution.
            JsonObject item = items.get(k).getAsJsonObject();
            JsonObject data = item.getAsJsonObject("data");
            String token = q.get("queryId").getAsString() + ":" + k;
            data.addProperty("token", token);
            JsonArray tokens = new JsonArray();
            tokens.add(token);
            data.add("questionTokens", tokens);
            data.addProperty("solution", data.get("content").getAsString());
            item.addProperty("qType", 2);
        }
        if (Boolean.parseBoolean(r.param("noHistory", "false"))) s.check.mine(r.uid()).remove(q);
        s.check.redress(r, image, q);
        return q;
    }

    /** The searched questions named by comma-separated tokens, with their answers. */
    private JsonArray questions(String uid, String tokens) {
        JsonArray out = new JsonArray();
        List<JsonObject> mine = s.check.mine(uid);
        for (String token : tokens.split(",")) {
            String[] parts = token.trim().split(":");
            if (parts.length != 2) continue;
            for (JsonObject q : mine) {
                if (!q.get("queryId").getAsString().equals(parts[0])) continue;
                JsonArray items = q.getAsJsonArray("items");
                int k = Integer.parseInt(parts[1]);
                if (k < items.size()) out.add(items.get(k).getAsJsonObject().getAsJsonObject("data"));
            }
        }
        return out;
    }
}
