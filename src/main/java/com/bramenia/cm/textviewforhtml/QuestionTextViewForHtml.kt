/*
 * Renders question HTML into this text view, turning img tags, sprite spans and mathjax-tex spans
 * into empty LevelListDrawable placeholders that are filled once their bitmaps load. render
 * registers tag handlers, parses the cleaned markup and records each placeholder in urlDrawableMap
 * under its source key, while getBitmap starts a BitmapLoadTask on a shared pool. When a load
 * finishes on the main thread, onPostExecute checks its token against questionId, optionally crops
 * the bitmap, scales it with calcuScale, attaches it to every placeholder under that key and
 * re-sets the text to redraw. Switching to another question or detaching clears the map, so late
 * results have nothing to fill.
 */
package com.bramenia.cm.textviewforhtml

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import android.os.AsyncTask
import android.os.Build
import android.text.SpannableStringBuilder
import android.util.AttributeSet

import htmlnode.ViewEvent

import com.bumptech.glide.Glide
import com.caverock.androidsvg.SVG
import com.vallenix.android.solarlegacy.common.frog.FrogManager2
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.vgo.exception.ApiException

import app.AppInfo

import util.StringUtils

import app.hosts.ServerUrls

import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

import htmlrender.LabelAction
import htmlrender.PreferencesProvider
import htmlrender.TagHandler

import htmltext.ChallengeRankViewAction
import htmltext.ShapeFactory

class QuestionTextViewForHtml : MaxHeightTextView {

    /**
     * Upper bound on a drawn image's width, set by render; zero or less disables the cap in
     * onPostExecute.
     */
    private var maxImageWidth: Float = 0f
    private var scale: Float = 0.toFloat()
    /**
     * Id of the question being shown; each load carries it as a token, and onPostExecute ignores
     * results whose token no longer matches.
     */
    private var questionId = ""
    /**
     * Placeholders waiting for a bitmap, keyed by image source, or by source plus the crop rect's
     * string for sprite spans, so one finished load fills every placeholder that uses that image.
     */
    private val urlDrawableMap = HashMap<String, HashSet<LevelListDrawable>>()

    constructor(context: Context?) : super(context)


    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Starts from screen density, then shrinks the scale so the bitmap fits the requested width,
     * or the requested height only when no width limit applies; zero means no limit. Relative
     * sources that are not half images use density over default density, and anything else uses
     * that ratio halved. With density 3 and default density 2, a relative image gets 1.5 and an
     * http image 0.75; a 400-pixel-wide http bitmap with width 200 then gets 0.75 times 0.5, which
     * is 0.375.
     */
    private fun calcuScale(
        inintialSource: String,
        bitmap: Bitmap?,
        width: Int,
        height: Int,
        isHalfImage: Boolean
    ): Float {
        val p =
            if (!inintialSource.startsWith("http") && !isHalfImage) AppInfo.getInstance()
                .getDensity() else AppInfo.getInstance().getDensity() / AppInfo.getDefaultDensity()
        val divisor = if (!inintialSource.startsWith("http") && !isHalfImage) AppInfo.getDefaultDensity() else 2f
        var scale = p / divisor
        if (bitmap != null) {
            if (width > 0 && bitmap.width > width && bitmap.width > 0) {
                scale = scale * (width.toFloat() / bitmap.width)
            } else if (height > 0 && bitmap.height > height && bitmap.height > 0) {
                scale = scale * (height.toFloat() / bitmap.height)

            }
        }
        return scale
    }

    companion object {
        /**
         * Entities that modifyContent replaces before parsing.
         */
        private val htmlEntities: Array<String> = arrayOf<String>("&sup1;", "&sup2;", "&sup3;")

        /**
         * One pool shared by every instance of this view, so at most five loads run on it at the
         * same time.
         */
        private val EXECUTOR: ExecutorService = Executors.newFixedThreadPool(5)
    }

