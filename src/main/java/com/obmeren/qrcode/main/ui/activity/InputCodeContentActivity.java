/*
 * Builds the text payload for a new QR code from form input and opens PreviewCodeActivity with it.
 * onCreate reads the code type from the launching intent, hides all five input layouts and then
 * shows only the one that type needs. It then picks one ContentBuilder for that layout and calls
 * its setupInput once to set titles, hints and input types. Watchers on the fields decide when the
 * create button is enabled. When it is tapped, getContent on the chosen builder produces the
 * string; an empty or null result stops the flow with a toast.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import app.ads.UiEventHandler2;
import analytics.tracker.AnalyticsManager;
import app.base.BaseActivity;
import app.callback2.InputCountTextWatcher;
import app.callback2.InputCountWatcher;
import app.callback2.InputEnableTextWatcher;
import app.model.filter.ContentType;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class InputCodeContentActivity extends BaseActivity {
    /**
     * Count shown in each character-count label before anything is typed.
     */
    static final int DEFAULT_VALUE = 0;
    // Social platform kinds handled by SocialContent
    private static final int SOCIAL_FACEBOOK = 1;
    private static final int SOCIAL_INSTAGRAM = 2;
    private static final int SOCIAL_TWITTER = 3;
    private static final int SOCIAL_WHATSAPP = 4;
    private static final int SOCIAL_YOUTUBE = 5;
    /**
     * Starts disabled; the text watchers attached to the visible fields turn it on and off as
     * input changes.
     */
    public Button createButton;
    public TextView singleFieldTitle, limitCountView, textCountView;
    public EditText singleFieldInput, limitSingleFieldInput, textContentInput;
    public View singleFieldLayout, limitSingleFieldLayout, contentLimitTwoFieldsLayout, twoFieldsLayout, textLayout;
    public ViewGroup adContainer;
    public AdsManager.NativeAdPresenter adBanner;
    public ContentType qrType;
    /**
     * Chosen in onCreate from qrType and used by the create button's click handler, so it must be
     * set before any click can happen.
     */
    public ContentBuilder contentBuilder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code_content);
        Intent intent = getIntent();
        if (intent != null) {
            // The type code defaults to 0 when the extra is absent; the analytics event is sent
            // with the type's label.
            qrType = ContentType.fromCode(intent.getIntExtra("qr_item_type_value", 0));
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            HashMap map = new HashMap<>();
            map.put("type", qrType.getLabel(this));
            analyticsManager.sendEvent("did_create_qr_code", map);
        }
        initTitleBar();
        ImageView qrItemIcon = findViewById(R.id.iv_type_logo);
        qrItemIcon.setImageResource(qrType.getIconRes());
        TextView qrItemName = findViewById(R.id.tv_type_name);
        qrItemName.setText(qrType.getLabel(this));
        createButton = findViewById(R.id.btn_create);
        // Disabled until a watcher sees input, so an untouched form cannot be submitted.
        createButton.setEnabled(false);
        createButton.setOnClickListener(v -> {
            // TextUtils.isEmpty is true for both null and "", so an email builder returning null
            // for a rejected address also ends here with the toast.
            final String content = contentBuilder.getContent();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, R.string.toast_create_content_null, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent resultIntent = new Intent(InputCodeContentActivity.this, PreviewCodeActivity.class);
            resultIntent.putExtra("qr_content_value", content);
            startActivity(resultIntent);
            // Finishing means going back from the preview does not return to this form.
            finish();
        });
        textLayout = findViewById(R.id.layout_input_text);
        textContentInput = findViewById(R.id.et_text_content);
        textCountView = findViewById(R.id.tv_text_count);
        // The count label is filled with DEFAULT_VALUE before any typing, so it reads as zero at
        // first.
        textCountView.setText(getString(R.string.edit_text_count, DEFAULT_VALUE));
        textContentInput.addTextChangedListener(new InputCountTextWatcher(this));
        // Every input layout is hidden here; the type branch below makes exactly one of them
        // visible again.
        textLayout.setVisibility(View.GONE);
        singleFieldLayout = findViewById(R.id.layout_single_field);
        singleFieldTitle = findViewById(R.id.tv_single_field_title);
        singleFieldInput = findViewById(R.id.et_single_field_content);
        singleFieldInput.addTextChangedListener(new InputEnableTextWatcher(this));
        singleFieldLayout.setVisibility(View.GONE);
        limitSingleFieldLayout = findViewById(R.id.layout_limit_single_field);
        limitSingleFieldInput = findViewById(R.id.et_limit_single_field_content);
        limitCountView = findViewById(R.id.tv_limit_single_count);
        limitCountView.setText(getString(R.string.edit_text_count, DEFAULT_VALUE));
        limitSingleFieldInput.addTextChangedListener(new InputCountWatcher(this));
        limitSingleFieldLayout.setVisibility(View.GONE);
        contentLimitTwoFieldsLayout = findViewById(R.id.layout_content_limit_two_fields);
        contentLimitTwoFieldsLayout.setVisibility(View.GONE);
        twoFieldsLayout = findViewById(R.id.layout_two_fields);
        twoFieldsLayout.setVisibility(View.GONE);
        adContainer = findViewById(R.id.ll_ad_container);
        // ad
        if (adBanner == null) {
            // Created only while the field is still null and released in onDestroy.
            adBanner = AdsManager.getInstance().createNativeAdPresenter(new UiEventHandler2(this));
        }
        if (qrType == ContentType.URL) {
            limitSingleFieldLayout.setVisibility(View.VISIBLE);
            contentBuilder = new UrlContent(this, limitSingleFieldInput);
        } else if (qrType == ContentType.PHONE) {
            singleFieldLayout.setVisibility(View.VISIBLE);
            contentBuilder = new PhoneContent(this, singleFieldTitle, singleFieldInput);
        } else if (qrType == ContentType.CONTACT) {
            twoFieldsLayout.setVisibility(View.VISIBLE);
            contentBuilder = new ContactContent(this, twoFieldsLayout);
        } else if (qrType == ContentType.EMAIL) {
            contentLimitTwoFieldsLayout.setVisibility(View.VISIBLE);
            contentBuilder = new EmailContent(this, contentLimitTwoFieldsLayout);
        } else if (qrType == ContentType.SMS) {
            contentLimitTwoFieldsLayout.setVisibility(View.VISIBLE);
            contentBuilder = new SmsContent(this, contentLimitTwoFieldsLayout);
        } else if (qrType == ContentType.FACEBOOK || qrType == ContentType.INSTAGRAM || qrType == ContentType.TWITTER
                || qrType == ContentType.WHATSAPP || qrType == ContentType.YOUTUBE) {
            singleFieldLayout.setVisibility(View.VISIBLE);
            // The nested ternary maps the ContentType to the private SOCIAL_* constant that
            // SocialContent switches on; any other social type that reaches this branch falls
            // through to SOCIAL_YOUTUBE.
            contentBuilder = new SocialContent(this, singleFieldTitle, singleFieldInput,
                    qrType == ContentType.FACEBOOK ? SOCIAL_FACEBOOK : qrType == ContentType.INSTAGRAM ? SOCIAL_INSTAGRAM
                            : qrType == ContentType.TWITTER ? SOCIAL_TWITTER : qrType == ContentType.WHATSAPP ? SOCIAL_WHATSAPP
                            : SOCIAL_YOUTUBE);
        } else {
            textLayout.setVisibility(View.VISIBLE);
            // Any type not matched above, including ones added later to ContentType, gets the
            // free-text form.
            contentBuilder = new PlainTextContent(textContentInput);
        }
        // Must run after the builder is created and its layout shown, because it writes titles,
        // hints and input types into those views.
        contentBuilder.setupInput();
    }


    /**
     * Sets the create-code title and a left button that finishes the activity; all settings are
     * made on the configurator before refresh is called.
     */
    private void initTitleBar() {
        ArrayList<TitleBar.TitleButtonInfo> leftButtons = new ArrayList<>();
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.title_create_code);
        configure.setLeftButton(v -> finish());
        titleBar.rightButtonItems = leftButtons;
        configure.refresh();
    }

    /**
     * Puts a backslash before each backslash, semicolon, colon or comma so values cannot break the
     * MECARD and MATMSG field syntax. Example: "Smith, J" becomes "Smith\, J" and "a:b;c" becomes
     * "a\:b\;c". Other characters are copied unchanged.
     */
    private static String escapeDoCoMo(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == ';' || c == ':' || c == ',') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adBanner != null) {
            adBanner.destroy();
        }
    }

    /**
     * One implementation per code type: setupInput prepares the visible fields once, and
     * getContent is read on each create tap to build the encoded string.
     */
    public interface ContentBuilder {
        void setupInput();

        String getContent();
    }

    /**
     * Shared base for types that use one EditText; it keeps the application context rather than
     * the activity. titleView may be null, as UrlContent passes, so subclasses touch it only when
     * they were given one.
     */
    public abstract static class SingleFieldContent implements ContentBuilder {
        public final EditText contentInput;
        public final Context appContext;
        public final TextView titleView;

        public SingleFieldContent(@NonNull Context context, TextView titleView, EditText contentInput) {
            this.appContext = context.getApplicationContext();
            this.titleView = titleView;
            this.contentInput = contentInput;
        }
    }


    /**
     * Non-static so the watchers can reach the activity's createButton. The button is enabled only
     * while both fields hold at least one character. The raw length is tested, so a field of only
     * spaces counts, even though getContent later trims it.
     */
    public abstract class TwoFieldContent implements ContentBuilder {
        public TwoFieldContent(@NonNull Context context, View layout) {
            this.appContext = context.getApplicationContext();
            twoFieldsLayout.setVisibility(View.VISIBLE);
            titleView1 = layout.findViewById(R.id.tv_field_title_1);
            contentInput1 = layout.findViewById(R.id.et_field_content_1);
            titleView2 = layout.findViewById(R.id.tv_field_title_2);
            contentInput2 = layout.findViewById(R.id.et_field_content_2);
            contentInput1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each watcher tests the field it watches plus the other field's current text,
                    // so the button state is right whichever field was edited last.
                    createButton.setEnabled(s.length() > 0 && contentInput2.getText().length() > 0);
                }
            });
            contentInput2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    createButton.setEnabled(s.length() > 0 && contentInput1.getText().length() > 0 );
                }
            });
        }

        public final EditText contentInput1, contentInput2;
        public final TextView titleView1, titleView2;
        public final Context appContext;
    }

    /**
     * Same two-field enable rule as TwoFieldContent, but on the layout variant that also has a
     * character-count label for the second field.
     */
    public abstract class LimitedTwoFieldContent implements ContentBuilder {
        public LimitedTwoFieldContent(@NonNull Context context, View layout) {
            this.appContext = context.getApplicationContext();
            layout.setVisibility(View.VISIBLE);
            titleView1 = layout.findViewById(R.id.tv_content_limit_field_title_1);
            contentInput1 = layout.findViewById(R.id.et_content_limit_field_content_1);
            titleView2 = layout.findViewById(R.id.tv_content_limit_field_title_2);
            contentInput2 = layout.findViewById(R.id.et_content_limit_field_content_2);
            countView = layout.findViewById(R.id.tv_content_limit_field_count);
            countView.setText(getString(R.string.edit_text_count, DEFAULT_VALUE));
            contentInput1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    createButton.setEnabled(s.length() > 0 && contentInput2.getText().length() > 0);
                }
            });
            contentInput2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The count tracks the second field only, using its untrimmed length; a
                    // 12-character body shows 12 even if the first field is empty.
                    countView.setText(getString(R.string.edit_text_count, s.length()));
                    createButton.setEnabled(s.length() > 0 && contentInput1.getText().length() > 0);
                }
            });
        }

        public final EditText contentInput1, contentInput2;
        public final TextView titleView1, titleView2, countView;
        public final Context appContext;
    }


    /**
     * The layout is already visible and its count watcher set in onCreate, so setupInput has
     * nothing to configure.
     */
    public static final class PlainTextContent implements ContentBuilder {
        public final EditText text;

        public PlainTextContent(EditText text) {
            this.text = text;
        }

        @Override
        public void setupInput() {
            // do nothing here!
        }

        @Override
        public String getContent() {
            // Leading and trailing whitespace is removed, so input of only spaces yields "" and
            // triggers the empty-content toast.
            return text.getText().toString().trim();
        }
    }

    public static final class UrlContent extends SingleFieldContent {
        public UrlContent(@NonNull Context context, EditText contentInput) {
            super(context, null, contentInput);
        }

        @Override
        public String getContent() {
            final String url = contentInput.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                return url;
            }
            String scheme = Uri.parse(url).getScheme();
            return scheme == null || scheme.isEmpty() ?  "http://" + url : url;
        }

        /**
         * Multi-line URI input with text starting at the top, so long URLs wrap instead of
         * scrolling sideways.
         */
        @Override
        public void setupInput() {
            contentInput.setHint(R.string.hint_enter_url);
            contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI
                    | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            contentInput.setGravity(Gravity.TOP);
            contentInput.setSingleLine(false);
            contentInput.setHorizontallyScrolling(false);
        }
    }

    public static final class PhoneContent extends SingleFieldContent {
        public PhoneContent(Context context, TextView titleView, EditText contentInput) {
            super(context, titleView, contentInput);
        }

        /**
         * The prefix is added even to a blank field, so this result is never empty. Example: "555
         * 0100" gives "TEL:555 0100".
         */
        @Override
        public String getContent() {
            final String phoneNumber = contentInput.getText().toString().trim();
            return "TEL:" + phoneNumber;
        }

        @Override
        public void setupInput() {
            titleView.setText(R.string.title_phone_number);
            contentInput.setHint(R.string.hint_input_phone_number);
            contentInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public static final class SocialContent extends SingleFieldContent {
        public final int socialType;

        public SocialContent(Context context, TextView titleView, EditText contentInput, int socialType) {
            super(context, titleView, contentInput);
            this.socialType = socialType;
        }

        @Override
        public String getContent() {
            String userId = contentInput.getText().toString().trim();
            if (TextUtils.isEmpty(userId)) {
                return userId;
            }
            if (!TextUtils.isEmpty(userId)) {
                if (!TextUtils.isEmpty(userId)) {
                    switch (socialType) {
                        case SOCIAL_FACEBOOK:
                            userId = "fb://profile/" + userId;
                            break;
                        case SOCIAL_INSTAGRAM:
                            userId = "instagram://user?username=" + userId;
                            break;
                        case SOCIAL_TWITTER:
                            userId = "twitter://user?screen_name=" + userId;
                            break;
                        case SOCIAL_WHATSAPP:
                            userId = "whatsapp://send?phone=" + userId;
                            break;
                        case SOCIAL_YOUTUBE:
                            userId = "vnd.youtube://youtube.com/results?search_query=" + userId;
                            break;
                    }
                }
            }
            return userId;
        }

        /**
         * Sets the title, hint and keyboard for the platform. WhatsApp uses the phone keyboard;
         * the others use text input with suggestions turned off.
         */
        @Override
        public void setupInput() {
            switch (socialType) {
                case SOCIAL_FACEBOOK:
                    titleView.setText(R.string.title_fb_user_id);
                    contentInput.setHint(R.string.hint_input_fb_user_id);
                    contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
                case SOCIAL_INSTAGRAM:
                    titleView.setText(R.string.title_ig_user_name);
                    contentInput.setHint(R.string.hint_input_ig_user_name);
                    contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
                case SOCIAL_TWITTER:
                    titleView.setText(R.string.title_twitter_user_name);
                    contentInput.setHint(R.string.hint_input_twitter_user_name);
                    contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
                case SOCIAL_WHATSAPP:
                    titleView.setText(R.string.title_phone_number);
                    contentInput.setHint(R.string.hint_input_whatsapp_phone_number);
                    contentInput.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case SOCIAL_YOUTUBE:
                    titleView.setText(R.string.title_youtube_channel_id);
                    contentInput.setHint(R.string.hint_input_youtube_channel_id);
                    contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    break;
            }
        }
    }

    public final class ContactContent extends TwoFieldContent {
        public ContactContent(@NonNull Context context, View layout) {
            super(context, layout);
        }

        /**
         * Name goes in field 1 and phone in field 2, matching the titles set in setupInput.
         */
        @Override
        public String getContent() {
            final String name = this.contentInput1.getText().toString().trim();
            final String phoneNumber = this.contentInput2.getText().toString().trim();
            // Both values are escaped before insertion. Name "Ann" and phone "123" give
            // "MECARD:N:Ann;TEL:123;;".
            return "MECARD:N:" + escapeDoCoMo(name) + ";TEL:" + escapeDoCoMo(phoneNumber) + ";;";
        }

        @Override
        public void setupInput() {
            titleView1.setText(R.string.title_contact_name);
            contentInput1.setHint(R.string.hint_input_contact_name);
            contentInput1.setInputType(InputType.TYPE_CLASS_TEXT);
            titleView2.setText(R.string.title_phone_number);
            contentInput2.setHint(R.string.hint_input_phone_number);
            contentInput2.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    public final class EmailContent extends LimitedTwoFieldContent {
        public EmailContent(@NonNull Context context, View layout) {
            super(context, layout);
        }

        @Override
        public String getContent() {
            final String address = this.contentInput1.getText().toString().trim();
            final String body = this.contentInput2.getText().toString().trim();
            String emailRegex = "^[a-z0-9A-Z](?:[-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern emailPattern = Pattern.compile(emailRegex);
            if (emailPattern.matcher(address).matches()) {
                return "MATMSG:TO:" + escapeDoCoMo(address) + ";BODY:" + escapeDoCoMo(body) + ";;";
            }
            return null;
        }

        @Override
        public void setupInput() {
            titleView1.setText(R.string.title_email_address);
            contentInput1.setHint(R.string.hint_input_email_address);
            contentInput1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            titleView2.setText(R.string.title_email_body);
            contentInput2.setHint(R.string.hint_input_email_body);
            contentInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            contentInput2.setGravity(Gravity.TOP);
            contentInput2.setSingleLine(false);
            contentInput2.setHorizontallyScrolling(false);
        }
    }

    public final class SmsContent extends LimitedTwoFieldContent {
        public SmsContent(@NonNull Context context, View layout) {
            super(context, layout);
        }

        /**
         * Number and body are joined as is, with no escaping. Example: "5550100" and "See you"
         * give "SMSTO:5550100:See you".
         */
        @Override
        public String getContent() {
            final String phoneNumber = this.contentInput1.getText().toString().trim();
            final String smsBody = this.contentInput2.getText().toString().trim();
            return "SMSTO:" + phoneNumber + ":" + smsBody;
        }

        @Override
        public void setupInput() {
            titleView1.setText(R.string.title_phone_number);
            contentInput1.setHint(R.string.hint_input_phone_number);
            contentInput1.setInputType(InputType.TYPE_CLASS_PHONE);
            titleView2.setText(R.string.title_sms_body);
            contentInput2.setHint(R.string.hint_input_sms_body);
            contentInput2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            contentInput2.setGravity(Gravity.TOP);
            contentInput2.setSingleLine(false);
            contentInput2.setHorizontallyScrolling(false);
        }

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

}
