// Part of the stand-in for the app's server (see StubServer): photo check, text search and the check
// history. This server has no OCR: it takes a photo's text from the image's own comment (a JPEG COM
// segment or a PNG tEXt chunk), or, for a photo of a page it drew (page()), from that page, one item
// per line or ';'. Each arithmetic item "a op b = c" is marked
// by computing the left side; a searched question is answered by computing it. A check asked with an
// imagePointsKey finds the page in the photo (its paper's corners) for the app to straighten it, and
// reads a page it remembers also from the straightened photo.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CheckApi {
    /** Item kinds as the app's EvaluateItem: right, wrong, not answered. */
    static final int PASS = 1, FAILED = 2, UNDONE = 3;
    static final int LINE_HEIGHT = 60, LINE_WIDTH = 600;

    private final StubServer s;
    /** user id -> checks and searches (OralEvaluateResultVO shape), oldest first. */
    public final Map<String, List<JsonObject>> history = new ConcurrentHashMap<>();
    private final Map<String, String> textQueries = new ConcurrentHashMap<>();
    /** queryId -> the check or search as served (kept when it leaves the history). */
    final Map<String, JsonObject> served = new ConcurrentHashMap<>();
    /** Pages drawn by page(), by their thumbnail. */
    private final Map<float[], String> pages = new ConcurrentHashMap<>();
    /** imagePointsKey -> the page's corners in the photo, then in the straightened page (RedressPoint shape). */
    private final Map<String, JsonArray> imagePoints = new ConcurrentHashMap<>();

    CheckApi(StubServer s) {
        this.s = s;
        String p = "/leo-cm-oral/android/evaluations";
        s.route("POST", p + "/check", r -> check(r));
        s.route("POST", p + "/check/question/content", r -> textSearch(r));
        s.route("GET", p + "/history", r -> historyPage(r.uid(), r.intParam("type", 0), r.longParam("cursorTime", 0), r.intParam("limit", 20)));
        s.route("DELETE", p, r -> {
            List<String> ids = new ArrayList<>();
            for (Long id : r.ids("queryIds")) ids.add(String.valueOf(id));
            mine(r.uid()).removeIf(q -> ids.contains(q.get("queryId").getAsString()));
            return null;
        });
        s.route("GET", p + "/position", r -> {
            JsonObject q = byImage(r.uid(), r.param("imageId", ""));
            if (q == null || q.getAsJsonArray("items").size() == 0) throw new StubServer.ApiError(404, "no items");
            return q.getAsJsonArray("items").get(0).getAsJsonObject().get("position");
        });
        s.route("GET", p + "/query/image-points", r -> imagePoints.getOrDefault(r.param("imagePointsKey", ""), new JsonArray()));
        s.route("GET", p + "/guide", r -> guide(r));
    }

    List<JsonObject> mine(String uid) {
        return history.computeIfAbsent(uid, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    private JsonObject byImage(String uid, String imageId) {
        for (JsonObject q : mine(uid)) if (q.get("image").getAsString().equals(imageId)) return q;
        return null;
    }

    String imageUrl(String imageId) {
        return s.baseUrl() + "/stub/uploads/" + imageId;
    }

    boolean isTextQuery(String queryId) {
        return textQueries.containsKey(queryId);
    }

    /** The checked item of that image at that region, or null. */
    JsonObject itemAt(String uid, String imageId, JsonObject position) {
        JsonObject q = byImage(uid, imageId);
        if (q == null || position == null) return null;
        for (var e : q.getAsJsonArray("items")) {
            JsonObject pos = e.getAsJsonObject().getAsJsonObject("position");
            if (pos.get("x").equals(position.get("x")) && pos.get("y").equals(position.get("y"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Checks the first uploaded photo: stores it, reads its text and marks each line. */
    private JsonObject check(StubServer.Req r) {
        if (r.files.isEmpty()) throw new StubServer.ApiError(400, "no image");
        byte[] image = r.files.values().iterator().next();
        String imageId = "check" + s.nextId();
        s.misc.uploads.put(imageId, image);
        JsonArray items = new JsonArray();
        int right = 0, i = 0;
        for (String line : recognise(image)) {
            JsonObject item = markLine(line, i++);
            if (item == null) continue;
            if (item.get("type").getAsInt() == PASS) right++;
            items.add(item);
        }
        JsonObject q = result(r.uid(), imageId, items, right, 0);
        if (items.size() > 0) s.misc.done(r.uid(), 2);
        redress(r, image, q);
        return q;
    }

    /** The photo's straightening: kept under the request's imagePointsKey, and in the answer when it asks needDeWrap. */
    void redress(StubServer.Req r, byte[] image, JsonObject q) {
        JsonArray points = redressPoints(image);
        if (!r.param("imagePointsKey", "").isEmpty()) imagePoints.put(r.param("imagePointsKey", ""), points);
        if (Boolean.parseBoolean(r.param("needDeWrap", "false"))) q.add("imagePoints", points);
    }

    /** kind: 0 a check, 2 a search (the app's QueryType). */
    JsonObject result(String uid, String imageId, JsonArray items, int right, int kind) {
        JsonObject q = new JsonObject();
        String queryId = String.valueOf(s.nextId());
        q.addProperty("queryId", queryId);
        q.addProperty("image", imageId);
        q.addProperty("imageUrl", imageUrl(imageId));
        q.addProperty("createdTime", System.currentTimeMillis());
        q.addProperty("rightCount", right);
        q.addProperty("totalCount", items.size());
        q.add("items", items);
        q.addProperty("historyDesc", items.size() == 0 ? "No questions found"
                : right + " of " + items.size() + " right");
        if (kind == 0 && items.size() > 0) {
            // The result page's title: the right count in place of the app's "{data}" placeholder.
            JsonObject title = new JsonObject(), num = new JsonObject();
            title.addProperty("checkResult", "{data}of " + items.size() + " right");
            num.addProperty("num", right);
            JsonArray nums = new JsonArray();
            nums.add(num);
            title.add("items", nums);
            q.add("checkResultTitle", title);
        }
        q.addProperty("popUpType", 0);
        q.addProperty("type", kind);
        // 1: something was recognised and answered; 0: nothing was, which the app shows as no result.
        q.addProperty("status", items.size() > 0 ? 1 : 0);
        mine(uid).add(q);
        served.put(queryId, q);
        return q;
    }

    /**
     * The guide's sample page: four fresh sums, one answered wrong and one left empty, as a PNG that
     * carries its text, checked like any photo.
     */
    private JsonObject guide(StubServer.Req r) throws java.io.IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            int[] ab = s.exercise.operands(ExerciseApi.point(i % 2 == 0 ? 102L : 301L));
            String op = i % 2 == 0 ? "+" : "×";
            long v = ExerciseApi.compute(ab[0], op, ab[1]);
            text.append(ab[0]).append(op).append(ab[1]).append('=').append(i == 1 ? String.valueOf(v + 1) : i == 3 ? "" : String.valueOf(v)).append('\n');
        }
        byte[] page = page(text.toString());
        String imageId = "guide" + s.nextId();
        s.misc.uploads.put(imageId, page);
        JsonArray items = new JsonArray();
        int right = 0, i = 0;
        for (String line : recognise(page)) {
            JsonObject item = markLine(line, i++);
            if (item.get("type").getAsInt() == PASS) right++;
            items.add(item);
        }
        JsonObject q = result(r.uid(), imageId, items, right, 0);
        mine(r.uid()).remove(q);
        return q;
    }

    /**
     * A page of homework with these lines written on it, as a PNG that carries its text. The server
     * remembers it: a photo of it (the app uploads it re-encoded, without the text) is recognised by
     * its pixels.
     */
    public byte[] page(String text) throws java.io.IOException {
        String[] lines = text.split("\n");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(LINE_WIDTH, lines.length * LINE_HEIGHT, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        try {
            g.setColor(java.awt.Color.DARK_GRAY);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 32));
            for (int k = 0; k < lines.length; k++) g.drawString(lines[k], 20, k * LINE_HEIGHT + 40);
        } catch (Throwable noFonts) {
            // A machine without fonts gets the blank page; its text is still in the PNG's comment.
        }
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        pages.put(thumbnail(img), text);
        return withText(png.toByteArray(), text);
    }

    /** The page's grey levels on a 24x24 grid and its aspect ratio (last), to tell photos of it. */
    private static float[] thumbnail(java.awt.image.BufferedImage img) {
        int n = 24;
        float[] t = new float[n * n + 1];
        int[] count = new int[n * n];
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y), cell = (y * n / img.getHeight()) * n + x * n / img.getWidth();
                t[cell] += (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3f;
                count[cell]++;
            }
        for (int i = 0; i < n * n; i++) t[i] /= Math.max(1, count[i]);
        t[n * n] = img.getWidth() / (float) img.getHeight();
        return t;
    }

    /**
     * The text of the remembered page this photo shows, whole or as the page straightened out of it
     * (same shape, grey levels within 3 on average), or "".
     */
    private String pageIn(byte[] photo) {
        java.awt.image.BufferedImage img;
        try {
            img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
        } catch (java.io.IOException e) {
            return "";
        }
        if (img == null) return "";
        String best = "";
        float bestDiff = 3;
        int[] c = pageCorners(img);
        for (java.awt.image.BufferedImage view : c == null ? List.of(img) : List.of(img, straighten(img, c))) {
            float[] t = thumbnail(view);
            for (Map.Entry<float[], String> p : pages.entrySet()) {
                float[] q = p.getKey();
                if (Math.abs(q[q.length - 1] - t[t.length - 1]) > 0.05f * q[q.length - 1]) continue;
                float diff = 0;
                for (int i = 0; i < t.length - 1; i++) diff += Math.abs(q[i] - t[i]);
                diff /= t.length - 1;
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = p.getValue();
                }
            }
        }
        return best;
    }

    /**
     * The corners of the paper (pixels brighter than 160) in the photo: top-left, top-right,
     * bottom-right, bottom-left as x,y pairs, each the paper pixel farthest that way (right and
     * bottom ones at the pixel's far edge); null when the photo shows no paper.
     */
    static int[] pageCorners(java.awt.image.BufferedImage img) {
        int[] c = null;
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                if ((((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3 < 160) continue;
                if (c == null) c = new int[]{x, y, x + 1, y, x + 1, y + 1, x, y + 1};
                if (x + y < c[0] + c[1]) { c[0] = x; c[1] = y; }
                if (x + 1 - y > c[2] - c[3]) { c[2] = x + 1; c[3] = y; }
                if (x + y + 2 > c[4] + c[5]) { c[4] = x + 1; c[5] = y + 1; }
                if (y + 1 - x > c[7] - c[6]) { c[6] = x; c[7] = y + 1; }
            }
        return c;
    }

    /** Width (top edge) and height (left edge) of the page these corners outline. */
    private static int[] pageSize(int[] c) {
        return new int[]{(int) Math.round(Math.hypot(c[2] - c[0], c[3] - c[1])), (int) Math.round(Math.hypot(c[6] - c[0], c[7] - c[1]))};
    }

    /** The page cut out of the photo and straightened: each pixel read at the same place of the corners' quadrilateral. */
    private static java.awt.image.BufferedImage straighten(java.awt.image.BufferedImage img, int[] c) {
        int[] size = pageSize(c);
        java.awt.image.BufferedImage out = new java.awt.image.BufferedImage(Math.max(1, size[0]), Math.max(1, size[1]), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int v = 0; v < out.getHeight(); v++)
            for (int u = 0; u < out.getWidth(); u++) {
                double a = (u + 0.5) / out.getWidth(), b = (v + 0.5) / out.getHeight();
                double x = (1 - b) * ((1 - a) * c[0] + a * c[2]) + b * ((1 - a) * c[6] + a * c[4]);
                double y = (1 - b) * ((1 - a) * c[1] + a * c[3]) + b * ((1 - a) * c[7] + a * c[5]);
                out.setRGB(u, v, img.getRGB(Math.min(img.getWidth() - 1, (int) x), Math.min(img.getHeight() - 1, (int) y)));
            }
        return out;
    }

    /**
     * The straightening the app applies to this photo (its RedressPoint list): the page's four
     * corners in the photo, then the same corners of the upright page (0,0 to width,height); empty
     * when no page is found.
     */
    static JsonArray redressPoints(byte[] photo) {
        JsonArray points = new JsonArray();
        int[] c;
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(photo));
            c = img == null ? null : pageCorners(img);
        } catch (java.io.IOException e) {
            c = null;
        }
        if (c == null) return points;
        int[] size = pageSize(c);
        int[] dst = {0, 0, size[0], 0, size[0], size[1], 0, size[1]};
        for (int[] xy : new int[][]{c, dst})
            for (int k = 0; k < 8; k += 2) {
                JsonObject p = new JsonObject();
                p.addProperty("x", xy[k]);
                p.addProperty("y", xy[k + 1]);
                points.add(p);
            }
        return points;
    }

    /** The PNG with a tEXt chunk ("Comment") added after its header chunk. */
    static byte[] withText(byte[] png, String text) {
        byte[] data = ("Comment\0" + text).getBytes(StandardCharsets.ISO_8859_1);
        java.nio.ByteBuffer chunk = java.nio.ByteBuffer.allocate(12 + data.length);
        chunk.putInt(data.length).put("tEXt".getBytes(StandardCharsets.ISO_8859_1)).put(data);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(chunk.array(), 4, 4 + data.length);
        chunk.putInt((int) crc.getValue());
        int afterHeader = 8 + 25;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(png, 0, afterHeader);
        out.writeBytes(chunk.array());
        out.write(png, afterHeader, png.length - afterHeader);
        return out.toByteArray();
    }

    /** One recognised line as an item: right, wrong or unanswered; null if it is no sum. */
    static JsonObject markLine(String line, int index) {
        String[] sides = line.split("=", -1);
        if (sides.length != 2) return null;
        Double value = Arith.eval(sides[0]);
        if (value == null) return null;
        String written = sides[1].trim();
        Double answer = written.isEmpty() ? null : Arith.eval(written);
        int type = answer == null ? UNDONE : Math.abs(answer - value) < 1e-9 ? PASS : FAILED;
        JsonObject pos = new JsonObject();
        pos.addProperty("x", 0);
        pos.addProperty("y", index * LINE_HEIGHT);
        pos.addProperty("w", LINE_WIDTH);
        pos.addProperty("h", LINE_HEIGHT - 10);
        pos.addProperty("angle", 0);
        JsonObject data = new JsonObject();
        data.addProperty("content", line.trim());
        data.addProperty("rightAnswer", Arith.format(value));
        // The right answer as the item's detail shows it: a MathCommonContent (type 2, an inline formula) as JSON.
        JsonObject formula = new JsonObject();
        formula.addProperty("content", sides[0].trim() + "=" + Arith.format(value));
        formula.addProperty("type", 2);
        data.addProperty("mathCommonContent", formula.toString());
        JsonObject item = new JsonObject();
        item.addProperty("qType", 1);
        item.addProperty("type", type);
        item.addProperty("direction", 0);
        item.add("position", pos);
        item.add("detailPosition", pos.deepCopy());
        item.add("data", data);
        item.addProperty("classIdx", 0);
        item.addProperty("supportErrorBook", type != PASS);
        return item;
    }

    /** A typed question: computed and answered, and kept in the history. */
    private JsonObject textSearch(StubServer.Req r) {
        String content = r.param("content", "").trim();
        if (content.isEmpty()) throw new StubServer.ApiError(400, "content missing");
        String question = content.endsWith("=") ? content.substring(0, content.length() - 1) : content.split("=")[0];
        Double value = Arith.eval(question);
        JsonArray items = new JsonArray();
        // A sum is a calculation (class 1: the app opens its calculator on the LaTeX); any other
        // text is a question that matches no stored question here.
        JsonObject item = markLine((value != null ? question : "0") + "=" + (value != null ? Arith.format(value) : "0"), 0);
        item.addProperty("qType", 2);
        item.addProperty("classIdx", value != null ? 1 : 0);
        item.getAsJsonObject("data").addProperty("content", content);
        if (value != null) item.getAsJsonObject("data").addProperty("latexContent", question);
        else {
            item.getAsJsonObject("data").remove("rightAnswer");
            item.getAsJsonObject("data").remove("mathCommonContent");
        }
        item.getAsJsonObject("data").add("questionTokens", new JsonArray());
        items.add(item);
        String imageId = "text" + s.nextId();
        JsonObject q = result(r.uid(), imageId, items, items.size(), 2);
        textQueries.put(q.get("queryId").getAsString(), content);
        if (Boolean.parseBoolean(r.param("noHistory", "false"))) mine(r.uid()).remove(q);
        return q;
    }

    /** A page of checks (type 0) or searches (type 2) newest first, older than cursorTime (0 = from the newest). */
    private JsonObject historyPage(String uid, int type, long cursor, int limit) {
        List<JsonObject> all = mine(uid);
        JsonArray page = new JsonArray();
        long last = 0;
        boolean more = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("type").getAsInt() != type) continue;
            long t = all.get(i).get("createdTime").getAsLong();
            if (cursor > 0 && t >= cursor) continue;
            if (page.size() == limit) {
                more = true;
                break;
            }
            page.add(all.get(i));
            last = t;
        }
        JsonObject o = new JsonObject();
        o.add("results", page);
        o.addProperty("cursorTime", last);
        o.addProperty("hasNext", more);
        return o;
    }

    /**
     * The text a photo carries in its comment (JPEG COM segments, PNG tEXt chunks), else the text of
     * the remembered page it shows, split into lines.
     */
    List<String> recognise(byte[] img) {
        StringBuilder text = new StringBuilder();
        if (img.length > 4 && (img[0] & 0xff) == 0xFF && (img[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 4 <= img.length && (img[i] & 0xff) == 0xFF) {
                int marker = img[i + 1] & 0xff, len = ((img[i + 2] & 0xff) << 8) | (img[i + 3] & 0xff);
                if (marker == 0xDA) break;
                if (marker == 0xFE) text.append(new String(img, i + 4, len - 2, StandardCharsets.UTF_8)).append('\n');
                i += 2 + len;
            }
        } else if (img.length > 8 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G') {
            int i = 8;
            while (i + 8 <= img.length) {
                int len = ((img[i] & 0xff) << 24) | ((img[i + 1] & 0xff) << 16) | ((img[i + 2] & 0xff) << 8) | (img[i + 3] & 0xff);
                String type = new String(img, i + 4, 4, StandardCharsets.ISO_8859_1);
                if (type.equals("tEXt")) {
                    String chunk = new String(img, i + 8, len, StandardCharsets.ISO_8859_1);
                    text.append(chunk.substring(chunk.indexOf('\0') + 1)).append('\n');
                }
                i += 12 + len;
            }
        }
        if (text.length() == 0) text.append(pageIn(img));
        List<String> lines = new ArrayList<>();
        for (String l : text.toString().split("[\\n;]")) if (!l.isBlank()) lines.add(l.trim());
        return lines;
    }

    /** A small arithmetic evaluator: + - × x * ÷ / and brackets, with the usual precedence. */
    static final class Arith {
        private final String t;
        private int i;

        private Arith(String t) {
            this.t = t.replace(" ", "").replace('×', '*').replace('x', '*').replace('X', '*').replace('÷', '/')
                    .replace('（', '(').replace('）', ')');
        }

        static Double eval(String expr) {
            try {
                Arith a = new Arith(expr);
                double v = a.sum();
                return a.i == a.t.length() && a.t.length() > 0 && !Double.isInfinite(v) && !Double.isNaN(v) ? v : null;
            } catch (RuntimeException e) {
                return null;
            }
        }

        static String format(double v) {
            return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 1e6) / 1e6);
        }

        private double sum() {
            double v = product();
            while (i < t.length() && (t.charAt(i) == '+' || t.charAt(i) == '-')) {
                char op = t.charAt(i++);
                double w = product();
                v = op == '+' ? v + w : v - w;
            }
            return v;
        }

        private double product() {
            double v = atom();
            while (i < t.length() && (t.charAt(i) == '*' || t.charAt(i) == '/')) {
                char op = t.charAt(i++);
                double w = atom();
                v = op == '*' ? v * w : v / w;
            }
            return v;
        }

        private double atom() {
            if (t.charAt(i) == '(') {
                i++;
                double v = sum();
                if (t.charAt(i++) != ')') throw new IllegalArgumentException("')' expected");
                return v;
            }
            if (t.charAt(i) == '-') {
                i++;
                return -atom();
            }
            int start = i;
            while (i < t.length() && (Character.isDigit(t.charAt(i)) || t.charAt(i) == '.')) i++;
            return Double.parseDouble(t.substring(start, i));
        }
    }
}
