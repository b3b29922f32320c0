/*
 * Consumes a store purchase named by its purchase JSON, using the context only for the package
 * name that the billing call needs.
 */
package com.veltaren.android.controller;

import android.content.Context;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the store's billing service.
 */
public class PaymentController {

    private static final int BILLING_API_VERSION = 3;

    private static final int BILLING_RESPONSE_RESULT_OK = 0;

    private final Context context;

    public PaymentController(Context context) {
        this.context = context;
    }

    /**
     * Consumes the purchase named by the store's purchase JSON; throws when the store refuses.
     */
    public void consume(String referenceId, String purchaseData) throws JSONException {
        // The JSONObject constructor throws on malformed JSON, and getString throws when
        // purchaseToken is missing, so in either case nothing reaches the store.
        String purchaseToken = new JSONObject(purchaseData).getString("purchaseToken");
        int response = InAppBillingService.consumePurchase(BILLING_API_VERSION, context.getPackageName(), purchaseToken);
        // Any response code other than 0 becomes an IllegalStateException carrying the reference
        // id and the code. The reference id is used only in that message.
        if (response != BILLING_RESPONSE_RESULT_OK) {
            throw new IllegalStateException("Could not consume purchase " + referenceId + ": store response " + response);
        }
    }
}
