/*
 * Binds a row of up to three configurable home icons from TripleItemData. convert fills three
 * fixed slots in order. For each slot it applies spacing chosen by spanSize, an optional gradient
 * background, a title and its colour, and an icon that is either Lottie or loaded from a URL. It
 * then wires exposure logging and a click that logs the tap and routes to the item's jumpUrl.
 * Slots with no matching item are hidden, and a flag that depends on spanSize is passed along when
 * hiding them.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeIconItemBinding
import app.ui.binding.ItemTripleBinding as LayoutTripleItemBinding
import app.ui.exposure.setOnExposure
import app.router2.UrlRouter
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.vallenix.android.leo.utils.ext.setPaddingBottom
import com.vallenix.android.leo.utils.ext.setPaddingTop
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.ConfigItemVO
import com.bramenia.android.leo.cm.business.home.main.TripleItemData
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import app.locale.LocaleInfo
import com.bramenia.android.leo.cm.business.exercise.setHorizontalPadding
import ui.adapter.ItemViewDelegate

class TripleItemProvider : ItemViewDelegate<TripleItemData, RecyclerView.ViewHolder>() {

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: TripleItemData,
        position: Int
    ) {
        val binding = holder.getViewBinding(LayoutTripleItemBinding::bind)
        // This order maps item indexes 0 to 2 onto the slots, so any item past the third is never
        // shown.
        val itemBindings = listOf(binding.itemOne, binding.itemTwo, binding.itemThree)
        applySpacing(data, itemBindings)

        // Example: with two items and spanSize 3, slots 0 and 1 are bound. Slot 2 goes to the else
        // branch with the flag true, because 2 < 3.
        repeat(itemBindings.size) {
            if (it < data.items.size) {
                itemBindings[it].root.applyVisibility(true)
                val vo = data.items[it]
                itemBindings[it].root.setOnExposure {
                    binding.root.logEvent("tripleItemDisplay") {
                        setIfNull("type", vo.type)
                        setIfNull("index", vo.index)
                        setIfNull("viptype", VipManager.vip.vipStatus)
                    }
                }
                itemBindings[it].root.tag = vo.type
                applyBackground(vo, itemBindings[it].root)
                bindTitle(vo, itemBindings[it])
                itemBindings[it].homeIconView.setResourceUrl(
                    useLottie = vo.isLottie,
                    url = vo.getResUrl(),
                    res = vo.lottieIconRes,
                    defaultResId = vo.defaultLottieRes
                )

                // The badge shows only for the "vip" item under a Chinese locale when vipType is
                // 2. Every other case hides it explicitly, which also clears a badge left over
                // from an earlier bind of a recycled holder.
                val ivVipHint = itemBindings[it].root.findViewById<ImageView>(R.id.iv_vip_hint)
                ivVipHint.applyVisibility(
                    visible = vo.type == "vip" &&
                            LocaleInfo.isChineseLocale(itemBindings[it].root.context) &&
                            data.vipType == 2
                )
                // The lambda captures this slot's binding and vo, and a later rebind replaces it
                // with the new ones.
                itemBindings[it].root.setOnClickListener { view -> onItemClick(itemBindings[it], vo, view) }
            } else {
                // Example: with spanSize 2 and one item, slot 1 is hidden with true and slot 2
                // with false.
                itemBindings[it].root.applyVisibility(false, it < data.spanSize)
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_triple_item)
    }

    private fun applySpacing(data: TripleItemData, itemBindings: List<HomeIconItemBinding>) {
        // Spans 1 and 2 set the same vertical padding and title margin. Any other span sets only
        // horizontal padding and an 8dp title margin, and does not touch vertical padding.
        when (data.spanSize) {
            1 -> {
                itemBindings.forEach {
                    it.root.setPaddingTop(24.dpToPx())
                    it.root.setPaddingBottom(4.dpToPx())
                    it.tvTitle.withTopMargin(12.dpToPx())
                }
            }

            2 -> {
                itemBindings.forEach {
                    it.root.setPaddingTop(24.dpToPx())
                    it.root.setPaddingBottom(4.dpToPx())
                    it.tvTitle.withTopMargin(12.dpToPx())
                }
            }

            else -> {
                itemBindings.forEach {
                    it.root.setHorizontalPadding(16.dpToPx())
                    it.tvTitle.withTopMargin(8.dpToPx())
                }
            }
        }
    }

    private fun applyBackground(vo: ConfigItemVO, view: View) {
        // A gradient is drawn only when a background exists and is enabled. In every other case,
        // including a colour that fails to parse, the background is set to null, so a recycled
        // view does not keep an earlier gradient.
        vo.background?.takeIf { it.enable }?.let {
            try {
                val gd = GradientDrawable().apply {
                    orientation = GradientDrawable.Orientation.TL_BR
                    // Colours are stored without '#', which is added here, so "FF8800" becomes
                    // "#FF8800". Color.parseColor throws on a malformed value, and the catch below
                    // handles it.
                    colors = intArrayOf(
                        Color.parseColor("#${it.fromColor}"),
                        Color.parseColor("#${it.toColor}")
                    )
                    // corner is in dp and is converted to pixels for the radius.
                    cornerRadius = it.corner.dpToPxFloat()
                    shape = GradientDrawable.RECTANGLE
                }
                view.background = gd
            } catch (e: Exception) {
                view.background = null
            }
        } ?: run {
            view.background = null
        }
    }

    private fun bindTitle(vo: ConfigItemVO, itemBinding: HomeIconItemBinding) {
        itemBinding.tvTitle.setText(vo.title)
        // A null or empty titleColor uses DARK_TEXT_COLOR directly. An unparsable value reaches
        // the same colour through the catch.
        val textColor = try {
            if (!vo.titleColor.isNullOrEmpty()) Color.parseColor("#${vo.titleColor}") else DARK_TEXT_COLOR
        } catch (e: Exception) {
            DARK_TEXT_COLOR
        }
        itemBinding.tvTitle.setTextColor(textColor)
    }

    /**
     * 执行跳转
     */
    private fun onItemClick(
        itemBinding: HomeIconItemBinding,
        vo: ConfigItemVO,
        view: View
    ) {
        itemBinding.root.logClick("tripleItem") {
            setIfNull("type", vo.type)
            setIfNull("index", vo.index)
            setIfNull("viptype", VipManager.vip.vipStatus)
        }

        // The context is cast with as?, so a context that is not an Activity hands null to the
        // router.
        UrlRouter.open(itemBinding.root.context as? Activity, vo.jumpUrl)
    }
}

/**
 * Opaque dark grey in ARGB. toInt() is needed because the hex literal exceeds Int.MAX_VALUE and is
 * typed as Long.
 */
private const val DARK_TEXT_COLOR = 0xFF333435.toInt()
