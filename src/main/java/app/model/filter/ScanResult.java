/*
 * Turns raw scanned barcode text into a typed result object and the list of actions the UI can
 * offer for it. parse runs ZXing's result parsers and picks a subclass by the parsed type, sending
 * URI values through a second, scheme-based matcher. It falls back to TextResult when nothing
 * fits, and for EAN-13 or UPC-A codes it looks up a country from the first three digits. Each
 * subclass builds its display text once in its constructor, and each getActions starts from the
 * copy action of createBaseActions and inserts its own actions in front. Helpers such as
 * createSendIntent, createWifiIntent and createSmsIntent parse the stored raw text again when an
 * action runs.
 */
package app.model.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Spannable;
import android.util.Patterns;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TextParsedResult;
import com.aldaren.ui.activity.WebBrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.feature.CountryCodeTable;
import app.log.TagLogger;
import app.util2.ShareUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * A base class for the wrappers of barcode data.
 */
public abstract class ScanResult {

    /**
     * Used by parse to log the detected type and the country lookup.
     */
    public static final TagLogger LOG = TagLogger.forClass(ScanResult.class);

    /**
     * The application context rather than the passed one, so a result kept longer than an activity
     * does not hold on to that activity. It is used for label strings and region checks in
     * getActions.
     */
    public final Context appContext;

    /**
     * Raw scanned text plus the format ordinal. Action helpers parse result.text again rather than
     * the display text.
     */
    public final ResultValue result;
    public final ContentType type;
    /**
     * Display text built by the subclass constructor. It can differ from result.text: prefixes may
     * be stripped, lines labelled, or a scheme added.
     */
    public final Spannable text;
    /**
     * Set only by parse, and only for EAN-13 and UPC-A. It stays null for other formats or when no
     * range matches the prefix.
     */
    public String country;

    public ScanResult(Context context, ResultValue result,
                      ContentType type, Spannable text) {
        this.appContext = context.getApplicationContext();
        this.result = result;
        this.type = type;
        this.text = text;
    }

