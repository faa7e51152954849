/*
 * Builds the celebration style on the first call to current() and returns that same Entry
 * afterwards. All five encouragements share one raw animation and differ only in their image_0
 * drawable and logged id, "1" to "5". imageRes supplies the animation's remaining image.
 */
package h5

import com.vallenix.android.leo.imgsearch.sdk.R

/**
 * The celebration played on a check result where every item is right: a Lottie animation whose
 * image_0 is one encouragement picked at random and whose other images come from imageRes.
 * Each encouragement is (image drawable, Lottie raw resource, encourage id for logging).
 */
class AllRightCelebrateStyle(
    private val imageRes: Int,
    private val encourages: List<Triple<Int, Int, String>>
) {
    fun imageRes(): Int = imageRes

    fun encourageList(): List<Triple<Int, Int, String>> = encourages
}

/**
 * Holds the celebration style in force. There is one, built from the app's own
 * imgsearch_check_correct_animation resources.
 */
object AllRightCelebrateRegistry {

    /**
     * style is nullable, so callers must handle an Entry without one, though the Entry built here
     * always has a style.
     */
    class Entry(private val style: AllRightCelebrateStyle?) {
        fun style(): AllRightCelebrateStyle? = style
    }

    /**
     * by lazy is synchronized by default, so concurrent first calls still build a single Entry.
     */
    private val entry by lazy {
        val animation = R.raw.imgsearch_check_correct_animation1_data
        Entry(
            AllRightCelebrateStyle(
                R.drawable.imgsearch_check_correct_animation1_img_1,
                listOf(
                    Triple(R.drawable.imgsearch_check_correct_animation1_img_0, animation, "1"),
                    Triple(R.drawable.imgsearch_check_correct_animation2_img_0, animation, "2"),
                    Triple(R.drawable.imgsearch_check_correct_animation3_img_0, animation, "3"),
                    Triple(R.drawable.imgsearch_check_correct_animation4_img_0, animation, "4"),
                    Triple(R.drawable.imgsearch_check_correct_animation5_img_0, animation, "5"),
                )
            )
        )
    }

    fun current(): Entry = entry
}
