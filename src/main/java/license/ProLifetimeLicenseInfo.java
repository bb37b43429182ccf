/*
 * Immutable record of a pro lifetime purchase, holding a token, product id and order id on top of
 * the base source and status. It reports type ProLifetime and is always pro. Equality requires the
 * same class, source and status and all three strings, and two null strings count as equal.
 */
package license;

import java.util.Objects;

public final class ProLifetimeLicenseInfo extends LicenseInfo {
    public final String purchaseToken;
    public final String productId;
    public final String orderId;

    /**
     * The short form sets the source to PLAY_PRO_IAB and the status to OK. The five-argument form
     * takes both explicitly, for example a PENDING status.
     */
    public ProLifetimeLicenseInfo(String purchaseToken, String productId, String orderId) {
        super.sourceType = LicenseSourceType.PLAY_PRO_IAB;
        super.status = LicenseStatus.OK;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.orderId = orderId;
    }

    public ProLifetimeLicenseInfo(LicenseSourceType sourceType, LicenseStatus status, String purchaseToken,
                                  String productId, String orderId) {
        super.sourceType = sourceType;
        super.status = status;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.orderId = orderId;
    }

    @Override
    public LicenseType getType() {
        return LicenseType.ProLifetime;
    }

    @Override
    public boolean isPro() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ProLifetimeLicenseInfo that = (ProLifetimeLicenseInfo) o;
        // Objects.equals treats two null fields as equal, so a record with no order id matches
        // another with none.
        return Objects.equals(purchaseToken, that.purchaseToken) && Objects.equals(productId, that.productId) && Objects.equals(orderId, that.orderId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal records get equal hashes.
        return Objects.hash(super.hashCode(), purchaseToken, productId, orderId);
    }

    @Override
    public String toString() {
        // Prints the label ProLifetimeThinkLicenseInfo rather than the class name, followed by
        // every field, including the purchase token.
        return "ProLifetimeThinkLicenseInfo{" +
                "purchaseToken='" + purchaseToken + '\'' +
                ", productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", licenseSourceType=" + sourceType +
                ", licenseStatus=" + status +
                '}';
    }
}
