/*
 * Base for licenses with a term. It adds a period in months and begin and end timestamps, and all
 * three join source and status in equality and hashing.
 */
package license;

import java.util.Objects;

public abstract class TimedLicenseInfo extends LicenseInfo {
    public int licensePeriodMonths;
    public long beginDate;
    public long endDate;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The runtime class check means two different timed subclasses never compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TimedLicenseInfo that = (TimedLicenseInfo) o;
        return licensePeriodMonths == that.licensePeriodMonths && beginDate == that.beginDate && endDate == that.endDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), licensePeriodMonths, beginDate, endDate);
    }
}
