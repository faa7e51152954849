/*
 * Shows MainCameraGuideDialog over the RecyclerView item tagged with viewTag on the Check page,
 * and stores each shown tag in a persisted set so that each tag is guided only once. canShowOn
 * stores the page and checks title, url, the shown set and the page. onShow hands the work to a
 * callback given to setOnEnd, which measures the item and opens the dialog.
 */
package com.bramenia.android.leo.cm.business.home.main.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.isDialogShowing
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.business.home.HomeTabPage
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.common.dialog.GuideStrategy
import com.bramenia.android.leo.cm.utils.recyclerview.RecyclerAnimationListenerHelper

/**
 * 在检查页为带有 [viewTag] 的列表项展示 [MainCameraGuideDialog] 高亮引导，每个 tag 只展示一次.
 * */
class TripleItemGuideDialog(private val recyclerView: RecyclerView) : GuideStrategy {

  private val recyclerViewListener: RecyclerAnimationListenerHelper by lazy {
    RecyclerAnimationListenerHelper(recyclerView)
  }

  override fun isAvailable(context: Context): Boolean {
    // The guide counts as available while a MainCameraGuideDialog is showing. Any context that is
    // not a FragmentActivity gives false.
    return (context as? FragmentActivity)?.isDialogShowing(MainCameraGuideDialog::class.java) ?: false
  }

  var viewTag: String? = null
  var title: String? = null
  var url: String? = null
  private var currentPage: String = ""

  override fun getIconRes(): Int {
    return 400
  }

  /**
   * A null viewTag is never in the shown set, so it passes this check, and it is never added to
   * the set later.
   */
  override fun canShowOn(context: Context, page: String): Boolean {
    currentPage = page
    return !title.isNullOrEmpty()
        && !CheckMathDataStore.guideShownSet.toMutableSet().contains(viewTag)
        && !url.isNullOrEmpty()
        && page == HomeTabPage.Check.routerPageName
  }

  override fun onShow(context: Context) {
    recyclerViewListener.setOnEnd {
      // The page is checked again because canShowOn may have stored a different page before this
      // callback ran.
      if (currentPage == HomeTabPage.Check.routerPageName) {
        val guideIsShowIdSet: MutableSet<String> =
          CheckMathDataStore.guideShownSet.toMutableSet()
        val view = recyclerView.findViewWithTag<View>(viewTag)
        // If no view carries the tag, nothing is shown or recorded, so a later onShow can try
        // again.
        if (view != null) {
          val location = IntArray(2)
          view.getLocationInWindow(location)
          val statusBarHeight =
            if (StatusBarUtils.supportsStatusBarStyling()) 0 else ScreenUtils.getStatusBarHeight(
              context
            )
          val x = location[0].normalizeX()
          val y = location[1] - statusBarHeight
          val maxX = x + view.width
          val maxY = y + view.height
          (context as? FragmentActivity)?.getOrShowDialog(MainCameraGuideDialog::class.java, Bundle().apply {
            putParcelable(KEY_RECT, Rect(x, y, maxX, maxY))
            putString(KEY_TITLE, title)
            putString(KEY_URL, url)
          })

          if (!viewTag.isNullOrEmpty()) {
            guideIsShowIdSet.add(viewTag!!)
          }
          CheckMathDataStore.guideShownSet = guideIsShowIdSet.toMutableList()
        }
      }
    }
  }

  /**
   * Adds the screen width until the value is non-negative. For example, -300 on a 1080px-wide
   * screen becomes 780.
   */
  private fun Int.normalizeX(): Int {
    var result = this
    while (result < 0) {
      result += ScreenUtils.getScreenWidth()
    }
    return result
  }

  fun releaseListener() {
    recyclerViewListener.reset()
  }
}
