/*
 * Common base for license records: it holds source type and status, defaulting to NONE and OK,
 * while subclasses report their license type and whether it is pro.
 */
package license;

import java.util.Objects;

public abstract class LicenseInfo {
    public LicenseSourceType sourceType;
    public LicenseStatus status;

    public abstract LicenseType getType();

    public abstract boolean isPro();

    public LicenseInfo() {
        this.sourceType = LicenseSourceType.NONE;
        this.status = LicenseStatus.OK;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means instances of different subclasses are never equal, even
        // when source and status match.
        if (o == null || getClass() != o.getClass()) return false;
        LicenseInfo that = (LicenseInfo) o;
        return sourceType == that.sourceType && status == that.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceType, status);
    }
}
