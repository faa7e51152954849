/*
 * Shows a fixed list of languages in a RecyclerView, lets the user tap one, and enables the title
 * bar's save text only when the tapped language differs from the app's current common locale.
 * Selection state lives in the LanguageItem objects of languageItems: the touch listener changes
 * it, and refreshSaveButtonState reads it and then redraws the adapter. On save,
 * SplitInstallHelper installs the chosen locale, and on success the locale is applied and the app
 * restarts from RouterActivity with a fresh process. Display, back and save events are logged
 * under one page name.
 */
package com.bramenia.android.leo.cm.business.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Process
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageAdapter
import app.ui.binding.ActivitySelectLanguageBinding
import app.ui.extensions.getFrogProxy
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getContextColor
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.cm.locale.utils.LanguageInfo
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.entrance.RouterActivity
import com.bramenia.android.leo.cm.business.settings.model.LanguageItem
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.leo.cm.utils.SplitInstallHelper
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData
import appcontext.AppContextHolder
import util.ToastUtils
import app.locale.AppLanguageManager
import app.locale.LocaleInfo
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class SelectLanguageActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectLanguageActivity::class.java))
        }
    }

    /**
     * The order here sets the row order, and the tap handler uses a row's adapter position
     * directly as an index into languageItems, which is built from this list.
     */
    private val languages: List<LanguageInfo> = listOf(
        LanguageInfo.ARABIC,
        LanguageInfo.CHINESE,
        LanguageInfo.CHINESE_TAIWAN,
        LanguageInfo.ENGLISH,
        LanguageInfo.FRENCH,
        LanguageInfo.HINDI,
        LanguageInfo.INDONESIAN,
        LanguageInfo.JAPANESE,
        LanguageInfo.KOREAN,
        LanguageInfo.MALAY,
        LanguageInfo.PORTUGAL,
        LanguageInfo.RUSSIAN,
        LanguageInfo.SPAIN,
        LanguageInfo.THAI,
        LanguageInfo.VIETNAMESE
    )

    private val adapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter(AdapterBuilder().register(LanguageItem::class.java, LanguageAdapter()))
    }

    /**
     * Built once, so the isSelected changes made by taps stay on these same objects. The second
     * argument is true only for the last entry, and the third preselects the row whose commonLocal
     * matches the current app locale.
     */
    private val languageItems: List<LanguageItem> by lazy {
        languages.mapIndexed { index, languageInfo ->
            LanguageItem(languageInfo, index == languages.size - 1, languageInfo.commonLocal == appCommonLocal)
        }
    }

    /**
     * Read once on first use, which happens while languageItems is built. It stays fixed for the
     * activity's lifetime.
     */
    private val appCommonLocal: String by lazy {
        LocaleInfo.getCommonLocal(this)
    }

    private val pageLogName = "chooseLanguagePage/toChoose"

    private val binding by lazy {
        ActivitySelectLanguageBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        StatusBarUtils.makeTranslucent(this)
        setActivityStatusBarMode(true)

        // The adapter gets the same LanguageItem instances that taps change later, so
        // notifyDataSetChanged shows the new selection without setting the items again.
        adapter.setSourceItems(languageItems)
        // Rounded background with a thin border around the language list
        val listBackground = GradientDrawable()
        listBackground.cornerRadius = 10f.dpToPxFloat()
        val strokeStyle = StrokeStyle(1.dpToPx(), "#D6DAE9")
        listBackground.setStroke(
            strokeStyle.width,
            Color.parseColor(strokeStyle.color),
            strokeStyle.dashWidth,
            strokeStyle.dashGap
        )
        binding.recyclerView.background = listBackground
        val recyclerView = binding.recyclerView.bind(adapter)
        recyclerView.addOnItemTouchListener(
            GestureTouchListener(recyclerView, this)
        )
        refreshSaveButtonState()

        getFrogProxy().logEvent(pageLogName, "display")
    }

    /**
     * Registers the save listener again on each call. Because the current locale's row starts
     * selected, the button starts disabled. For example, if the app is in English and the user
     * taps French, French becomes selected with a different locale, so the button is enabled and
     * uses the brand color.
     */
    private fun refreshSaveButtonState() {
        binding.titleBar.rightTextView.setOnClickListener {
            onSaveClick(it)
        }
        val selected = languageItems.any {
            it.isSelected && it.languageInfo.commonLocal != appCommonLocal
        }
        binding.titleBar.rightTextView.isEnabled = selected
        if (selected) {
            binding.titleBar.rightTextView.setTextColor(
                getContextColor(R.color.colorBrand)
            )
        } else {
            binding.titleBar.rightTextView.setTextColor(
                getContextColor(R.color.text_minor)
            )
        }
        // Redraws every row, because a tap can change the selection of two rows, the old one and
        // the new one.
        adapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        getFrogProxy().logClick(pageLogName, "back")
        super.onBackPressed()
    }

    private fun onSaveClick(view: View) {
        // Takes the first selected item. It returns when none is selected, for example when the
        // current locale matches no entry and nothing has been tapped.
        val selected = languageItems.firstOrNull { it.isSelected } ?: return
        // Repeats the enabled-state rule, so saving the current language does nothing.
        if (selected.languageInfo.commonLocal == appCommonLocal) {
            return
        }
        getFrogProxy().extra("language", selected.languageInfo.locale.language)
            .logClick(pageLogName, "save")
        // The loading indicator is hidden in both callbacks, before the language is applied or the
        // error toast is shown.
        showActivityLoading("")
        // On failure the second lambda only shows a server-error toast, so the user stays on this
        // page with the selection kept.
        SplitInstallHelper.installLanguage(selected.languageInfo.locale, {
            hideActivityLoading()
            applyLanguage(selected.languageInfo)
        }, {
            ToastUtils.show(UiUtils.getString(R.string.common_tip_server_error))
            hideActivityLoading()
        })
    }

    /**
     * The locale is set and updated before the remote language cache is cleared. RouterActivity is
     * then started from the application context, because this activity's process is killed right
     * after.
     */
    private fun applyLanguage(languageInfo: LanguageInfo) {
        AppLanguageManager.instance.setLocale(this, languageInfo.locale)
        AppLanguageManager.instance.updateLocale(this)
        RemoteLangHelper.clearCache()
        // 重启
        val rootIntent = Intent(
            AppContextHolder.getContext(),
            RouterActivity::class.java
        )
        // NEW_TASK is needed when starting from a non-activity context, and CLEAR_TASK removes the
        // existing activity stack, including this page.
        rootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AppContextHolder.getContext().startActivity(rootIntent)
        Process.killProcess(Process.myPid())
    }

    /**
     * Only watches touches: each event goes to the gesture detector, and the listener never
     * intercepts, so scrolling and row views still get every event.
     */
    class GestureTouchListener(
        private val view: RecyclerView,
        private val activity: SelectLanguageActivity
    ) : RecyclerView.OnItemTouchListener {

        private val gestureDetector = GestureDetector(
            view.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Finds the row under the tap and marks only the item at that row's adapter
                // position as selected. A tap between rows changes nothing. Returning false leaves
                // the event unconsumed.
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    e ?: return false
                    //这个方法的作用是在RecyclerView中找到指定的坐标点处的子View
                    val childView = view.findChildViewUnder(e.x, e.y) ?: return false

                    val left = e.x - (if (childView.left >= 0) childView.left else 0)
                    val top = e.y - (if (childView.top >= 0) childView.top else 0)
                    // If this returns RecyclerView.NO_POSITION (-1), no index matches and every
                    // item is deselected.
                    val position = view.getChildAdapterPosition(childView)
                    activity.languageItems.forEachIndexed { index, item ->
                        item.isSelected = index == position
                    }
                    activity.refreshSaveButtonState()
                    return false
                }
            }
        )

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        /**
         * Left empty because onInterceptTouchEvent always returns false, so RecyclerView does not
         * send the rest of the gesture here.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    }

}
