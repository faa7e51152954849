// Part of the stand-in for the app's server (see StubServer): printable worksheets. Lists the
// curriculum's points with their print styles, builds a real PDF of freshly generated questions
// (style 2 adds an answer page), serves it by token, and keeps e-mail requests in an outbox (this
// server sends no mail).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PrintApi {
    /** Print styles: 1 questions only, 2 questions and an answer page; at most 20 questions a page. */
    static final int PER_PAGE = 20;

    private final StubServer s;
    /** token -> PDF bytes. */
    public final Map<String, byte[]> pdfs = new ConcurrentHashMap<>();
    /** mails asked for: {uid, mail, fileName, topic, url}. */
    public final List<JsonObject> outbox = new java.util.concurrent.CopyOnWriteArrayList<>();

    PrintApi(StubServer s) {
        this.s = s;
        s.route("GET", "/leo-cm-exercise/android/home/pdf/math", r -> cards(r.uid()));
        s.route("POST", "/leo-cm-pdf/android/pdf/exam/pdf", this::generate);
        s.route("GET", "/leo-cm-pdf/android/pdf/{token}/result", r -> {
            String token = r.pathVar("token");
            if (!pdfs.containsKey(token)) throw new StubServer.ApiError(404, "no PDF " + token);
            JsonObject o = new JsonObject();
            o.addProperty("url", s.baseUrl() + "/stub/pdf/" + token + ".pdf");
            return o;
        });
        s.route("GET", "/stub/pdf/{file}", r -> {
            byte[] pdf = pdfs.get(r.pathVar("file").replace(".pdf", ""));
            if (pdf == null) throw new StubServer.ApiError(404, "no PDF");
            return pdf;
        });
        s.route("POST", "/leo-cm-pdf/android/mail/v2", r -> {
            JsonObject b = r.json();
            String mail = b.has("mail") ? b.get("mail").getAsString() : "";
            if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new StubServer.ApiError(400, "bad mail address");
            String url = b.has("url") && !b.get("url").isJsonNull() ? b.get("url").getAsString() : "";
            if (!pdfs.containsKey(url.replaceAll(".*/", "").replace(".pdf", ""))) throw new StubServer.ApiError(404, "no such PDF");
            b.addProperty("uid", r.uid());
            outbox.add(b);
            return null;
        });
    }

    private JsonObject cards(String uid) {
        JsonArray cards = new JsonArray();
        for (int u = 1; u <= 4; u++) {
            JsonArray points = new JsonArray();
            for (Object[] p : ExerciseApi.POINTS) {
                if (ExerciseApi.unitOf((long) p[0]) != u) continue;
                List<JsonObject> mine = s.exercise.resultsOf(uid, (long) p[0], 0);
                JsonArray styles = new JsonArray();
                for (int style = 1; style <= 2; style++) {
                    JsonObject st = new JsonObject();
                    st.addProperty("printType", style);
                    st.addProperty("maxQuestionCnt", PER_PAGE);
                    styles.add(st);
                }
                JsonObject print = new JsonObject();
                print.add("printList", styles);
                JsonObject k = new JsonObject();
                k.addProperty("historyMark", mine.isEmpty() ? 0 : 1);
                k.addProperty("id", (long) p[0]);
                k.addProperty("name", (String) p[1]);
                k.addProperty("score", mine.stream().mapToInt(e -> e.get("score").getAsInt()).max().orElse(0));
                k.add("print", print);
                points.add(k);
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("exerciseType", ExerciseApi.ORAL);
            unit.addProperty("id", u);
            unit.addProperty("name", ExerciseApi.UNIT_NAMES[u - 1]);
            unit.add("knowledgePoints", points);
            JsonArray units = new JsonArray();
            units.add(unit);
            JsonObject card = new JsonObject();
            card.addProperty("typeName", ExerciseApi.UNIT_NAMES[u - 1]);
            card.addProperty("type", u);
            card.add("units", units);
            cards.add(card);
        }
        JsonObject o = new JsonObject();
        o.add("exerciseCards", cards);
        return o;
    }

    /** Builds the worksheet now: `page` pages of `pageLimit` questions (at most 20), answers if style 2. */
    private JsonObject generate(StubServer.Req r) {
        JsonObject b = r.json();
        Object[] p = ExerciseApi.point(b.get("keypointId").getAsLong());
        int pages = Math.max(1, Math.min(b.has("page") ? b.get("page").getAsInt() : 1, 10));
        int perPage = Math.max(1, Math.min(b.has("pageLimit") ? b.get("pageLimit").getAsInt() : PER_PAGE, PER_PAGE));
        boolean answers = b.has("pdfComposeType") && b.get("pdfComposeType").getAsInt() == 2;
        List<List<String>> sheets = new ArrayList<>();
        List<String> key = new ArrayList<>();
        for (int pg = 0; pg < pages; pg++) {
            List<String> lines = new ArrayList<>();
            lines.add((String) p[1] + "   page " + (pg + 1) + " of " + pages + "   Name: ____________");
            for (int i = 0; i < perPage; i++) {
                int[] ab = s.exercise.operands(p);
                String q = ab[0] + " " + p[2] + " " + ab[1] + " =";
                int n = pg * perPage + i + 1;
                lines.add(n + ".  " + q + " ______");
                key.add(n + ".  " + q + " " + ExerciseApi.compute(ab[0], (String) p[2], ab[1]));
            }
            sheets.add(lines);
        }
        if (answers) {
            for (int i = 0; i < key.size(); i += 40) {
                List<String> lines = new ArrayList<>();
                lines.add("Answers");
                lines.addAll(key.subList(i, Math.min(key.size(), i + 40)));
                sheets.add(lines);
            }
        }
        String token = "pdf" + s.nextId();
        pdfs.put(token, pdf(sheets));
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    /** A plain PDF (A4, Helvetica, WinAnsi so × and ÷ print) with one text line per row. */
    static byte[] pdf(List<List<String>> pages) {
        List<String> objects = new ArrayList<>();
        int n = pages.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < n; i++) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
            List<String> lines = pages.get(i);
            boolean twoColumns = lines.size() > 45;
            for (int l = 0; l < lines.size(); l++) {
                String esc = lines.get(l).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
                text.append("(").append(esc).append(") '\n");
                if (twoColumns && l == 45) text.append("280 736 Td\n");
            }
            text.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format("%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