    // opens the scanned value in the in-app browser
    public static void openInBrowser(Activity activity, ResultValue value) {
        Intent intent = new Intent(activity, WebBrowserActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        // The raw text is used as the URI unchanged; no scheme is added here, unlike UrlResult's
        // display text.
        intent.setData(Uri.parse(value.text));
        intent.putExtra("keyIsOpenedExternally", false);
        intent.putExtra("isFromExternal", true);
        activity.startActivity(intent);
    }

    /**
     * Splits semicolon-terminated KEY:value elements, where a backslash makes the next character
     * literal, and keeps only elements starting with a listed key plus ':'. Example: keys T, S, P
     * and input T:WPA;S:My\;Net;P:pw;; give T=WPA, S=My;Net and P=pw, while the empty element
     * before the last ';' matches nothing. Text after the final ';' is never stored, a repeated
     * key keeps its last value, and an empty input gives an empty map.
     */
    public static HashMap<String, String> parseKeyValues(String input, String[] keys) {
        HashMap<String, String> map = new HashMap<>();

        StringBuilder elem = new StringBuilder();

        boolean backslash = false;
        int len = input.length();
        for (int i = 0; i < len; i++) {
            // The previous character was a backslash, so this one is appended literally, even if
            // it is ';' or a backslash.
            if (backslash) {
                backslash = false;
                elem.append(input.charAt(i));
            } else if (input.charAt(i) == ';') {
                String sub = elem.toString();
                for (String key : keys) {
                    if (sub.startsWith(key + ":")) {
                        map.put(key, sub.substring(key.length() + 1));
                    }
                }

                // A new element starts whether or not the finished one matched a key.
                elem = new StringBuilder();
            } else if (input.charAt(i) == '\\') {
                backslash = true;
            } else {
                elem.append(input.charAt(i));
            }
        }
        return map;
    }

    /**
     * Classifies the text and returns a subclass instance. It never returns null, because
     * unmatched or unhandled types become TextResult.
     */
    public static ScanResult parse(Context context, BarcodeFormat format, String input) {
        // Stores format.ordinal(), so the stored number depends on the declaration order of
        // BarcodeFormat.
        ResultValue wrapper = new ResultValue(input, format.ordinal());

        // A ZXing Result built only so ResultParser can classify the text. It holds the text's
        // bytes in the platform default charset and no result points.
        Result result = new Result(input, input.getBytes(),
                new ResultPoint[0], format);
        // zxing's parsers are tried in order, and the first non-null result wins.
        ParsedResult parsedResult = ResultParser.parseResult(result);
        // nothing matched: treat it as plain text
        if (parsedResult == null) {
            parsedResult = new TextParsedResult(result.getText(), null);
        }
        LOG.debug("text: " + result.getText() + ", type: " + parsedResult.getType().name());

        ScanResult scanResult;

        // Parsed types with no branch here, such as calendar events or plain text, reach the final
        // else and become TextResult.
        if (parsedResult.getType() == ParsedResultType.EMAIL_ADDRESS) {
            scanResult = new EmailResult(context, wrapper);
        } else if (parsedResult.getType() == ParsedResultType.TEL) {
            scanResult = new PhoneResult(context, wrapper);
        } else if (parsedResult.getType() == ParsedResultType.SMS) {
            scanResult = new SmsResult(context, wrapper);
        } else if (parsedResult.getType() == ParsedResultType.ADDRESSBOOK) {
            // ADDRESSBOOK is the only branch that keeps ZXing's parsed object; the other
            // subclasses read the raw text again in their own helpers.
            scanResult = new ContactResult(context, wrapper,
                    (AddressBookParsedResult) parsedResult);
        } else if (parsedResult.getType() == ParsedResultType.GEO) {
            scanResult = new GeoResult(context, wrapper);
        } else if (parsedResult.getType() == ParsedResultType.WIFI) {
            scanResult = new WifiResult(context, wrapper);
        } else if (parsedResult.getType() == ParsedResultType.ISBN) {
            scanResult = new IsbnResult(context, wrapper);
        } else if (parsedResult.getType() == ParsedResultType.PRODUCT) {
            scanResult = new ProductResult(context, wrapper);
        } else if (parsedResult.getType() == ParsedResultType.URI) {
            // URI values are matched again by scheme. A null return, meaning no scheme or no
            // matching pattern, also falls back to TextResult.
            scanResult = checkCustomParsers(context, wrapper);
        } else {
            scanResult = null;
        }
        if (scanResult == null) {
            scanResult = new TextResult(context, wrapper);
        }

        if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
            CountryCodeTable.init();
            // The first three characters form the prefix and parseInt drops leading zeros. For
            // example, a UPC-A value starting 012 gives the value 12.
            String prefix = input.substring(0, 3);
            int value = Integer.parseInt(prefix);
            String country = null;
            ArrayList<int[]> ranges = CountryCodeTable.ranges;
            // ranges and codes are parallel lists, so entry i of ranges maps to codes entry i. A
            // one-element entry matches only its single value, and a two-element entry matches its
            // inclusive span. For example, value 45 matches an entry {45} or {40,49}, skips
            // {30,39}, and stops at {50,59}.
            for (int i = 0, size = ranges.size(); i < size; ++i) {
                int[] range = ranges.get(i);
                if (value >= range[0]) {
                    if (value <= (range.length == 1 ? range[0] : range[1])) {
                        country = CountryCodeTable.codes.get(i);
                        break;
                    }
                } else {// list is ordered so we can stop trying.
                    break;
                }
            }
            // Null when the prefix falls in a gap between ranges or past the last one.
            scanResult.country = country;
            LOG.info("Country: " + scanResult.country + ", "
                    + ShareUtils.countryFlagEmoji(scanResult.country));
        }
        return scanResult;
    }

    /**
     * Wraps the string in a new Spannable with no spans, the form every subclass constructor
     * passes as display text.
     */
    public static Spannable toSpannable(String s) {
        return Spannable.Factory.getInstance().newSpannable(s);
    }

