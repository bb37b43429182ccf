package app.barcode.reader;

import com.google.zxing.FormatException;

/** Check digits of the UPC/EAN family (EAN-13, EAN-8, UPC-A). */
public final class UpcEanReader {
    private UpcEanReader() {}

    /**
     * Whether the last digit of {@code s} is the check digit of the others: digits are weighted
     * 3 and 1 alternately from the right (the check digit itself excluded), and the weighted sum
     * plus the check digit is a multiple of 10.
     *
     * @throws FormatException if {@code s} holds anything but digits
     */
    public static boolean isChecksumValid(CharSequence s) throws FormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int check = digit(s.charAt(length - 1));
        int sum = 0;
        for (int i = length - 2, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += digit(s.charAt(i)) * weight;
        }
        return (sum + check) % 10 == 0;
    }

    private static int digit(char c) throws FormatException {
        int d = c - '0';
        if (d < 0 || d > 9) {
            throw FormatException.getFormatInstance();
        }
        return d;
    }
}
