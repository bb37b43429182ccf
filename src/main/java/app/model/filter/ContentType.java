/*
 * Enumerates the kinds of content a scanned code can hold, each with an integer code that fromCode
 * maps back to a constant. Two unmodifiable tables pair each constant with a label string resource
 * and an icon drawable resource. getLabel resolves the label through a Context and getIconRes
 * returns the drawable id. Both fall back to the TEXT resources.
 */
package app.model.filter;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public enum ContentType {
    TEXT(0),
    URL(1),
    APP(2),
    PHONE(3),
    CONTACT(4),
    SMS(5),
    EMAIL(6),
    FACEBOOK(7),
    INSTAGRAM(8),
    TWITTER(9),
    WHATSAPP(10),
    YOUTUBE(11),
    GEO(12),
    WIFI(13),
    ISBN(14),
    BARCODE(15);

    /**
     * The codes happen to equal each constant's declaration position. fromCode matches on this
     * field rather than on ordinal(), so reordering constants keeps stored codes valid as long as
     * the numbers stay the same.
     */
    public final int code;
    ContentType(int code) {
        this.code = code;
    }

    /**
     * Scans all sixteen constants in turn. An unknown code such as 99 or -1 yields TEXT, not null
     * and not an exception.
     */
    public static ContentType fromCode(int code) {
        for (ContentType c : ContentType.values()) {
            if (c.code == code) return c;
        }
        return TEXT;
    }
    /**
     * Filled by an anonymous HashMap subclass initialiser and then wrapped read-only, so any later
     * put throws UnsupportedOperationException.
     */
    public static final Map<ContentType, Integer> STRING_RES = Collections.unmodifiableMap(
            new HashMap<ContentType, Integer>() {{
                put(TEXT, R.string.content_type_text);
                put(URL, R.string.content_type_url);
                put(APP, R.string.content_type_app);
                put(PHONE, R.string.content_type_phone);
                put(CONTACT, R.string.content_type_contact);
                put(SMS, R.string.content_type_sms);
                put(EMAIL, R.string.content_type_email);
                put(FACEBOOK, R.string.content_type_facebook);
                put(INSTAGRAM, R.string.content_type_instagram);
                put(TWITTER, R.string.x);
                put(WHATSAPP, R.string.content_type_whatsapp);
                put(YOUTUBE, R.string.content_type_youtube);
                put(GEO, R.string.content_type_geo);
                put(WIFI, R.string.content_type_wifi);
                put(ISBN, R.string.content_type_isbn);
                put(BARCODE, R.string.content_type_barcode);
            }}
    );
    public static final Map<ContentType, Integer> ICON_RES = Collections.unmodifiableMap(
            new HashMap<ContentType, Integer>() {{
                put(TEXT, R.drawable.ic_vector_content_type_text);
                put(URL, R.drawable.ic_vector_content_type_url);
                put(APP, R.drawable.ic_vector_content_type_app);
                put(PHONE, R.drawable.ic_vector_content_type_phone);
                put(CONTACT, R.drawable.ic_vector_content_type_contact);
                put(SMS, R.drawable.ic_vector_content_type_sms);
                put(EMAIL, R.drawable.ic_vector_content_type_email);
                put(FACEBOOK, R.drawable.ic_vector_content_type_facebook);
                put(INSTAGRAM, R.drawable.ic_code_type_instagram);
                put(TWITTER, R.drawable.ic_vector_content_type_x);
                put(WHATSAPP, R.drawable.ic_vector_content_type_whatsapp);
                put(YOUTUBE, R.drawable.ic_vector_content_type_youtube);
                put(GEO, R.drawable.ic_vector_content_type_geo);
                put(WIFI, R.drawable.ic_vector_content_type_wifi);
                put(ISBN, R.drawable.ic_vector_content_type_isbn);
                put(BARCODE, R.drawable.ic_vector_content_type_barcode);
            }}
    );

    /**
     * Every constant currently has a table entry. A missing key and a null value both still
     * resolve to the text label.
     */
    public String getLabel(Context context) {
        if (STRING_RES.containsKey(this)) {
            Integer res = STRING_RES.get(this);
            return context.getString(res != null ? res : R.string.content_type_text);
        }
        return context.getString(R.string.content_type_text);
    }

    /**
     * Uses the same lookup and fallback as getLabel but returns the raw drawable id, so no Context
     * is needed.
     */
    public int getIconRes() {
        if (ICON_RES.containsKey(this)) {
            Integer res = ICON_RES.get(this);
            return res != null ? res : R.drawable.ic_vector_content_type_text;
        }
        return R.drawable.ic_vector_content_type_text;
    }
}
