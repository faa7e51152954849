package stubserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Test;

/** The stub server over plain HTTP: what it answers is computed from the requests and kept per user. */
public class StubServerTest {
    private final StubServer server = start();
    private final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    private static StubServer start() {
        try {
            return StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonElement call(String method, String path, String type, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (type != null) b.header("Content-Type", type);
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), 200, r.statusCode());
        return r.body().isEmpty() ? null : JsonParser.parseString(r.body());
    }

    @Test
    public void anExerciseIsGeneratedForItsPointAndMarkedByTheServer() throws Exception {
        call("POST", "/leo-cm-auth/android/user-devices", "application/x-www-form-urlencoded", "device=test-device");
        JsonObject e = call("POST", "/leo-cm-exercise/android/exercise/math", "application/x-www-form-urlencoded",
                "id=301&limit=4&trialExercise=false&type=2").getAsJsonObject();
        assertEquals("Times tables", e.get("knowledgePointName").getAsString());
        JsonArray qs = e.getAsJsonArray("questions");
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i).getAsJsonObject();
            String[] ab = q.get("content").getAsString().replace("=\\square", "").split("×");
            int product = Integer.parseInt(ab[0]) * Integer.parseInt(ab[1]);
            assertEquals(String.valueOf(product), q.getAsJsonArray("answers").get(0).getAsString());
            q.addProperty("userAnswer", String.valueOf(i == 0 ? product + 1 : product));
            q.addProperty("costTime", 1000);
        }
        JsonObject marked = call("PUT", "/leo-cm-exercise/android/exercise/oral/" + e.get("id").getAsLong(),
                "application/json", e.toString()).getAsJsonObject();
        assertEquals(3, marked.get("correctCnt").getAsInt());
        assertEquals(75, marked.get("score").getAsInt());
        assertEquals(-1, marked.getAsJsonArray("questions").get(0).getAsJsonObject().get("status").getAsInt());
        JsonObject book = call("GET", "/leo-cm-error-book/android/error-book/count", null, null).getAsJsonObject();
        assertEquals(1, book.get("errorBookCnt").getAsInt());
    }

    @Test
    public void aCheckMarksEachSumOfThePageByComputingIt() {
        JsonArray items = new JsonArray();
        String[] page = {"3+4=7", "12-5=8", "6×7=", "(2+3)×4=20"};
        for (int i = 0; i < page.length; i++) items.add(CheckApi.markLine(page[i], i));
        int[] kinds = new int[page.length];
        for (int i = 0; i < page.length; i++) kinds[i] = items.get(i).getAsJsonObject().get("type").getAsInt();
        org.junit.Assert.assertArrayEquals(new int[]{CheckApi.PASS, CheckApi.FAILED, CheckApi.UNDONE, CheckApi.PASS}, kinds);
        assertEquals("7", items.get(1).getAsJsonObject().getAsJsonObject("data").get("rightAnswer").getAsString());
    }
}
