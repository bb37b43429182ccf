/*
 * Two-value status telling whether the billing service is available.
 */
package license;

public enum BillingServiceStatus {
    BillingServiceAvailable, Other
}
