// Stand-in for Play Billing's BillingResult: the response code and debug message of one billing call.
package com.android.billingclient.api;

public class BillingResult {
    public int responseCode;
    public String debugMessage = "";

    public BillingResult() {
    }

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
