/*
 * Converts between byte arrays and hexadecimal text. toHex writes two uppercase digits per byte,
 * high nibble first. hexToBytes reads digit pairs in either case through hexCharToByte; if a
 * character is not a hex digit, it logs the whole input and rethrows.
 */
package app.util;

import app.log.TagLogger;

public final class HexUtils {

	public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));

	public static String toHex(final byte[] bytes) {
		if (bytes == null) {
			return null;
		}

		final StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (final byte x : bytes) {
			// The mask after the shift drops sign-extension bits, so the byte -1 gives index 15
			// twice, producing "FF".
			sb.append("0123456789ABCDEF".charAt((x >> 4) & 0xF));
			sb.append("0123456789ABCDEF".charAt(x & 0xF));
		}
		return sb.toString();
	}

	public static byte hexCharToByte(char ch) {
		if (ch >= '0' && ch <= '9') {
			return (byte)(ch - '0');
		} else if (ch >= 'a' && ch <= 'f') {
			return (byte)(ch - 'a' + 10);
		} else if (ch >= 'A' && ch <= 'F') {
			return (byte)(ch - 'A' + 10);
		} else {
			throw new NumberFormatException("Wrong hex number: " + ch);
		}
	}

	public static byte[] hexToBytes(String str) {
		// An odd-length input silently drops its last character, because integer division halves
		// the length.
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			char c = str.charAt(2 * i);
			char c2 = str.charAt(2 * i + 1);
			try {
				bytes[i] = (byte)(hexCharToByte(c) * 16 + hexCharToByte(c2));
			} catch (Exception e) {
				logger.warn("hexToByte str:" + str, null);
				throw e;
			}
		}
		return bytes;
	}

}
