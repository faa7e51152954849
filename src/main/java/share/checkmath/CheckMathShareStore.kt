/*
 * Persists one Int flag recording whether the points login tip has been shown. The methods treat
 * -1 as never set, 1 as shown and 0 as not shown.
 */
package share.checkmath

import com.vallenix.android.datastore.BaseDataStore

/**
 * 分享相关数据存储
 */
object CheckMathShareStore : BaseDataStore(DATA_STORE_NAME) {

    private val store = createProperty(Int::class, -1, null, "V1.8.0")

    /** 设置是否已展示积分登录弹窗, 只有未设置过的情况才进行设置 */
    fun setShowPointLoginTipIfUnset(isShow: Boolean) {
        if (showPointLoginTip1 == -1) showPointLoginTip1 = if (isShow) 1 else 0
    }

    /** 是否已展示过积分登录弹窗 */
    fun isShowPointLoginTip(): Boolean {
        return showPointLoginTip1 == 1
    }

    // 属性名即存储的键名
    var showPointLoginTip1: Int by store

    /**
     * Unlike setShowPointLoginTipIfUnset, this always overwrites any earlier value.
     */
    fun setShowPointLoginTip(isShow: Boolean) {
        showPointLoginTip1 = if (isShow) 1 else 0
    }
}

private const val DATA_STORE_NAME = "check_math_share_store"
