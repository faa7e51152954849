/*
 * Drives a subscription purchase screen: it connects a BillingHelper, launches the billing flow
 * for a monthly or yearly VipProduct, verifies the resulting purchases and restores earlier ones.
 * Results leave only through read-only LiveData: status codes, message state, toast triggers and
 * small numeric result codes. setUp must run first, because it installs the listener that receives
 * every billing flow result. A purchase, a restore and a retry of an unacknowledged purchase all
 * end in handleNonConsumablePurchase, which verifies the purchases and hands a VERIFY_* code to a
 * callback that maps it onto purchaseStatus.
 */
package com.bramenia.android.leo.cm.business.vip

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.leo.utils.ext.asLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.UiUtils
import util.ToastUtils
import kotlinx.coroutines.launch

class VipPurchaseViewModel : ViewModel() {
    companion object {
        /**
         * Status values posted to purchaseStatus; they share that LiveData with raw BillingClient
         * response codes passed through by the purchase listener.
         */
        private const val PURCHASE_SUCCESS = 100
        private const val PURCHASE_ACKNOWLEDGE_SUCCESS = 101
        private const val PURCHASE_ACKNOWLEDGE_FAILED = 102
        private const val PURCHASE_ERROR = 103

        // Results passed to the onFinish callback of handleNonConsumablePurchase
        private const val VERIFY_FAILED = 10086
        private const val VERIFY_EXCEPTION = 10087
        private const val VERIFY_SUCCESS = 10088
    }

    private val billingHelper = BillingHelper()

    /**
     * Set to an empty string or a loading text while work runs and reset to null when it ends, so
     * observers can tell busy from idle.
     */
    private val messageData = MutableLiveData<String?>()

    /**
     * 0: 没有可恢复购买
     * 1: 没有已购买的订阅
     * 2: 获取商品信息失败
     */
    private val resultCodeData = MutableLiveData<Int>()

    private val restoreResultData = MutableLiveData<Boolean>()

    /**
     * Holds PURCHASE_* codes after verification, or the unchanged BillingResponseCode when the
     * billing flow neither succeeds nor reports an owned item.
     */
    private val purchaseStatusData = MutableLiveData<Int>()

    private val toastData = MutableLiveData<String?>()

    val toast = toastData.asLiveData()
    val message = messageData.asLiveData()
    val resultCode = resultCodeData.asLiveData()
    val restoreResult = restoreResultData.asLiveData()
    val purchaseStatus = purchaseStatusData.asLiveData()

    /**
     * Set by launchBillingFlow and read once by handleNonConsumablePurchase, which resets it to
     * null so a later restore does not emit it again.
     */
    private var pendingTrigger: String? = null
    private var selectedProduct: VipProduct? = null

    private var repurchaseCount = 0

    /**
     * Inverse of the key mapping in launchBillingFlow: with the yearly product selected it returns
     * "vip_1year", and with no selection or any other product it returns null.
     */
    val productKey: String?
        get() = when (selectedProduct) {
            VipManager.instance.monthlyProduct -> {
                "vip_1month"
            }
            VipManager.instance.yearlyProduct -> {
                "vip_1year"
            }
            else -> {
                null
            }
        }

    override fun onCleared() {
        super.onCleared()
        // Releases the billing connection when the ViewModel's owner is destroyed.
        billingHelper.disconnect()
    }

