// Stand-in for Google Play Billing's client (com.android.billingclient:billing BillingClientImpl),
// because the Play Store billing service does not run here. It answers UNPAID: no purchases, no
// purchase history and no bought subscription, and a billing flow ends as unavailable. Only a
// test's own call (addTestPurchase / addTestSkuDetails) may put a purchase or product in it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClientImpl extends BillingClient {

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<String> testPurchaseTypes = new ArrayList<>();
    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;

    /**
     * The version, pending-purchases flag and context are ignored here, and no Play Store service
     * is bound, whereas Play Billing's client connects to the store through that service.
     */
    BillingClientImpl(String version, boolean pendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: records a purchase of the given type (SkuType) as if the store had sold it. */
    public static void addTestPurchase(String skuType, Purchase purchase) {
        testPurchases.add(purchase);
        testPurchaseTypes.add(skuType);
    }

    /** For tests only: makes a product known to the store. */
    public static void addTestSkuDetails(SkuDetails details) {
        testSkuDetails.add(details);
    }

    /** For tests only: forgets every test purchase and product. */
    public static void clearTestData() {
        testPurchases.clear();
        testPurchaseTypes.clear();
        testSkuDetails.clear();
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private List<Purchase> purchasesOf(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (int i = 0; i < testPurchases.size(); i++) {
            if (testPurchaseTypes.get(i).equals(skuType)) list.add(testPurchases.get(i));
        }
        return list;
    }

    @Override
    public int getConnectionState() {
        return state;
    }

    @Override
    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Every feature is reported unsupported, whatever is asked, while Play Billing answers OK
        // for the features the store supports.
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in billing");
    }

    @Override
    public void startConnection(BillingClientStateListener l) {
        // Connecting always succeeds at once, with OK posted to the main looper, unlike Play
        // Billing, which binds to the store and may fail; no query below checks this state, where
        // the library answers SERVICE_DISCONNECTED when not ready.
        state = ConnectionState.CONNECTED;
        handler.post(() -> l.onBillingSetupFinished(ok()));
    }

    @Override
    public void endConnection() {
        state = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Nothing can be paid here: the flow ends as unavailable and no purchase is made.
        BillingResult r = result(BillingResponseCode.BILLING_UNAVAILABLE, "no Play Store here");
        if (listener != null) handler.post(() -> listener.onPurchasesUpdated(r, null));
        return r;
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ok(), purchasesOf(skuType));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener l) {
        List<Purchase> list = purchasesOf(skuType);
        handler.post(() -> l.onQueryPurchasesResponse(ok(), list));
    }

    @Override
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener l) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        try {
            for (Purchase p : purchasesOf(skuType)) {
                records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
            }
        } catch (org.json.JSONException e) {
            records.clear();
        }
        handler.post(() -> l.onPurchaseHistoryResponse(ok(), records));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        List<SkuDetails> list = new ArrayList<>();
        for (SkuDetails d : testSkuDetails) {
            if (params.getSkusList().contains(d.getSku()) && d.getType().equals(params.getSkuType())) list.add(d);
        }
        handler.post(() -> l.onSkuDetailsResponse(ok(), list));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Any recorded token is answered OK, but nothing marks the purchase acknowledged
        // afterwards, unlike Play Billing.
        for (Purchase p : testPurchases) {
            if (p.getPurchaseToken().equals(params.getPurchaseToken())) {
                handler.post(() -> l.onAcknowledgePurchaseResponse(ok()));
                return;
            }
        }
        handler.post(() -> l.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "unknown token")));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        // Consuming always answers ITEM_NOT_OWNED, even for a recorded test purchase, which stays
        // owned; Play Billing consumes an owned purchase.
        handler.post(() -> l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "nothing to consume"), params.getPurchaseToken()));
    }

    @Override
    public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener l) {
        handler.post(() -> l.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "stand-in billing")));
    }
}