    /**
     * Order matters. The app-specific scheme patterns are tried before the general web-URL
     * pattern, and each matches() must cover the whole text. For example, text with the market
     * scheme becomes MarketResult before URL_PATTERN is ever tried, and text with an unlisted
     * scheme that also fails URL_PATTERN returns null.
     */
    private static ScanResult checkCustomParsers(Context context, ResultValue wrapper) {
        ScanResult scanResult = null;

        String schema = Uri.parse(wrapper.text).getScheme();
        // Text without a scheme fails this check, and the null return makes parse use TextResult.
        if (schema == null || schema.isEmpty()) return null;

        String value = wrapper.text;
        if (value.matches("market://(details\\?id=)?(.*)")) {
            scanResult = new MarketResult(context, wrapper);
        } else if (value.matches("fb://profile/(.*)")) {
            scanResult = new FacebookResult(context, wrapper);
        } else if (value.matches("instagram://user\\?username=(.*)")) {
            scanResult = new InstagramResult(context, wrapper);
        } else if (value.matches("twitter://user\\?screen_name=(.*)")) {
            scanResult = new TwitterResult(context, wrapper);
        } else if (value.matches("whatsapp://send\\?phone=(.*)")) {
            scanResult = new WhatsappResult(context, wrapper);
        } else if (value.matches("vnd.youtube://youtube.com/results\\?search_query=(.*)")) {
            scanResult = new YoutubeResult(context, wrapper);
        }
        else if (value.matches(UrlResult.URL_PATTERN)) {
            scanResult = new UrlResult(context, wrapper);
        }

        return scanResult;
    }

    /**
     * Returns a new list holding only the copy action on each call. Subclasses insert their own
     * actions at index 0, so copy always ends up last.
     */
    public final ArrayList<ResultAction> createBaseActions() {
        ArrayList<ResultAction> actions = new ArrayList<>();

        CopyResultAction copyAction = new CopyResultAction(this,
                appContext.getString(R.string.copy));
        actions.add(copyAction);

        return actions;
    }

    /**
     * Each implementation returns a new list with its main action first and copy last.
     */
    public abstract ArrayList<ResultAction> getActions();

    /**
     * One button on the result screen: an icon resource, a label, and execute, which receives the
     * current Activity so it can start intents or show toasts.
     */
    public static abstract class ResultAction {

        public final int iconRes;
        public final String label;

        public ResultAction(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
        }

        /**
         * The label-only form falls back to the search icon.
         */
        public ResultAction(String label) {
            this.iconRes = R.drawable.ic_vector_action_search;
            this.label = label;
        }

        public abstract void execute(Activity activity);
    }

    /**
     * Fallback for anything parse cannot classify; its display text is the raw value unchanged.
     */
    public static final class TextResult extends ScanResult {

        public TextResult(Context context, ResultValue wrapper) {
            super(context, wrapper, ContentType.TEXT, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            OpenUrlAction openUrlAction = new OpenUrlAction(this,
                    appContext.getString(R.string.action_text));
            // Placed ahead of the copy action.
            actions.add(0, openUrlAction);
            return actions;
        }
    }

    public static final class UrlResult extends ScanResult {

        /**
         * The regex string of Android's Patterns.WEB_URL, used by checkCustomParsers with
         * String.matches, which must match the whole text.
         */
        public static final String URL_PATTERN = Patterns.WEB_URL.pattern();

        public UrlResult(Context context, ResultValue wrapper) {
            // Only the display text gains a scheme; result.text keeps the raw value.
            super(context, wrapper, ContentType.URL, toSpannable(withHttpScheme(wrapper.text)));
        }

        private static String withHttpScheme(String url) {
            if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("ftp:")) {
                return "http://" + url;
            }
            return url;
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            UrlFallbackAction openUrlAction = new UrlFallbackAction(this,
                    appContext.getString(R.string.action_url));
            actions.add(0, openUrlAction);
            return actions;
        }
    }

    public static final class EmailResult extends ScanResult {

        /**
         * Keys of the key/value email format read by parseKeyValues. LABEL_IDS holds the label for
         * each index, so both arrays must keep the same order and length.
         */
        public static final String[] KEYS = new String[]{"TO", "SUB", "BODY"};
        public static final int[] LABEL_IDS = new int[]{
                R.string.email_qr_to,
                R.string.email_qr_subject,
                R.string.email_qr_body
        };

        public EmailResult(final Context context, final ResultValue wrapper) {
            super(context, wrapper, ContentType.EMAIL, toSpannable(buildText(context, wrapper)));
        }

