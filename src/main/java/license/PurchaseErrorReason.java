/*
 * Reasons a purchase attempt can fail, with Other as a catch-all.
 */
package license;

public enum PurchaseErrorReason {
    ConfirmError, PaymentCancelled, AlreadyPurchased, PlayIabError, Other
}
