/*
 * Reasons billing is unavailable: the service itself, or anything else.
 */
package license;

public enum BillingUnavailableReason {
    BillingServiceUnavailable,
    Other
}
