package callback

import android.content.Context
import com.vallenix.android.leo.imgsearch.sdk.PageFrom
import com.vallenix.android.leo.imgsearch.sdk.check.helper.AbsBottomBar

/**
 * What the app gives the image-search SDK at ImgSearchSdk.init: the check result's bottom bar,
 * the look of its guides, the feedback page, and a hook for the result count.
 */
abstract class ImgSearchCallback {

    /** A new bottom bar for a check-result page opened from pageFrom. */
    abstract fun createBottomBar(pageFrom: PageFrom): AbsBottomBar

    /** The app's guide look; null keeps the SDK's own. */
    open fun createGuideConfig(): GuideConfig? = null

    /** Opens the app's feedback page about the query. */
    open fun openFeedback(context: Context, queryId: String, feedbackType: Int) {}

    /** Told how many items a result page of pageType holds. */
    open fun onCountChanged(pageType: Int, total: Int) {}
}
