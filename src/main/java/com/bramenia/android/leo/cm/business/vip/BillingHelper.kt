/*
 * Wraps a Google Play BillingClient for subscription purchases. initClient must run first, because
 * every other method reads the client it builds. connect then opens the service connection, and
 * the suspend methods query, launch and verify purchases against it. Verification posts purchase
 * data as JSON to the VIP service, acknowledges the tokens the server approved, fetches the
 * resulting Vip and hands it to VipManager with a free-trial flag. disconnect ends the connection
 * and cancels the helper's own coroutine scope.
 */
package com.bramenia.android.leo.cm.business.vip

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.vgo.exception.DataIllegalException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import okhttp3.MediaType
import okhttp3.RequestBody

class BillingHelper : CoroutineScope {

    /**
     * Backs coroutineContext, so the cancel() in disconnect cancels every coroutine launched
     * through this helper.
     */
    private val scope = MainScope()
    private var billingClient: BillingClient? = null

    /**
     * Set true whenever setup finishes, without checking the BillingResult's response code, and
     * reset only by the disconnect callback.
     */
    private var connected = false
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun initClient(c: Context, purchaseListener: PurchasesUpdatedListener? = null) {
        // The builder is always given a listener, falling back to NoOpPurchaseListener when the
        // caller passes null.
        val pl = purchaseListener ?: NoOpPurchaseListener()
        billingClient = BillingClient.newBuilder(c)
            .setListener(pl)
            .enablePendingPurchases()
            .build()
    }

    fun connect(
        onDisConnect: () -> Unit = {},
        onConnected: () -> Unit
    ) {
        // Later calls reuse the existing connection and invoke only onConnected, never
        // onDisConnect.
        if (connected) {
            onConnected()
            return
        }
        // If initClient was never called, the client is null and neither callback ever fires.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                LOG.logError("leo-debug", "onBillingSetupFinished")
                connected = true
                onConnected()
            }

