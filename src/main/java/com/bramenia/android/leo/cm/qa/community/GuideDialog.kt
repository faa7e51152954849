/*
 * Shows a bottom sheet that cannot be cancelled and walks the user through three guide pages in a
 * banner. onViewCreated expands the sheet and calls setupBanner. setupBanner builds the three
 * GuideItem pages, sets up a non-looping banner with circle indicators, and wires up the page
 * listener and the button. The button label follows the selected page: coin_ok on the last page
 * and rank_Continue elsewhere. onNextClick moves forward one page per tap and dismisses when the
 * current item is index 2.
 */
package com.bramenia.android.leo.cm.qa.community

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallenix.android.leo.utils.ext.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import app.attr.StyleRes
import app.community.binding.GuideBannerBinding
import app.res2.StringResourceIds

class GuideDialog : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.leo_common_view_CustomBottomSheetDialogTheme)
        // Back presses and outside taps do nothing, so the only exit is the button on the final
        // page.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Expanded so the whole banner and button show at once.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        setupBanner(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_community_guide, container, false)

    private fun setupBanner(view: View) {
        val binding = GuideBannerBinding.bind(view)
        // Order matters: index 2 is the third item, which onNextClick and onPageSelected treat as
        // the last page. The first and third captions join two strings with a newline so they span
        // two lines.
        val guides = mutableListOf<GuideItem>().apply {
            add(
                GuideItem(
                    R.drawable.ask_pic_01,
                    getString(StringResourceIds.community_questioner_guide_1_a) + "\n" +
                            getString(StringResourceIds.community_questioner_guide_1_b)
                )
            )
            add(
                GuideItem(
                    R.drawable.ask_pic_02,
                    getString(StringResourceIds.community_questioner_guide_2)
                )
            )
            add(
                GuideItem(
                    R.drawable.ask_pic_03,
                    getString(StringResourceIds.community_questioner_guide_3_a) + "\n" +
                            getString(StringResourceIds.community_questioner_guide_3_b)
                )
            )
        }
        // isAutoLoop(false) stops automatic paging, so pages change only by swipe or by the
        // button. Both indicator states share a 7dp width, so only color marks the current page.
        binding.guideBanner.setAdapter(GuideBannerAdapter(guides), false)
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setIndicator(CircleIndicator(context))
            .isAutoLoop(false)
            .setIndicatorNormalColor(Color.parseColor("#CECECE"))
            .setIndicatorSelectedColor(Color.parseColor("#FFC021"))
            .setIndicatorSelectedWidth(7.dpToPx())
            .setIndicatorNormalWidth(7.dpToPx())
            .setIndicatorSpace(10.dpToPx())
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageSelected(position: Int) {
                    // guides.size - 1 is 2 here, so the label switches on the third page; swiping
                    // back to an earlier page restores rank_Continue.
                    if (position == guides.size - 1) {
                        binding.createButton.textView.text = getString(StringResourceIds.coin_ok)
                    } else {
                        binding.createButton.textView.text = getString(StringResourceIds.rank_Continue)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        binding.createButton.setOnClickListener { v ->
            onNextClick(binding, v)
        }
    }

    private fun onNextClick(binding: GuideBannerBinding, v: View) {
        // currentItem is taken as the page index. For example, at 1 a tap animates to 2, and at 2
        // the dialog closes; coerceAtMost(2) keeps the target from going past the last page.
        val currentIndex = binding.guideBanner.currentItem
        if (currentIndex == 2) {
            dismissAllowingStateLoss()
        } else {
            binding.guideBanner.setCurrentItem((currentIndex + 1).coerceAtMost(2), true)
        }
    }
}
