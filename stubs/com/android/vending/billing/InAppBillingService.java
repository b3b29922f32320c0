/*
 * Stand-in for the store's in-app billing service: it holds no purchase unless a test's own call
 * adds one, and consuming a purchase it does not hold fails.
 */
package com.android.vending.billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class InAppBillingService {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static final Set<String> PURCHASE_TOKENS = ConcurrentHashMap.newKeySet();

    /**
     * For tests only: the store now holds a purchase with this token.
     */
    public static void addPurchase(String purchaseToken) {
        PURCHASE_TOKENS.add(purchaseToken);
    }

    public static boolean holdsPurchase(String purchaseToken) {
        return PURCHASE_TOKENS.contains(purchaseToken);
    }

    /**
     * Ignores apiVersion and packageName and answers from the in-memory token set alone, unlike
     * the store's billing service, which checks both.
     */
    public static int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return PURCHASE_TOKENS.remove(purchaseToken) ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
    }
}