        /**
         * Each key found adds one line of the form "label value". For example, a key/value code
         * with TO and SUB but no BODY gives two lines, while a mailto text gives only the
         * recipient line.
         */
        private static String buildText(final Context context, ResultValue wrapper) {
            StringBuilder displayText = new StringBuilder();
            // Key/value codes skip their 7-character prefix; mailto and smtp links and bare
            // addresses give only the recipient.
            HashMap<String, String> map = parseEmail(wrapper.text);

            // The fixed count of 3 has to equal the length of KEYS and of LABEL_IDS.
            for (int i = 0; i < 3; i++) {
                if (map.get(KEYS[i]) != null) {
                    String elem = context.getString(LABEL_IDS[i]);
                    displayText.append(elem).append(' ').append(map.get(KEYS[i])).append('\n');
                }
            }
            return displayText.toString();
        }

        /**
         * Parses the raw text again each time it is called. For mailto, smtp and bare-address
         * forms only TO is set, so the subject and text extras are null. The message/rfc822 type
         * together with the chooser lets the user pick an app that sends mail.
         */
        public static Intent createSendIntent(EmailResult result, Activity activity) {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");

            HashMap<String, String> map = parseEmail(result.result.text);

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{map.get("TO")});
            intent.putExtra(Intent.EXTRA_SUBJECT, map.get("SUB"));
            intent.putExtra(Intent.EXTRA_TEXT, map.get("BODY"));

            return Intent.createChooser(intent, activity.getString(R.string.email_qr_send_dlg_title));
        }

