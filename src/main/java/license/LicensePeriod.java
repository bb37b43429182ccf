/*
 * Parses a period string such as "3m" into a unit code and count, and converts a period to a day
 * count.
 */
package license;

import android.text.TextUtils;

import app.dispatch.Analytics;

public final class LicensePeriod {
    public final int count;
    public final int unit;

    /**
     * Arguments come unit first, then count, unlike the field order above.
     */
    public LicensePeriod(int unit, int count) {
        this.count = count;
        this.unit = unit;
    }

    /**
     * Returns null for null, empty or one-character input and for an unknown final letter. Case is
     * ignored, so "2W" gives unit 2, count 2. The prefix goes through Integer.parseInt, so "xd"
     * throws NumberFormatException.
     */
    public static LicensePeriod parse(String period) {
        if (TextUtils.isEmpty(period) || period.length() < 2) {
            return null;
        }
        String lowerCase = period.toLowerCase();
        String valueStr = lowerCase.substring(0, lowerCase.length() - 1);
        if (lowerCase.endsWith("d")) {
            int count = Integer.parseInt(valueStr);
            return new LicensePeriod(1, count);
        } else if (lowerCase.endsWith("w")) {
            int count = Integer.parseInt(valueStr);
            return new LicensePeriod(2, count);
        } else if (lowerCase.endsWith("m")) {
            int count = Integer.parseInt(valueStr);
            return new LicensePeriod(3, count);
        } else if (lowerCase.endsWith("y")) {
            int count = Integer.parseInt(valueStr);
            return new LicensePeriod(4, count);
        } else {
            return null;
        }
    }

    public int toDays() {
        int unitInDays;
        // The unit code passes through Analytics.ordinal before a multiplier is chosen. Results 1
        // to 4 give 7, 30, 365 or Integer.MAX_VALUE days per unit; any other result counts one day
        // per unit.
        switch (Analytics.ordinal(this.unit)) {
            case 1:
                unitInDays = 7;
                break;
            case 2:
                unitInDays = 30;
                break;
            case 3:
                unitInDays = 365;
                break;
            case 4:
                unitInDays = Integer.MAX_VALUE;
                break;
            default:
                unitInDays = 1;
                break;
        }
        // For example, multiplier 30 with count 3 gives 90, and multiplier Integer.MAX_VALUE with
        // count 1 gives Integer.MAX_VALUE.
        return this.count * unitInDays;
    }
}
