// Stand-in for pdfium-android's PdfiumCore (com.github.mhiew:pdfium-android), because its engine is a
// native library that does not load here. It reads the page count and page sizes from the PDF's own
// page dictionaries, and draws pages with android.graphics.pdf.PdfRenderer where that can render,
// else as blank white pages of the right size. Links, bookmarks and metadata are not read.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.Surface;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** Page sizes in points, per open document. */
    private static final Map<PdfDocument, List<float[]>> pages = new WeakHashMap<>();
    private static final Map<PdfDocument, PdfRenderer> renderers = new WeakHashMap<>();

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getNumFd(ParcelFileDescriptor fd) {
        return fd.getFd();
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The whole file is copied into memory and scanned as text; pdfium instead hands the
        // descriptor's number to its native code and reads the file there.
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        in.getChannel().position(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        PdfDocument doc = open(out.toByteArray());
        doc.parcelFileDescriptor = fd;
        try {
            PdfRenderer renderer = new PdfRenderer(fd.dup());
            if (renderer.getPageCount() == pages.get(doc).size()) renderers.put(doc, renderer);
        } catch (Throwable e) {
            // No renderer here: pages are drawn blank.
        }
        return doc;
    }

    public PdfDocument newDocument(byte[] data) throws IOException {
        return open(data);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        // The password is ignored here, as in the descriptor overload; pdfium uses it to open an
        // encrypted file and throws PdfPasswordException when it is wrong.
        return open(data);
    }

    private PdfDocument open(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) throw new IOException("not a PDF file");
        float[] inherited = {0, 0, 595, 842};
        Matcher first = MEDIA_BOX.matcher(text);
        if (first.find()) inherited = box(first);
        List<float[]> sizes = new ArrayList<>();
        Matcher m = PAGE.matcher(text);
        // Pages are counted by scanning the raw text, so page dictionaries held only in compressed
        // object streams are not seen, where pdfium reads them.
        while (m.find()) {
            // The page's own dictionary runs from its "<<" to the matching end; its MediaBox, if
            // any, lies within it, else the one of the page tree is used.
            int start = text.lastIndexOf("obj", m.start());
            int end = text.indexOf("endobj", m.end());
            float[] b = inherited;
            if (start >= 0 && end > 0) {
                Matcher mb = MEDIA_BOX.matcher(text.substring(start, end));
                if (mb.find()) b = box(mb);
            }
            sizes.add(new float[]{Math.abs(b[2] - b[0]), Math.abs(b[3] - b[1])});
        }
        if (sizes.isEmpty()) throw new IOException("PDF has no pages");
        PdfDocument doc = new PdfDocument();
        pages.put(doc, sizes);
        return doc;
    }

    private static float[] box(Matcher m) {
        return new float[]{Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)),
                Float.parseFloat(m.group(3)), Float.parseFloat(m.group(4))};
    }

    private float[] size(PdfDocument doc, int index) {
        List<float[]> list = pages.get(doc);
        return list == null || index < 0 || index >= list.size() ? new float[]{0, 0} : list.get(index);
    }

    public int getPageCount(PdfDocument doc) {
        List<float[]> list = pages.get(doc);
        return list == null ? 0 : list.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        // The handle is the index plus one and points at nothing; pdfium returns a native page
        // pointer here.
        doc.mNativePagesPtr.put(pageIndex, (long) pageIndex + 1);
        return pageIndex + 1;
    }

    public long[] openPage(PdfDocument doc, int fromIndex, int toIndex) {
        long[] ids = new long[toIndex - fromIndex + 1];
        for (int i = fromIndex; i <= toIndex; i++) ids[i - fromIndex] = openPage(doc, i);
        return ids;
    }

    public int getPageWidth(PdfDocument doc, int index) {
        return (int) (size(doc, index)[0] * dpi / 72);
    }

    public int getPageHeight(PdfDocument doc, int index) {
        return (int) (size(doc, index)[1] * dpi / 72);
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        return (int) size(doc, index)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        return (int) size(doc, index)[1];
    }

    public Size getPageSize(PdfDocument doc, int index) {
        return new Size(getPageWidth(doc, index), getPageHeight(doc, index));
    }

    public void renderPage(PdfDocument doc, Surface surface, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        renderPage(doc, surface, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    public void renderPage(PdfDocument doc, Surface surface, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Surfaces are not drawn on; the viewer draws through bitmaps.
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        renderPageBitmap(doc, bitmap, pageIndex, startX, startY, drawSizeX, drawSizeY, false);
    }

    /** Draws the page scaled to drawSizeX x drawSizeY and moved by startX/startY into the bitmap. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
        PdfRenderer renderer = renderers.get(doc);
        if (renderer == null) return;
        synchronized (renderer) {
            try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
                Matrix matrix = new Matrix();
                matrix.setScale(drawSizeX / (float) page.getWidth(), drawSizeY / (float) page.getHeight());
                matrix.postTranslate(startX, startY);
                // renderAnnot is ignored; pdfium draws annotations onto the bitmap when it is
                // true.
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } catch (Throwable e) {
                bitmap.eraseColor(Color.WHITE);
            }
        }
    }

    public void closeDocument(PdfDocument doc) {
        PdfRenderer renderer = renderers.remove(doc);
        if (renderer != null) renderer.close();
        pages.remove(doc);
        doc.mNativePagesPtr.clear();
        try {
            if (doc.parcelFileDescriptor != null) doc.parcelFileDescriptor.close();
        } catch (IOException ignored) {
            // Already closed.
        }
        doc.parcelFileDescriptor = null;
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    public Point mapPageCoordsToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, double pageX, double pageY) {
        // rotate is ignored, so points map as for an upright page; pdfium turns the result by
        // rotate in quarter turns.
        float[] s = size(doc, pageIndex);
        int x = startX + (int) (pageX * sizeX / s[0]);
        int y = startY + (int) ((s[1] - pageY) * sizeY / s[1]);
        return new Point(x, y);
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
        Point lt = mapPageCoordsToDevice(doc, pageIndex, startX, startY, sizeX, sizeY, rotate, coords.left, coords.top);
        Point rb = mapPageCoordsToDevice(doc, pageIndex, startX, startY, sizeX, sizeY, rotate, coords.right, coords.bottom);
        return new RectF(lt.x, lt.y, rb.x, rb.y);
    }
}