            override fun onBillingServiceDisconnected() {
                LOG.logError("leo-debug", "Billing client Disconnected")
                connected = false
                onDisConnect()
            }
        })
    }

    fun disconnect() {
        billingClient?.endConnection()
        cancel()
    }

    suspend fun querySkuDetails(skuId: String, skuType: String): SkuDetails? {
        // The !! throws NullPointerException when initClient has not run; the same holds for the
        // other query methods.
        return SkuQueryHelper(billingClient!!)
            .querySku(skuId,skuType)
    }



    /**
     * The result depends only on skuType, because skuId is never read. Any history record of any
     * SKU makes it false: one past subscription gives a non-empty list and returns false. An empty
     * or null history returns true, and any thrown exception returns false.
     */
    suspend fun hasFreeTrial(skuId: List<String>, skuType: String): Boolean {
        return try {
            val p = billingClient!!.queryPurchaseHistory(skuType)
                .purchaseHistoryRecordList
            val skus = p?.flatMap {
                it.skus
            }
            LOG.logInfo("leo-debug", "hasFreeTrial.skus=${skus?.joinToString(",")}")
            var hasFree = skus.isNullOrEmpty()
            return hasFree
        } catch (e: Exception) {
            false
        }
    }

    suspend fun hasFreeTrialForSubs(): Boolean {
        return this.hasFreeTrial(
            VipManager.instance.vipProducts.map { it.skuId },
            BillingClient.SkuType.SUBS
        )
    }

    suspend fun queryPurchase(skuId: String, skuType: String): Purchase? {
        val purchaseQueryHelper = PurchaseQueryHelper(billingClient!!)
        return purchaseQueryHelper.findPurchase(skuId, skuType)
    }

    /**
     * A current monthly-only subscriber who picks the yearly SKU gets a subscription update that
     * replaces the monthly token with DEFERRED proration, and the reverse case is handled the same
     * way. Holding both, holding neither, or rebuying the SKU already held all launch a plain
     * purchase.
     */
    suspend fun launchBillingFlow(activity: Activity, sku: SkuDetails) {
        val p = this.queryPurchases(BillingClient.SkuType.SUBS)
        val monthPurchase = p.find {
            it.skus
                .contains(VipManager.instance.monthlyProduct.skuId)
        }
        val yearPurchase = p.find {
            it.skus
                .contains(VipManager.instance.yearlyProduct.skuId)
        }
        var params = BillingFlowParams.newBuilder()
            .setSkuDetails(sku)
            .build()
        if (monthPurchase != null && yearPurchase == null) {
            if (sku.sku == VipManager.instance.yearlyProduct.skuId) {
                val subUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(monthPurchase.purchaseToken)
                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
                params = BillingFlowParams.newBuilder()
                    .setSubscriptionUpdateParams(subUpdateParams.build())
                    .setSkuDetails(sku)
                    .build()
            }
        } else if (monthPurchase == null && yearPurchase != null) {
            if (sku.sku == VipManager.instance.monthlyProduct.skuId) {
                val subUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldSkuPurchaseToken(yearPurchase.purchaseToken)
                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
                params = BillingFlowParams.newBuilder()
                    .setSubscriptionUpdateParams(subUpdateParams.build())
                    .setSkuDetails(sku)
                    .build()
            }
        }
        // The response code is discarded; the purchase outcome arrives only through the
        // PurchasesUpdatedListener set in initClient.
        billingClient?.launchBillingFlow(activity, params)?.responseCode
    }

    suspend fun queryPurchases(skuType: String): List<Purchase> {
        val purchaseQueryHelper = PurchaseQueryHelper(billingClient!!)
        val p = purchaseQueryHelper.queryPurchases(skuType)
        LOG.logInfo("leo-debug", "queryPurchase.p=${p.joinToString { it.toString() }}")
        return p
    }

    /**
     * The !! throws if any purchase cannot be converted. VipManager is updated before the VIP
     * state is returned to the caller.
     */
    suspend fun verify(purchase: List<Purchase>): Boolean {
        val verifyInfo = purchase.map {
            it.toPayVerifyInfo()!!
        }
        val vip = innerVerify(verifyInfo)
        updateVip(vip)
        return vip.isVip()
    }

    suspend fun updateVip(vip: Vip) {
        VipManager.instance.updateVip(vip, hasFreeTrialForSubs())
    }

    /**
     * Stores the same zero-valued Vip that innerVerify falls back to, while still refreshing the
     * free-trial flag.
     */
    suspend fun updateVipFail() {
        VipManager.instance.updateVip(
            Vip(0, 0L),
            hasFreeTrialForSubs()
        )
    }

    /**
     * Sends all purchases in one request under the "payVerifies" key, acknowledges the approved
     * ones, then fetches VIP state in a separate call.
     */
    private suspend fun innerVerify(verifyInfo: List<PayVerifyInfo>): Vip {
        val body = HashMap<String, Any>().also {
            it["payVerifies"] = verifyInfo
        }
        val mediaType: MediaType? = MediaType.parse("application/json")
        val json = body.toJsonSafe()
        val requestBody: RequestBody = RequestBody.create(
            mediaType,
            json
        )
        val verifyResult = VipApi.vipService
            .sendVipInfo(requestBody)

        // A null server result skips acknowledgement entirely. A token is acknowledged only when
        // the server marks it payVerify and it matches a sent purchase, and it is always
        // acknowledged as a SUBS purchase.
        verifyResult?.forEach { v ->
            val info = verifyInfo.firstOrNull {
                it.purchaseToken == v.purchaseToken && v.payVerify
            }
            if (info != null) {
                ClientAuth.ack(
                    billingClient!!, info.subscriptionId, BillingClient.SkuType.SUBS,
                    info.purchaseToken
                )
            }

        }
        // Only DataIllegalException is mapped to the zero-valued Vip; any other exception
        // propagates to verify.
        return try {
            return VipApi.vipService.getVipInfo() ?: Vip(0, 0)
        } catch (e: DataIllegalException) {
            Vip(0, 0)
        }


    }
}