        /**
         * Returns TO, SUB and BODY for text starting with the uppercase MATMSG: prefix, and
         * otherwise only TO. For example, mailto:ab%2Bc?subject=Hi gives TO ab+c after
         * percent-decoding, smtp:abc:Hi:Body gives TO abc, and a bare address is used whole.
         */
        private static HashMap<String, String> parseEmail(String text) {
            if (text.startsWith("MATMSG:")) {
                return parseKeyValues(text.substring(7), KEYS);
            }
            HashMap<String, String> map = new HashMap<>();
            // The mailto and smtp prefixes match case-insensitively, while the MATMSG: check above
            // does not.
            boolean mailto = text.regionMatches(true, 0, "mailto:", 0, 7);
            boolean smtp = text.regionMatches(true, 0, "smtp:", 0, 5);
            String address = mailto ? text.substring(7) : smtp ? text.substring(5) : text;
            // mailto ends the address at "?", smtp:to:subject:body at the next ":".
            int query = mailto ? address.indexOf('?') : smtp ? address.indexOf(':') : -1;
            if (query >= 0) {
                address = address.substring(0, query);
            }
            // Only the mailto form is percent-decoded; smtp and bare text are stored as written.
            map.put("TO", mailto ? Uri.decode(address) : address);
            return map;
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            EmailAction emailAction = new EmailAction(this,
                    appContext.getString(R.string.action_email));
            actions.add(0, emailAction);
            return actions;
        }
    }

    public static final class WifiResult extends ScanResult {

        /**
         * T, S and P hold the security type, network name and password. LABEL_IDS must stay
         * index-aligned with these keys.
         */
        public static final String[] KEYS = new String[]{"T", "S", "P"};
        public static final int[] LABEL_IDS = new int[]{
                R.string.wifi_qr_security_title,
                R.string.wifi_qr_ssid_title,
                R.string.wifi_qr_password_title
        };

        public WifiResult(final Context context, ResultValue wrapper) {
            super(context, wrapper, ContentType.WIFI, toSpannable(buildText(context, wrapper)));
        }

        private static String buildText(final Context context, ResultValue wrapper) {
            StringBuilder displayText = new StringBuilder();
            // Skips the five-character WIFI: prefix that ZXing requires before it classifies text
            // as WIFI, leaving elements like T:WPA;S:Net;P:pw;; for parseKeyValues.
            String input = wrapper.text.substring(5);
            HashMap<String, String> map = parseKeyValues(input, KEYS);

            for (int i = 0; i < 3; i++) {
                if (map.get(KEYS[i]) != null) {
                    String elem = context.getString(LABEL_IDS[i]);
                    displayText.append(elem).append(' ').append(map.get(KEYS[i])).append('\n');
                }
            }
            return displayText.toString();
        }

        /**
         * Does not join the network. It copies the password, when present, to the clipboard and
         * shows a long toast, then returns an intent for the system Wi-Fi settings for the caller
         * to start. The clipboard copy happens on every call, even if the intent is never started.
         */
        public static Intent createWifiIntent(WifiResult wifiResult, Activity activity) {
            String input = wifiResult.result.text.substring(5);
            HashMap<String, String> map = parseKeyValues(input, KEYS);

            // copy password to clipboard
            String password = map.get("P");
            if (password != null) {
                ShareUtils.copyToClipboard(activity, password);

                Toast.makeText(activity, activity.getString(R.string.toast_copy_to_clipboard),
                        Toast.LENGTH_LONG).show();
            }

            // open wifi options
            return new Intent(Settings.ACTION_WIFI_SETTINGS);
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            WifiAction wifiAction = new WifiAction(this,
                    appContext.getString(R.string.action_wifi));
            actions.add(0, wifiAction);
            return actions;
        }
    }

    public static final class PhoneResult extends ScanResult {

        public PhoneResult(Context context, ResultValue wrapper) {
            // Drops the four-character tel: prefix that ZXing's TEL parser expects, so tel:+123 is
            // shown as +123.
            super(context, wrapper, ContentType.PHONE, toSpannable(wrapper.text.substring(4)));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            DialAction dialAction = new DialAction(this,
                    appContext.getString(R.string.action_phone));
            actions.add(0, dialAction);
            return actions;
        }
    }

    public static final class ContactResult extends ScanResult {

        /**
         * ZXing's parsed contact, kept so the insert intent can read its fields without parsing
         * again.
         */
        public final AddressBookParsedResult contact;

        public ContactResult(Context context, ResultValue wrapper, AddressBookParsedResult contact) {
            // The display text is ZXing's own formatted summary of the contact.
            super(context, wrapper, ContentType.CONTACT, toSpannable(contact.getDisplayResult()));
            this.contact = contact;
        }

        /**
         * Builds a contacts insert intent, adding name, phone, postal, email and company extras
         * only for the fields ZXing found. Null arrays and a null organisation are skipped.
         */
        public static Intent createInsertIntent(ContactResult result) {
            AddressBookParsedResult ct = result.contact;

            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.Contacts.CONTENT_TYPE);

            String[] names = ct.getNames();
            if (names != null) {
                for (String fullName : names) {
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, fullName);
                }
            }
            String[] phoneNumbers = ct.getPhoneNumbers();
            if (phoneNumbers != null) {
                for (String phoneNumber : phoneNumbers) {
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
                }
            }
            String[] addresses = ct.getAddresses();
            if (addresses != null) {
                for (String address : addresses) {
                    intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address);
                }
            }
            if (ct.getEmails() != null) {
                for (String email : ct.getEmails()) {
                    intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
                }
            }
            String org = ct.getOrg();
            if (org != null) {
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY, org);
            }
            return intent;
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            ContactAction contactAction = new ContactAction(this,
                    appContext.getString(R.string.action_contact));
            actions.add(0, contactAction);
            return actions;
        }
    }

    public static final class IsbnResult extends ScanResult {

        public IsbnResult(Context context, ResultValue wrapper) {
            super(context, wrapper, ContentType.ISBN, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();

            // Each add(0) pushes earlier entries right. The final order is IsbnAmazonCnAction
            // (only for region CN), then IsbnAmazonAction, IsbnAction, and copy.
            IsbnAction isbnAction = new IsbnAction(this,
                    appContext.getString(R.string.action_isbn));
            actions.add(0, isbnAction);

            IsbnAmazonAction isbnAmazonAction = new IsbnAmazonAction(this,
                    appContext.getString(R.string.action_product_search_amazon));
            actions.add(0, isbnAmazonAction);
            // The region is compared to CN case-insensitively, and the extra action is added only
            // on a match.
            if (ShareUtils.getRegion(appContext).equalsIgnoreCase("CN")) {
                IsbnAmazonCnAction isbnAmazonCnAction = new IsbnAmazonCnAction(this,
                        appContext.getString(R.string.action_product_search_amazon_cn));
                actions.add(0, isbnAmazonCnAction);
            }

            return actions;
        }
    }

    public static final class ProductResult extends ScanResult {

        public ProductResult(Context context, ResultValue wrapper) {
            // Product codes are shown raw under the BARCODE type.
            super(context, wrapper, ContentType.BARCODE, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();

            // Same layout as IsbnResult: AmazonCnAction (only for region CN) comes first, then
            // AmazonAction, UrlAction, and copy.
            UrlAction openUrlAction = new UrlAction(this,
                    appContext.getString(R.string.action_product));
            actions.add(0, openUrlAction);

            AmazonAction amazonAction = new AmazonAction(this,
                    appContext.getString(R.string.action_product_search_amazon));
            actions.add(0, amazonAction);
            if (ShareUtils.getRegion(appContext).equalsIgnoreCase("CN")) {
                AmazonCnAction amazonCnAction = new AmazonCnAction(this,
                        appContext.getString(R.string.action_product_search_amazon_cn));
                actions.add(0, amazonCnAction);
            }

            return actions;
        }
    }

    public static final class GeoResult extends ScanResult {

        public GeoResult(Context context, ResultValue wrapper) {
            super(context, wrapper, ContentType.GEO, toSpannable(buildText(context, wrapper)));
        }

        /**
         * Reads the text after the four-character geo: prefix as lat,lon or lat,lon,alt, with an
         * optional ?q= label. For example, 48.5,-2.25?q=Cafe gives a title line "Cafe", latitude
         * 48.5° north and longitude 2.25° west.
         */
        private static String buildText(final Context context, ResultValue wrapper) {
            String input = wrapper.text.substring(4);

            String labelElem = null;
            // There are two parts only when a non-empty label follows ?q=. An empty label leaves
            // one part, because split drops trailing empty strings.
            String[] parts = input.split("\\?q=");
            if (parts.length == 2 && parts[1].length() > 0) {
                labelElem = parts[1];
            }

            StringBuilder displayText = new StringBuilder();
            if (labelElem != null) {
                displayText.append(context.getString(R.string.geo_qr_title_title)).append(" ");
                displayText.append(labelElem).append("\n");
            }

            String[] elems = parts[0].split(",");
            // Only two or three numbers are accepted. Any other count, or a value that
            // Float.parseFloat rejects, replaces the whole text, including a label line already
            // built, with the unsupported-data string.
            if (elems.length >= 2 && elems.length <= 3) {
                try {
                    float latitude = Float.parseFloat(elems[0]);
                    String latSouth = context.getString(R.string.geo_qr_latitude_south);
                    String latNorth = context.getString(R.string.geo_qr_latitude_north);
                    displayText.append(context.getString(R.string.geo_qr_latitude_title));
                    displayText.append(" ").append(Math.abs(latitude)).append("° ");
                    // A negative latitude is shown as its absolute value with the south label;
                    // zero counts as north.
                    displayText.append(latitude < 0 ? latSouth : latNorth);

                    float longitude = Float.parseFloat(elems[1]);
                    String lonWest = context.getString(R.string.geo_qr_longitude_west);
                    String lonEast = context.getString(R.string.geo_qr_longitude_east);
                    displayText.append("\n").append(context.getString(R.string.geo_qr_longitude_title));
                    displayText.append(" ").append(Math.abs(longitude)).append("° ");
                    // Longitude uses the same rule, with west for negative values and east for
                    // zero or positive.
                    displayText.append(longitude < 0 ? lonWest : lonEast);

                    if (elems.length == 3) {
                        // Altitude keeps its sign and is followed by the altitude suffix string.
                        float altitude = Float.parseFloat(elems[2]);
                        displayText.append("\n").append(context.getString(R.string.geo_qr_altitude_title));
                        displayText.append(" ").append(altitude).append(" ");
                        displayText.append(context.getString(R.string.geo_qr_altitude_suffix));
                    }
                    return displayText.toString();
                } catch (NumberFormatException e) {
                    return context.getString(R.string.unsupported_data_text);
                }
            }
            return context.getString(R.string.unsupported_data_text);
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            GeoAction geoAction = new GeoAction(this,
                    appContext.getString(R.string.action_geo));
            actions.add(0, geoAction);
            return actions;
        }
    }

    public static final class SmsResult extends ScanResult {

        public SmsResult(Context context, ResultValue wrapper) {
            super(context, wrapper, ContentType.SMS, toSpannable(buildText(context, wrapper)));
        }

        /**
         * Splits the raw text on ':'. For example, SMSTO:+123:Hello gives phone +123 and message
         * Hello. The text must have a non-empty part after the first ':'.
         */
        private static String buildText(final Context context, ResultValue wrapper) {
            String input = wrapper.text;

            String[] lines = input.split(":");

            StringBuilder displayText = new StringBuilder();
            String elem = context.getString(R.string.sms_qr_phone_title);
            displayText.append(elem).append(" ").append(lines[1]);

            if (lines.length > 2) {
                elem = context.getString(R.string.sms_qr_message_title);
                displayText.append("\n").append(elem).append(" ").append(lines[2]);
            }
            return displayText.toString();
        }

        /**
         * Splits the raw text the same way and targets an smsto: URI with the number. sms_body is
         * added only when there is a third part.
         */
        public static Intent createSmsIntent(SmsResult smsResult) {

            String input = smsResult.result.text;

            String[] lines = input.split(":");

            String uriString = "smsto:" + lines[1];
            Uri uri = Uri.parse(uriString);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("compose_mode", true);

            if (lines.length > 2) {
                intent.putExtra("sms_body", lines[2]);
            }
            return intent;
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            SmsAction smsAction = new SmsAction(this,
                    appContext.getString(R.string.action_sms));
            actions.add(0, smsAction);
            return actions;
        }
    }

    public static final class MarketResult extends ScanResult {

        public MarketResult(Context context, ResultValue wrapper) {
            super(context, wrapper, ContentType.APP, toSpannable(marketText(wrapper.text)));
        }

        /**
         * With the details?id= form the display text is only the part after id=, for example
         * com.example.app. The bare form keeps the whole raw text.
         */
        private static String marketText(String input) {
            Pattern r = Pattern.compile("market://(details\\?id=)?(.*)");
            Matcher m = r.matcher(input);

            if (m.matches()) {
                if (m.group(1) != null) {
                    return m.group(2);
                }
            }
            return input;
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            GooglePlayAction googlePlayAction = new GooglePlayAction(this,
                    appContext.getString(R.string.action_market));
            actions.add(0, googlePlayAction);
            return actions;
        }
    }

    public static final class FacebookResult extends ScanResult {

        public FacebookResult(Context context, ResultValue wrapper) {
            // The display text is the raw profile text unchanged; FacebookAction reads it back
            // through result.text.
            super(context, wrapper, ContentType.FACEBOOK, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            FacebookAction facebookAction = new FacebookAction(this,
                    appContext.getString(R.string.action_facebook));
            actions.add(0, facebookAction);
            return actions;
        }
    }

    public static final class TwitterResult extends ScanResult {

        public TwitterResult(Context context, ResultValue wrapper) {
            // The raw text is shown unchanged; TwitterAction goes ahead of copy.
            super(context, wrapper, ContentType.TWITTER, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            TwitterAction twitterAction = new TwitterAction(this,
                    appContext.getString(R.string.action_twitter));
            actions.add(0, twitterAction);
            return actions;
        }
    }

    public static final class WhatsappResult extends ScanResult {

        public WhatsappResult(Context context, ResultValue wrapper) {
            // The raw text is shown unchanged; WhatsappAction goes ahead of copy.
            super(context, wrapper, ContentType.WHATSAPP, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            WhatsappAction whatsappAction = new WhatsappAction(this,
                    appContext.getString(R.string.action_whatsapp));
            actions.add(0, whatsappAction);
            return actions;
        }
    }

    public static final class InstagramResult extends ScanResult {

        public InstagramResult(Context context, ResultValue wrapper) {
            // The raw text is shown unchanged; InstagramAction goes ahead of copy.
            super(context, wrapper, ContentType.INSTAGRAM, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            InstagramAction instagramAction = new InstagramAction(this,
                    appContext.getString(R.string.action_instagram));
            actions.add(0, instagramAction);
            return actions;
        }
    }

    public static final class YoutubeResult extends ScanResult {

        public YoutubeResult(Context context, ResultValue wrapper) {
            // The raw search text is shown unchanged; YoutubeAction goes ahead of copy.
            super(context, wrapper, ContentType.YOUTUBE, toSpannable(wrapper.text));
        }

        @Override
        public final ArrayList<ResultAction> getActions() {
            ArrayList<ResultAction> actions = createBaseActions();
            YoutubeAction youtubeAction = new YoutubeAction(this,
                    appContext.getString(R.string.action_youtube));
            actions.add(0, youtubeAction);
            return actions;
        }
    }
}
