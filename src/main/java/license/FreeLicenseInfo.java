/*
 * License record for the free tier, which reports type Free and is never pro. It starts with no
 * source and status OK, and adds a payment-valid flag to the base equality.
 */
package license;

import java.util.Objects;

public final class FreeLicenseInfo extends LicenseInfo {
    public boolean paymentValid = false;

    public FreeLicenseInfo() {
        super.sourceType = LicenseSourceType.NONE;
        super.status = LicenseStatus.OK;
    }

    @Override
    public LicenseType getType() {
        return LicenseType.Free;
    }

    @Override
    public boolean isPro() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base check compares source type and status; paymentValid is then compared, and
        // hashCode mixes the same fields.
        if (!super.equals(o)) return false;
        FreeLicenseInfo that = (FreeLicenseInfo) o;
        return paymentValid == that.paymentValid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), paymentValid);
    }
}
