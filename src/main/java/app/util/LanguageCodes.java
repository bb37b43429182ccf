package app.util;

import app.log.TagLogger;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Small string helpers shared by the request builders, reporters and browser: null defaults,
 * language tags, URL keys and MD5 hex names.
 */
public final class LanguageCodes {
    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));
    public static final TagLogger LOG = logger;

    private LanguageCodes() {}

    /** value, or fallback when value is null or empty. */
    public static String valueOrDefault(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** value, or fallback when value is null. */
    public static String orDefault(String value, String fallback) {
        return value == null ? fallback : value;
    }

    /** value, or "" when value is null. */
    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** A request parameter value: trimmed, "" for null. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /** The lower-case language_country tag, e.g. "zh_tw", of a Chinese locale. */
    public static String lookup(String tag) {
        return tag.trim().toLowerCase(Locale.US);
    }

    /**
     * The form URLs are kept and compared in (favourites): trimmed, without a trailing slash.
     * null for a null or blank URL.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url.isEmpty() ? null : url;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text (a file name for cached downloads). */
    public static String hash(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return HexUtils.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))).toLowerCase(Locale.US);
    }

    /** Upper-case hex MD5 of text; "" for null text or when MD5 is unavailable. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return hash(text).toUpperCase(Locale.US);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            logger.error(null, e);
            return "";
        }
    }
}
