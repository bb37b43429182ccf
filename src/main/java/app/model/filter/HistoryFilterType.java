/*
 * Defines the filters offered for history. Each one is tied to one ContentType and carries an icon
 * drawable id and a label string id. The constants cover all sixteen content types, in a different
 * order from ContentType. Some reuse ContentType's drawables while the rest use history-specific
 * icons.
 */
package app.model.filter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public enum HistoryFilterType {
    TEXT(ContentType.TEXT, R.drawable.ic_vector_history_filter_text, R.string.content_type_text),
    URL(ContentType.URL, R.drawable.ic_vector_history_filter_url, R.string.content_type_url),
    PHONE(ContentType.PHONE, R.drawable.ic_vector_history_filter_phone, R.string.content_type_phone),
    CONTACT(ContentType.CONTACT, R.drawable.ic_vector_history_filter_contact, R.string.content_type_contact),
    SMS(ContentType.SMS, R.drawable.ic_vector_history_filter_sms, R.string.content_type_sms),
    EMAIL(ContentType.EMAIL, R.drawable.ic_vector_history_filter_email, R.string.content_type_email),
    GEO(ContentType.GEO, R.drawable.ic_vector_history_filter_geo, R.string.content_type_geo),
    WIFI(ContentType.WIFI, R.drawable.ic_vector_history_filter_wifi, R.string.content_type_wifi),
    ISBN(ContentType.ISBN, R.drawable.ic_vector_history_filter_isbn, R.string.content_type_isbn),
    BARCODE(ContentType.BARCODE, R.drawable.ic_vector_history_filter_barcode, R.string.content_type_barcode),
    APP(ContentType.APP, R.drawable.ic_vector_content_type_app, R.string.content_type_app),
    FACEBOOK(ContentType.FACEBOOK, R.drawable.ic_vector_content_type_facebook, R.string.content_type_facebook),
    INSTAGRAM(ContentType.INSTAGRAM, R.drawable.ic_code_type_instagram, R.string.content_type_instagram),
    /**
     * This label and icon are not the resources ContentType maps TWITTER to. The filter chip and a
     * result's own label can therefore show different resources.
     */
    TWITTER(ContentType.TWITTER, R.drawable.ic_vector_content_type_twitter, R.string.content_type_twitter),
    WHATSAPP(ContentType.WHATSAPP, R.drawable.ic_vector_content_type_whatsapp, R.string.content_type_whatsapp),
    YOUTUBE(ContentType.YOUTUBE, R.drawable.ic_vector_content_type_youtube, R.string.content_type_youtube);

    public final ContentType contentType;
    public final int icon;
    /**
     * Holds a string resource id, not text. It is separate from the enum's built-in name() method.
     */
    public final int name;

    HistoryFilterType(ContentType contentType, int icon, int name) {
        this.contentType = contentType;
        this.icon = icon;
        this.name = name;
    }

    /**
     * Prints the raw resource ids as integers, not resolved text.
     */
    @Override
    public String toString() {
        return "HistoryFilterType{" +
                "contentType=" + contentType +
                ", icon=" + icon +
                ", name=" + name +
                '}';
    }
}