    fun setUp(c: Context) {
        billingHelper.initClient(c, object : PurchasesUpdatedListener {
            override fun onPurchasesUpdated(billingResult: BillingResult, purchaseList: MutableList<Purchase>?) {
                LOG.logError("leo-debug", "purchaseUpdate=${billingResult.debugMessage},code=${billingResult.responseCode}this=$this")
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        LOG.logInfo("leo-debug", "purchases=" + purchaseList)
                        // A successful flow with no purchase list is counted as success without
                        // verification.
                        if (purchaseList.isNullOrEmpty()) {
                            purchaseStatusData.value = PURCHASE_SUCCESS
                            return
                        }
                        handlePurchases(purchaseList) {
                            // The source argument decides what a verification exception maps to:
                            // here PURCHASE_ACKNOWLEDGE_SUCCESS, in restoreLastFailPurchaseIfNeed
                            // PURCHASE_ACKNOWLEDGE_FAILED.
                            postPurchaseResult(it, PURCHASE_ACKNOWLEDGE_SUCCESS)
                        }
                    }
                    // 已经购买
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        // Instead of failing, looks up the already-owned purchase for the selected
                        // product and verifies it.
                        repurchase()
                    }
                    else -> {
                        purchaseStatusData.value = billingResult.responseCode
                    }
                }
            }
        })
    }

    fun launchBillingFlow(activity: Activity, productKey: String?, trigger: String?) {
        // Only the two known keys select a product; any other key, null included, shows a toast
        // and returns before a connection is made.
        when (productKey) {
            "vip_1month" -> {
                selectedProduct = VipManager.instance.monthlyProduct
            }
            "vip_1year" -> {
                selectedProduct = VipManager.instance.yearlyProduct
            }
            else -> {
                ToastUtils.show(UiUtils.getString(R.string.vip_unsupported_purchase_type))
                return
            }
        }
        // Stored before connecting because the trigger is only used after verification completes
        // in the purchase listener.
        pendingTrigger = trigger
        billingHelper.connect {
            billingHelper.launch {
                val skuDetails = try {
                    // A failed query is treated like a missing product and reported as result code
                    // 2.
                    billingHelper.querySkuDetails(selectedProduct!!.skuId, selectedProduct!!.skuType)
                } catch (e: Exception) {
                    null
                }
                if (skuDetails != null) {
                    billingHelper.launchBillingFlow(activity, skuDetails)
                } else {
                    setResultCode(2)
                }
            }
        }
    }

    fun restoreLastFailPurchaseIfNeed() {
        if (VipManager.instance.isVipActive().not()) {
            billingHelper.connect {
                billingHelper.launch {
                    // Checked again inside the coroutine because VIP state may change while the
                    // connection is being set up.
                    if (VipManager.instance.isVipActive()) {
                        return@launch
                    }
                    val purchaseList = billingHelper.queryPurchases(BillingClient.SkuType.SUBS)
                    val purchases = mutableListOf<Purchase>()
                    purchaseList.forEach {
                        // Only purchases in the PURCHASED state that are not yet acknowledged are
                        // retried; every other entry in the query result is dropped.
                        if (it.purchaseState == Purchase.PurchaseState.PURCHASED && it.isAcknowledged.not()) {
                            purchases.add(it)
                        }
                    }
                    if (purchases.isNotEmpty()) {
                        setMessage(UiUtils.getString(R.string.vip_loading))
                        // Only these filtered purchases are verified; if none remain, nothing is
                        // posted.
                        handlePurchases(purchases) {
                            postPurchaseResult(it, PURCHASE_ACKNOWLEDGE_FAILED)
                        }
                    }
                }
            }
        }
    }

    fun restorePurchase(trigger: String?) {
        billingHelper.connect {
            billingHelper.launch {
                // Failures of the purchase query itself reach the outer catch, while verification
                // failures are handled inside and also call updateVipFail.
                setMessage("")
                try {
                    val purchases = billingHelper.queryPurchases(BillingClient.SkuType.SUBS)
                    if (purchases.isEmpty()) {
                        clearMessage()
                        setResultCode(1)
                        // The trigger is emitted on every path: empty result, success, failed
                        // verification and exception.
                        showToast(trigger)
                        return@launch
                    }
                    val isSuccess = try {
                        billingHelper.verify(purchases)
                    } catch (e: Exception) {
                        billingHelper.updateVipFail()
                        false
                    }
                    clearMessage()
                    restoreResultData.value = isSuccess
                } catch (e: Exception) {
                    clearMessage()
                    restoreResultData.value = false
                }
                showToast(trigger)
            }
        }
    }

    private fun showToast(trigger: String?) {
        toastData.value = trigger
    }

    fun repurchase() {
        // Needs a product chosen by launchBillingFlow; without one the !! calls below would throw.
        if (VipManager.instance.isVipActive() || selectedProduct == null) {
            return
        }
        billingHelper.connect {
            billingHelper.launch {
                val result = billingHelper.queryPurchase(selectedProduct!!.skuId, selectedProduct!!.skuType)
                // When no purchase is found for the product, result code 0 is posted.
                result?.let {
                    handlePurchases(listOf(result)) {
                        purchaseStatusData.value = when (it) {
                            VERIFY_EXCEPTION -> repurchaseCount++
                            VERIFY_SUCCESS -> PURCHASE_SUCCESS
                            else -> PURCHASE_ERROR
                        }
                    }
                } ?: setResultCode(0)
            }
        }
    }

    private fun handleNonConsumablePurchase(purchases: List<Purchase>, onFinish: (Int) -> Unit) {
        billingHelper.connect {
            billingHelper.launch {
                setMessage("")
                // Three outcomes: VERIFY_SUCCESS when verify returns true, VERIFY_FAILED when it
                // returns false, and VERIFY_EXCEPTION, after calling updateVipFail, when it
                // throws.
                val purchaseState = try {
                    if (billingHelper.verify(purchases)) {
                        VERIFY_SUCCESS
                    } else {
                        VERIFY_FAILED
                    }
                } catch (e: Exception) {
                    billingHelper.updateVipFail()
                    VERIFY_EXCEPTION
                }
                clearMessage()
                showToast(pendingTrigger)
                // Cleared after use so the same trigger is emitted only once per launched flow.
                pendingTrigger = null
                onFinish(purchaseState)
            }
        }
    }

    private fun handlePurchases(purchases: List<Purchase>, onFinish: (Int) -> Unit) {
        // Every purchase goes down the non-consumable path; there is no other branch.
        handleNonConsumablePurchase(purchases, onFinish)
    }

    private fun postPurchaseResult(resultCode: Int, source: Int) {
        // Example: VERIFY_SUCCESS posts 100, VERIFY_FAILED posts 103, and VERIFY_EXCEPTION posts
        // the given source, 101 or 102.
        purchaseStatusData.value = when (resultCode) {
            VERIFY_SUCCESS -> {
                PURCHASE_SUCCESS
            }
            VERIFY_EXCEPTION -> {
                source
            }
            else -> {
                PURCHASE_ERROR
            }
        }
    }

    private fun setMessage(message: String?) {
        messageData.value = message
    }

    private fun clearMessage() {
        messageData.value = null
    }

    private fun setResultCode(resultCode: Int) {
        resultCodeData.value = resultCode
    }
}
