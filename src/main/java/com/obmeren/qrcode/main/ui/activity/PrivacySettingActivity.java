/*
 * Builds the privacy settings list from up to three rows: an entry for the privacy policy, a
 * toggle for personalized-ad usage tracking, and a privacy-options entry. The privacy-options
 * entry is added only when the consent SDK reports privacy options as required. The operation rows
 * (ids 10 and 12) share one click listener. The toggle (id 11) stores its state in the "main"
 * shared preferences through toggleListener. Flipping the toggle also marks stored consent as not
 * updated, which can trigger a consent-info refresh when remote config enables consent control and
 * supplies a publisher id.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.consent.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;
import com.welvelix.common.ui.view.TitleBar;

import ads.director.ScreenClickListener;

import app.base.BaseActivity;

import app.dispatch.TokenConsumeListener;

import app.remoteconfig.RemoteConfigManager2;

import app.ui.list.ListAdapter;

import app.util2.ConsentManager;
import app.util2.ConsentUpdateListener;

import java.util.ArrayList;
import java.util.List;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class PrivacySettingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0b0000;
    /**
     * A single listener instance is attached to both operation rows, ids 10 and 12.
     */
    public final TokenConsumeListener operationClickListener = new TokenConsumeListener(this);
    /**
     * Returns true for every id. The actual change is handled in onToggleButtonClick.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public boolean onBeforeToggle(int id, boolean isToggleOn) {
            return true;
        }

        @Override
        public void onToggleButtonClick(int id, boolean isToggleOn) {
            // Only the usage-track toggle (id 11) has behaviour here; clicks on any other id are
            // ignored.
            if (id == 11) {
                PrivacySettingActivity activity = PrivacySettingActivity.this;
                // Preferences are opened through the ConsentManager's application context. This is
                // the same "main" file that onCreate reads to seed the toggle, so the stored value
                // is what the toggle shows next time.
                Context context = ConsentManager.getInstance(activity).appContext;
                SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                // A null preferences object skips the write instead of throwing.
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("ads_allow_personalized_enabled", isToggleOn);
                    editor.apply();
                }
                // Setting ads_consent_updated to false means the check below treats consent as
                // stale right after a toggle. apply updates the in-memory preferences at once,
                // even though the disk write is asynchronous.
                SharedPreferences consentPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor consentEditor = consentPreferences == null ? null : consentPreferences.edit();
                if (consentEditor != null) {
                    consentEditor.putBoolean("ads_consent_updated", false);
                    consentEditor.apply();
                }

                // Request a fresh consent status when the stored one is marked stale
                ConsentManager consentManager = ConsentManager.getInstance(activity);
                Context consentContext = consentManager.appContext;
                SharedPreferences updatedPreferences = consentContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                // The refresh is skipped only when the flag still reads true. A null preferences
                // object counts as stale.
                if (updatedPreferences == null || !updatedPreferences.getBoolean("ads_consent_updated", false)) {
                    // The AdsConsentControlEnabled flag defaults to false, so when remote config
                    // has no value no consent request is made.
                    if (RemoteConfigManager2.getInstance().getBoolean("app", "AdsConsentControlEnabled", false)) {
                        RemoteConfigManager2 remoteConfig = RemoteConfigManager2.getInstance();
                        String publisherId = remoteConfig.getString(remoteConfig.buildKey("app", "AdsConsentAdmobPubId"), null);
                        // An absent or empty publisher id stops the request. Otherwise the update
                        // result goes to a ConsentUpdateListener built around this ConsentManager.
                        if (!TextUtils.isEmpty(publisherId)) {
                            ConsentInformation.getInstance(consentContext).requestConsentInfoUpdate(new String[]{publisherId}, new ConsentUpdateListener(consentManager));
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);

        // Title bar
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator titleConfig = titleBar.getConfigure();
        titleConfig.setTitleFor(TitleBar.TitleMode.View, getString(R.string.privacy_policy));
        titleConfig.setLeftButton(new ScreenClickListener(this, 2));
        titleConfig.refresh();

        List<ThinkListItemView> items = new ArrayList<>();
        ThinkListItemView privacyPolicyItem = new ThinkListItemViewOperation(this,
                10, getString(R.string.privacy_policy)
        );
        privacyPolicyItem.setThinkItemClickListener(operationClickListener);
        items.add(privacyPolicyItem);

        // The toggle starts on when the preferences object is null or the key is absent, both
        // giving true. Tracking therefore counts as allowed until the user turns it off.
        SharedPreferences sharedPreferences = ConsentManager.getInstance(this).appContext.getSharedPreferences("main", Context.MODE_PRIVATE);
        ThinkListItemViewToggle allowUsageTrackToggleItem = new ThinkListItemViewToggle(
                11, this, getString(R.string.item_text_allow_usage_track),
                sharedPreferences == null || sharedPreferences.getBoolean("ads_allow_personalized_enabled", true)
        );
        allowUsageTrackToggleItem.setComment(getString(R.string.item_comment_allow_usage_track));
        allowUsageTrackToggleItem.setToggleButtonClickListener(toggleListener);
        items.add(allowUsageTrackToggleItem);

        // The status is read on every onCreate. Only REQUIRED adds the privacy-options row, so
        // every other status hides it.
        boolean isPrivacyOptionsRequired = UserMessagingPlatform.getConsentInformation(this).getPrivacyOptionsRequirementStatus()
                == com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        if (isPrivacyOptionsRequired) {
            ThinkListItemView privacyOptions = new ThinkListItemViewOperation(
                    this,
                    12, getString(R.string.privacy_options));
            privacyOptions.setThinkItemClickListener(operationClickListener);
            items.add(privacyOptions);
        }

        ThinkList privacySettingsThinkList = findViewById(R.id.tlv_settings);
        // Rows show in insertion order: the policy entry, the toggle, then the optional
        // privacy-options entry.
        privacySettingsThinkList.setAdapter(new ListAdapter(items));
    }
}
