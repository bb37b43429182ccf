/*
 * Mutable record of a pro subscription purchase. It layers token, product and order ids plus
 * payment and pause flags on the timed base, with its period and dates. It reports type ProSubs
 * and is always pro. The constructor sets source PLAY_PRO_IAB and status OK, and the other fields
 * keep Java defaults until assigned.
 */
package license;

import java.util.Objects;

public final class ProSubsLicenseInfo extends TimedLicenseInfo {
    public String purchaseToken;
    public String productId;
    public String orderId;
    public boolean isPaymentStateValid;
    public boolean isPaused;

    public ProSubsLicenseInfo() {
        super.sourceType = LicenseSourceType.PLAY_PRO_IAB;
        super.status = LicenseStatus.OK;
    }

    @Override
    public LicenseType getType() {
        return LicenseType.ProSubs;
    }

    @Override
    public boolean isPro() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The timed base compares period months and both dates, and through LicenseInfo the source
        // and status, before the fields here are checked.
        if (!super.equals(o)) return false;
        ProSubsLicenseInfo that = (ProSubsLicenseInfo) o;
        return isPaymentStateValid == that.isPaymentStateValid && isPaused == that.isPaused && Objects.equals(purchaseToken, that.purchaseToken) && Objects.equals(productId, that.productId) && Objects.equals(orderId, that.orderId);
    }

    @Override
    public int hashCode() {
        // Every field equals compares goes into the hash. Changing a public field after storing
        // the object in a hash set therefore changes its hash.
        return Objects.hash(super.hashCode(), purchaseToken, productId, orderId, isPaymentStateValid, isPaused);
    }

    @Override
    public String toString() {
        // The label reads ProSubsThinkLicenseInfo, and the dates print as raw long values.
        return "ProSubsThinkLicenseInfo{" +
                "purchaseToken='" + purchaseToken + '\'' +
                ", productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", isPaymentStateValid=" + isPaymentStateValid +
                ", isPaused=" + isPaused +
                ", licensePeriodMonth=" + licensePeriodMonths +
                ", beginDate=" + beginDate +
                ", endDate=" + endDate +
                ", licenseSourceType=" + sourceType +
                ", licenseStatus=" + status +
                '}';
    }
}
