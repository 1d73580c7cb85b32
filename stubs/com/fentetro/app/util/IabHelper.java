// Stand-in for the in-app billing helper; Google's billing service cannot be reached here.
// It answers as for an unpaid user: setup succeeds, nothing is owned, and every purchase flow
// fails. Results are posted on the main looper, as a service connection would deliver them.
// The public key is ignored.
package com.fentetro.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class IabHelper {

    /** Products counted as owned. Only tests change it, through setOwnedForTest. */
    private static final Set<String> OWNED = ConcurrentHashMap.newKeySet();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Stand-in only, and only tests call it: marks a product as owned or not owned. */
    public static void setOwnedForTest(String sku, boolean owned) {
        if (owned) {
            OWNED.add(sku);
        } else {
            OWNED.remove(sku);
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        post(() -> listener.onIabSetupFinished(new IabResult(true)));
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus,
                                    List<String> moreSubsSkus) throws IabException {
        if (disposed) {
            throw new IabException("Billing helper was disposed");
        }
        return new Inventory(OWNED);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener)
            throws IabAsyncInProgressException {
        post(() -> listener.onIabPurchaseFinished(new IabResult(false), null));
    }

    /** Consuming makes the product not owned; a null listener is not told the outcome. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        boolean consumed = purchase != null && OWNED.remove(purchase.getSku());
        if (listener != null) {
            post(() -> listener.onConsumeFinished(purchase, new IabResult(consumed)));
        }
    }

    /** After this, results still pending are dropped. */
    public void dispose() throws IabAsyncInProgressException {
        // Unlike the helper it imitates, this unbinds nothing. It only drops pending results and
        // makes queryInventory throw.
        disposed = true;
    }

    private void post(Runnable result) {
        mainHandler.post(() -> {
            if (!disposed) {
                result.run();
            }
        });
    }

    /** Declared by the calls the app makes; the stand-in never has an operation in progress. */
    public static class IabAsyncInProgressException extends Exception {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