    /**
     * Loads one image off the main thread and hands it to the placeholders registered for its
     * source. url is the resolved address actually fetched, src is the raw source used for the map
     * lookup and for scaling, and token is the question id at request time.
     */
    class BitmapLoadTask(
        private val url: String,
        private val html: QuestionTextViewForHtml,
        private val token: String,
        private val rect: Rect?,
        private val src: String,
        private val width: Int,
        private val height: Int,
        private val isHalfImage: Boolean
    ) : AsyncTask<Void, Void, Bitmap>() {

        /**
         * Blocks on Glide's future; urls containing .svg are decoded through the SVG decoder and
         * logged as an event. Any failure is logged and yields null, which onPostExecute ignores.
         */
        public override fun doInBackground(vararg params: Void?): Bitmap? {
            try {
                if (url.contains(".svg")) {
                    return Glide.with(html.context).asBitmap().decode(SVG::class.java).load(url).submit().get()
                        .apply {
                            FrogManager2.delegate.createLogger().logEvent(
                                "/QuestionTextViewForHtml/svgShow"
                            )
                        }
                }
                return Glide.with(html.context).asBitmap().load(url).submit().get()
            } catch (e: ApiException) {
                LOG.logDebug(QuestionTextViewForHtml::class.java.simpleName, e)
            } catch (t: Throwable) {
                LOG.logDebug(QuestionTextViewForHtml::class.java.simpleName, t)
            }
            return null
        }

        public override fun onPostExecute(result: Bitmap?) {
            if (null == result) return
            try {
                // Results for a question that has since been replaced are dropped, because render
                // changes questionId for each new question.
                if (StringUtils.isNotEmpty(token) && token == html.questionId) {
                    var bitmap: Bitmap = result
                    // Crops sprite images: the rect is clamped to the bitmap's right and bottom
                    // edges, and if nothing remains the whole bitmap is used. Rect(40, 60, 60, 90)
                    // on a 50x80 bitmap becomes Rect(40, 60, 50, 80), a 10x20 cut.
                    if (null != rect) {
                        val rec = Rect(rect)
                        if (rec.right > bitmap.width) {
                            rec.right = bitmap.width
                        }
                        if (rec.bottom > bitmap.height) {
                            rec.bottom = bitmap.height
                        }
                        if (rec.width() > 0 && rec.height() > 0) {
                            bitmap = Bitmap.createBitmap(
                                bitmap,
                                rec.left,
                                rec.top,
                                rec.width(),
                                rec.height()
                            )
                        }
                    }
                    // width and height are the requested bounds, 0 for sprite and formula spans,
                    // so those are scaled by density alone.
                    val scale = html.calcuScale(src, bitmap, width, height, isHalfImage)

                    // Must match the keys render stores under: plain src for img tags and formula
                    // spans, src plus the rect string for sprites.
                    val drawableList = if (rect == null) {
                        html.urlDrawableMap[src]
                    } else {
                        html.urlDrawableMap[src + rect.toString()]
                    }
                    // Each placeholder gets its own BitmapDrawable over the shared bitmap at level
                    // 1, sized by scale and capped at maxImageWidth with the aspect ratio kept;
                    // 600x300 at scale 1 with a cap of 400 becomes 400x200.
                    drawableList?.takeIf { it.isNotEmpty() }?.forEach { drawable ->
                        val bitmapDrawable = BitmapDrawable(html.resources, bitmap)
                        drawable.addLevel(1, 1, bitmapDrawable)
                        var width = bitmap.width * scale
                        var height = bitmap.height * scale
                        if (html.maxImageWidth > 0f && width > html.maxImageWidth) {
                            height = height * html.maxImageWidth / width
                            width = html.maxImageWidth
                        }
                        drawable.setBounds(0, 0, (width).toInt(), (height).toInt())
                        drawable.level = 1
                        // re-set the text so the TextView redraws the updated drawable
                        html.text = html.text
                    }
                }
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Removes empty paragraphs and swaps each listed entity for what ShapeFactory.unescapeHTML
     * returns for it.
     */
    private fun modifyContent(htmlContent: String): String {
        var text = htmlContent
        text = text.replace("<p></p>", "")
        for (entity in htmlEntities) {
            val seq = ShapeFactory.unescapeHTML(entity, 0)
            text = text.replace(entity, seq)
        }
        return text
    }

    /**
     * Returns the first capture of regex as an int, or 0 when the content is null or nothing
     * matches; 'width: 120px' with the style width pattern yields 120, while a bare 120 with no px
     * yields 0.
     */
    private fun patternWidthOrHeight(nodeContent: String?, regex: String): Int {
        if (nodeContent != null) {
            val preRegex = Pattern.compile(regex)
            val preWidthMatcher = preRegex.matcher(nodeContent)
            if (preWidthMatcher.find()) {
                return Math.max(preWidthMatcher.group(1).toInt(), 0)
            }
        }
        return 0
    }

    /**
     * Strips leading line breaks in place and returns the same builder, so two newlines followed
     * by abc become abc.
     */
    private fun trimWrapLine(spannable: SpannableStringBuilder?): SpannableStringBuilder? {
        if (spannable == null) return spannable
        val text = spannable.toString()
        val len = text.length
        var st = 0
        while (st < len && text[st] == '\n') {
            st++
        }
        // a text made only of line breaks is left untouched
        if (st >= len) {
            st = 0
        }
        return spannable.delete(0, st)
    }

    /**
     * Resolves src to a download address and starts a BitmapLoadTask; it always returns null
     * because the bitmap arrives later through onPostExecute. Relative sources go through
     * ServerUrls.getImageUrl, and http sources get fontSize=30 appended, joined with & when a
     * query already exists, detected by a literal question mark or its encoded form %3F.
     */
    fun getBitmap(
        src: String,
        rect: Rect?,
        width: Int,
        height: Int,
        token: String,
        isHalfImage: Boolean
    ): Bitmap? {
        val path = if (!src.startsWith("http")) ServerUrls.getImageUrl(src) else {
            //有没有参数
            val encoder = URLEncoder.encode("?", "UTF-8")
            if (src.contains("?") || src.contains(encoder)) {
                "$src&fontSize=30"
            } else {
                "$src?fontSize=30"
            }
        }
        val url = ShapeFactory.unescapeHTML(path, 0)
        scale = calcuScale(src, null, width, height, isHalfImage)
        val llt = BitmapLoadTask(url, this, token, rect, src, width, height, isHalfImage)
        // Devices below Honeycomb fall back to AsyncTask's default execute instead of the shared
        // pool.
        if (AppInfo.getInstance().getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            llt.executeOnExecutor(EXECUTOR)
        } else {
            llt.execute()
        }
        return null
    }

    /**
     * Drops the drawables collected for the current question.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Loads still running after detach then find no placeholders and change nothing.
        urlDrawableMap.clear()
    }


    /**
     * Re-rendering the same non-empty id keeps the map and the current text and registers no new
     * placeholders, so only a new id replaces what is shown; a different id first clears the old
     * placeholders. The handlers are registered again on each call so they capture this call's
     * isSameQuestion and questionId.
     */
    fun render(htmlContent: String, id: String, maxImageWidth: Float) {
        val isSameQuestion = if (StringUtils.isNotEmpty(questionId)) {
            if (questionId == id) true else {
                urlDrawableMap.clear()
                false
            }
        } else false
        this.questionId = id
        this.maxImageWidth = maxImageWidth
        val p = PreferencesProvider.getInstance()
        p.registerTagHandler("img", object : TagHandler {
            override fun handleTag(
                node: ViewEvent,
                builder: SpannableStringBuilder,
                start: Int,
                end: Int,
                stack: LabelAction
            ) {
                val format = node.getAttr("data-formula")
                var src = node.getAttr("src")
                val styleAttr = node.getAttr("style")
                val widthStr = node.getAttr("width")
                val heightStr = node.getAttr("height")
                val clzz = node.getAttr("class")

                var width = 0
                var height = 0
                //两个逻辑层级，style - html标签属性
                if (!StringUtils.isEmpty(styleAttr)) {
                    // Style sizes are read first. A plain width attribute, when present, overrides
                    // the width; otherwise a plain height attribute overrides the height.
                    width = patternWidthOrHeight(styleAttr, ".*?width:\\s*?(\\d+)px.*")
                    height = patternWidthOrHeight(styleAttr, ".*?height:\\s*?(\\d+)px.*")
                }

                // Width and height attributes count only with a px suffix; a width of 200 alone
                // sets width to 0, overriding the style value.
                if (!StringUtils.isEmpty(widthStr)) {
                    width = patternWidthOrHeight(widthStr, ".*?(\\d+)px.*");
                } else if (!StringUtils.isEmpty(heightStr)) {
                    height = patternWidthOrHeight(heightStr, ".*?(\\d+)px.*")
                }
                // Without src, the data-formula value is turned into a LaTeX image url; with
                // neither, the tag adds nothing.
                if (StringUtils.isEmpty(src)) {
                    if (StringUtils.isEmpty(format)) {
                        return
                    }
                    src = ServerUrls.getLatexUrl(format)
                }
                // U+FFFC gives the span a single character to cover.
                builder.append("\uFFFC")
                val drawable =
                    createImageDrawable(src, width, height, questionId, clzz?.contains("half-image") ?: false)
                stack.setSpan(ChallengeRankViewAction(drawable), start, builder.length)
                // Placeholders are collected only when the question changed, matching the text
                // update at the end of render.
                if (!isSameQuestion) {
                    var set =
                        urlDrawableMap[src]
                    set = set ?: HashSet()
                    set.add(drawable)
                    urlDrawableMap[src] = set
                }

            }

            // Returns an empty level-list placeholder after starting its load; it has no levels
            // until onPostExecute adds the bitmap.
            fun createImageDrawable(
                url: String,
                imgWidth: Int,
                imgHeight: Int,
                token: String,
                isHalfImage: Boolean
            ): LevelListDrawable {
                val drawable = LevelListDrawable()
                getBitmap(url, null, imgWidth, imgHeight, token, isHalfImage)

                return drawable
            }
        })

        // Handles sprite spans whose class contains img and LaTeX spans whose class contains
        // mathjax-tex; the two checks are independent, so a class containing both is handled
        // twice.
        p.registerTagHandler("span", object : TagHandler {
            override fun handleTag(
                node: ViewEvent,
                builder: SpannableStringBuilder,
                start: Int,
                end: Int,
                spanStack: LabelAction
            ) {
                val clzz = node.getAttr("class")
                if (clzz != null && clzz.contains("img")) {
                    val style = node.getAttr("style")
                    if (!StringUtils.isEmpty(style)) {
                        // Reads width, height, url(...) and then the first two integers after the
                        // url as background offsets; 'width: 20px; height: 30px; background:
                        // url(a.png) -40px -60px' gives a 20x30 cut at (40, 60), so the crop rect
                        // is Rect(40, 60, 60, 90).
                        val mat =
                            Pattern
                                .compile("width:\\s*?(\\d+)px.*?height:\\s*?(\\d+)px.*?url\\((.*?)\\).*?(-?\\d+).*?(-?\\d+).*")
                                .matcher(style)
                        if (mat.find()) {
                            try {
                                var width =
                                    Math.max(mat.group(1).toInt(), 0)
                                var height =
                                    Math.max(mat.group(2).toInt(), 0)
                                val imgSrc = mat.group(3)
                                val offsetx =
                                    Math.abs(mat.group(4).toInt())
                                val offsety =
                                    Math.abs(mat.group(5).toInt())
                                val drawable = LevelListDrawable()
                                if (StringUtils.isEmpty(imgSrc)) {
                                    return
                                }
                                val rec = Rect(offsetx, offsety, offsetx + width, offsety + height)
                                // Width and height 0, so the cropped sprite is scaled by density
                                // only.
                                getBitmap(imgSrc, rec, 0, 0, questionId, false)
                                builder.append("\uFFFC")
                                spanStack.setSpan(ChallengeRankViewAction(drawable), start, builder.length)
                                if (!isSameQuestion) {
                                    // The key is imgSrc followed by the Rect's string form, the
                                    // same key onPostExecute builds with rect.toString().
                                    var set = urlDrawableMap[imgSrc + rec]
                                    set = set ?: HashSet()
                                    set.add(drawable)
                                    urlDrawableMap[imgSrc + rec] = set
                                }
                            } catch (t: Exception) {
                                LOG.logDebug(QuestionTextViewForHtml::class.java.simpleName, t)
                            }

                        }
                    }
                }
                if (clzz != null && clzz.contains("mathjax-tex")) {
                    var content = node.text.toString()
                    // Removes every dollar sign, so $x^2$ becomes x^2 before the LaTeX url is
                    // built.
                    content = content.replace("$", "")
                    if (!StringUtils.isEmpty(content)) {
                        val imgSrc = ServerUrls.getLatexUrl(content)
                        try {
                            val drawable = LevelListDrawable()
                            getBitmap(imgSrc, null, 0, 0, questionId, false)
                            builder.append("\uFFFC")
                            spanStack.setSpan(ChallengeRankViewAction(drawable), start, builder.length)
                            if (!isSameQuestion) {
                                var set = urlDrawableMap[imgSrc]
                                set = set ?: HashSet()
                                set.add(drawable)
                                urlDrawableMap[imgSrc] = set
                            }
                        } catch (t: Exception) {
                            LOG.logDebug(QuestionTextViewForHtml::class.java.simpleName, t)
                        }
                    }
                }
            }

        })
        val spanned = p.parse(modifyContent(htmlContent))

        if (!isSameQuestion) {
            try {
                // A parse result that is not a SpannableStringBuilder, or any other error here,
                // leaves the view empty.
                this.text = trimWrapLine(spanned as SpannableStringBuilder)
            } catch (throwable: Throwable) {
                text = ""
            }
        }
    }
}
