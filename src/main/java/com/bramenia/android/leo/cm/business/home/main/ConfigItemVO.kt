/*
 * Holds one configurable home entry: a title key with a fallback title, a resource URL, a jump URL
 * and optional styling. The resource URL either maps to a bundled asset or is loaded remotely.
 * Call init() after parsing; it resolves the localized title and fills either the local Lottie
 * resource id or a remote LottieIconRes.
 */
package com.bramenia.android.leo.cm.business.home.main

import appcontext.AppContextHolder
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.utils.download.LottieIconRes
import com.bramenia.android.vgo.data.BaseData
import app.res2.ResourceRegistry

data class ConfigItemVO(
    val type: String = "",
    val titleKey: String = "",
    val defaultTitle: String = "",
    private val resourceUrl: String = "",
    val jumpUrl: String = "",
    // 支持标题文字颜色配置化
    val titleColor: String? = null,
    // 包含渐变色起始色、结束色、圆角等
    val background: ConfigItemBg? = null,
    // 资源是否为 lottie 动画；未映射到本地资源时通过 resourceUrl 远程加载
    val isLottie: Boolean = false,
) : BaseData() {
    @Transient
    var lottieIconRes: LottieIconRes? = null
    var title = ""
    @Transient
    var index = 0
    @Transient
    var defaultLottieRes = 0

    /**
     * An item missing its title key, jump URL or resource URL is invalid; type and defaultTitle
     * may be empty.
     */
    override fun isValid(): Boolean {
        return titleKey.isNotEmpty() && jumpUrl.isNotEmpty() && resourceUrl.isNotEmpty()
    }

    /**
     * Equality includes title, which init() sets, so an initialised item and an uninitialised copy
     * can compare unequal; titleColor is not compared.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is ConfigItemVO) false else other.type == type
                && other.titleKey == titleKey
                && other.resourceUrl == resourceUrl
                && other.jumpUrl == jumpUrl
                && other.isLottie == isLottie
                && other.title == title
                && other.background == background
    }

    /**
     * Leaves out title, a subset of the fields equals checks, so equal items still hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + titleKey.hashCode()
        result = 31 * result + resourceUrl.hashCode()
        result = 31 * result + jumpUrl.hashCode()
        result = 31 * result + isLottie.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        return result
    }

    /**
     * A mapped resource resolves to an Android URI for the bundled asset; any other value is
     * returned unchanged as a remote URL.
     */
    fun getResUrl(): String {
        val modelResource = ResourceRegistry.create(resourceUrl)
        return if (modelResource.isMapped)
            modelResource.toAndroidUri(AppContextHolder.getApplication())
        else
            resourceUrl
    }

    fun init() {
        val localizationText = MainViewAbUtil.getLangText(titleKey)
        // A blank lookup result, for example "  ", falls back to defaultTitle.
        title = localizationText.takeIf { it.isNotBlank() } ?: defaultTitle
        val modelResource = ResourceRegistry.create(resourceUrl)
        // For a mapped Lottie resource only the resource id is set. An unmapped Lottie URL yields
        // a LottieIconRes instead, and non-Lottie items keep the defaults 0 and null.
        if (modelResource.isMapped) {
            defaultLottieRes = if (isLottie) modelResource.resourceId else 0
        } else {
            lottieIconRes = if (isLottie) LottieIconRes.fromUrl(resourceUrl) else null
        }
    }

    /**
     * True only for a non-empty, unmapped Lottie URL, the case in which init() builds a
     * LottieIconRes.
     */
    fun isRemoteLottieUrl(): Boolean {
        val modelResource = ResourceRegistry.create(resourceUrl)
        return resourceUrl.isNotEmpty() && !modelResource.isMapped && isLottie
    }

}
