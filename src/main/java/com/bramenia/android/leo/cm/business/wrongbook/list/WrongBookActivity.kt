/*
 * Hosts the wrong-book list screen: a title bar above a container that receives a
 * WrongBookListFragment, with the title taken from RemoteLangHelper. The activity watches
 * WrongBookViewModel.state and redraws the bar's right-hand text from it, showing cancel while
 * arranging and edit otherwise, and dimming and disabling it when the state is not editable.
 * Tapping that text flips the arranging flag and sends it back to the view model as
 * ListAction.SetIsArranging, so state flows out through the view model and returns through the
 * observer. Launcher.start passes an origin extra, which the activity reads back and adds to its
 * logged events along with the page name and VIP status.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.WrongBookBinding
import app.res2.StringResourceIds
import com.vallenix.android.leo.commonview.util.onEndDrawableClicked
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.wrongbook.list.fragment.WrongBookListFragment
import com.bramenia.android.leo.cm.business.wrongbook.list.util.ErrorListHelper
import com.bramenia.android.leo.cm.business.wrongbook.list.viewmodel.WrongBookViewModel
import com.bramenia.android.leo.cm.remote.res.RemoteLangHelper
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import app.locale.LocaleInfo
import wrongbookres.R

class WrongBookActivity : BaseActivity(), ParamsFiller {
    private val viewModel: WrongBookViewModel by viewModels()

    /**
     * Falls back to an empty string when the extra is missing or is not a String, so fillParams
     * always gets a value.
     */
    private val origin: String by lazy { intent?.extras?.get("origin") as? String ?: "" }

    private val fragment by lazy { WrongBookListFragment() }

    private val binding: WrongBookBinding by lazy { WrongBookBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeState()
        bindRightTextClick()
    }

    override fun onResume() {
        super.onResume()
        logEventActivityWithDefault("display")
    }

    private fun observeState() {
        viewModel.state.observe(this) { state -> renderTopBar(state) }
    }

    private fun bindRightTextClick() {
        binding.titleBar.getRightTextView()?.setOnClickListener { onArrangeClick(it) }
    }

    private fun onArrangeClick(view: View) {
        // This is the new value, the opposite of the current one: not arranging (false) gives
        // true. If the state has no value yet, null == false is false, so the tap logs
        // "arrangeCancel" and dispatches false.
        val isArranging = viewModel.state.value?.isArranging == false
        if (isArranging){
            logClickActivityWithDefault("arrange")
        }else logClickActivityWithDefault("arrangeCancel")
        viewModel.dispatch(ListAction.SetIsArranging(isArranging))
    }

    private fun renderTopBar(state: WrongBookActivityState) {
        // While the state is not editable, the right text ignores taps and is drawn at half
        // opacity.
        binding.titleBar.getRightTextView()?.isEnabled = state.isEditable
        binding.titleBar.getRightTextView()?.alpha = if (state.isEditable) 1f else 0.5f
        binding.titleBar.setRightText(
            getString(if (state.isArranging) StringResourceIds.common_cancel else StringResourceIds.wrongs_wrongs_edit)
        )
    }

    private fun initView() {
        setActivityStatusBarMode(true)
        binding.titleBar.titleTextView()?.text = RemoteLangHelper.getLocalizedText("wrongs_wrongs")
        // Only Chinese locales get the VIP plus icon at the end of the title; tapping that
        // drawable logs the click and opens the VIP purchase flow.
        if (LocaleInfo.instance.isChineseLocale(this)) {
            binding.titleBar.titleTextView()?.apply {
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.icon_title_vip_plus,
                    0
                )
                compoundDrawablePadding = dpToPx(8)
                onEndDrawableClicked {
                    logClickViewWithDefault("plusButton")
                    ErrorListHelper.openVipPurchase(this@WrongBookActivity)
                }
            }
        }

        // This runs on every onCreate, including recreation, and replace swaps whatever is in the
        // container for this activity's own fragment instance.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }

    companion object Launcher {
        /**
         * The origin put here under the "origin" key is what the lazy origin property reads back.
         */
        fun start(context: Context, origin: String) {
            val intent = Intent(context, WrongBookActivity::class.java)
            intent.putExtra("origin", origin)
            context.startActivity(intent)
        }
    }

    /**
     * Adds the page name, the launch origin and the current VIP status to this activity's logged
     * events.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "errorBookPage")
        params.setIfNull("origin", origin)
        params.setIfNull("viptype", VipManager.instance.vip.vipStatus)
    }
}
