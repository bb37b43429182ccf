/*
 * Shows a developer screen of diagnostic values as a list and lets some of them be edited.
 * refreshInfoList builds every row from scratch, mostly from the "main" SharedPreferences file,
 * and installs a new adapter. Each editing path changes stored state and then calls
 * refreshInfoList, so the rows always show current values. Row clicks go to one shared listener
 * that dispatches on the numeric id given to each row. The two nested dialogs write back through
 * getActivity(), cast to MiscInfoDebugActivity, so they assume they are hosted by this activity.
 */
package com.obmeren.qrcode.main.ui.activity.developer;

import app.ui.LogHelper;
import app.ui.StateUtils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewTextKeyValue;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.dialog2.ThemedAlertDialog;

import app.base.BaseActivity;
import app.log.TagLogger;
import app.util2.ChannelUtils;
import app.dispatch.Analytics;
import app.ui.list.ListAdapter;
import app.ui.listener.AdvertisingIdFetcher;
import app.ui.listener.FinishOnClickListener;
import androidx.core.content.ContextCompat;
import util.StringUtils;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class MiscInfoDebugActivity extends BaseActivity {
    /**
     * Shared by the activity and UpdateVersionCodeDialog for debug output.
     */
    public static final TagLogger logger = new TagLogger(TagLogger.decodeString(""));
    /**
     * Read when the advertising-id row is clicked; a null or empty value makes that click copy
     * nothing and show no toast.
     */
    public String googleAdId;
    /**
     * Kept as a field, unlike the other rows, so the row can still be reached after
     * refreshInfoList returns; each refresh replaces it with a new row object.
     */
    public ThinkListItemViewOperation advertisingIdItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_misc_info_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitleFor(TitleBar.TitleMode.View, "BatteryDrainApp Misc Info");
        titleBarConfigure.setLeftButton(new FinishOnClickListener(this));
        titleBarConfigure.refresh();

        // Must run after setContentView, because refreshInfoList looks up R.id.tlv_infos in this
        // layout.
        refreshInfoList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rebuilds the whole list from current stored values. The id given to each
     * ThinkListItemViewOperation is the clickItemId the listener switches on: 1 launch count, 10
     * fresh install version code, 2 initial channel, 3 build channel, 7 advertising id, 8
     * installer, 41 promotion source.
     */
    public final void refreshInfoList() {
        List<ThinkListItemView> listItemViews = new LinkedList<>();

        ThinkListItemViewTextKeyValue item1 = new ThinkListItemViewTextKeyValue(this, "Build Type",
                "Release");
        listItemViews.add(item1);

        String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        ThinkListItemViewTextKeyValue item2 = new ThinkListItemViewTextKeyValue(this, "Android Id",
                androidId);
        listItemViews.add(item2);

        // launch count
        ThinkListItemViewOperation itemViewOperation2 = new ThinkListItemViewOperation(this, 1, "Launch Count");
        SharedPreferences launchPreferences = getSharedPreferences("main", 0);
        // A null preferences object and a missing key both show 0; appending "" turns the int into
        // display text, so 5 shows as "5".
        int launchCount = launchPreferences == null ? 0 : launchPreferences.getInt("launch_times", 0);
        itemViewOperation2.setValue(launchCount + "");
        itemViewOperation2.setThinkItemClickListener(itemClickListener);
        listItemViews.add(itemViewOperation2);

        // fresh install version code
        ThinkListItemViewOperation itemViewVersionCode = new ThinkListItemViewOperation(this, 10, "Fresh Install Version Code");
        SharedPreferences versionPreferences = getSharedPreferences("main", 0);
        // Reads the same "main" file as the launch count, and a missing key also shows as 0.
        int versionCode = versionPreferences == null ? 0 : versionPreferences.getInt("fresh_install_version_code", 0);
        itemViewVersionCode.setValue(String.valueOf(versionCode));
        itemViewVersionCode.setThinkItemClickListener(itemClickListener);
        listItemViews.add(itemViewVersionCode);

        // initial channel id
        ThinkListItemViewOperation initialChannelItem = new ThinkListItemViewOperation(this, 2, "Initial Channel");
        int initialChannelId = ChannelUtils.loadChannelId(this);
        // The stored id is shown through StateUtils.getPartnerName rather than as a raw number.
        initialChannelItem.setValue(StateUtils.getPartnerName(initialChannelId));
        initialChannelItem.setThinkItemClickListener(itemClickListener);
        listItemViews.add(initialChannelItem);

        // global channel id
        ThinkListItemViewOperation globalChannelItem = new ThinkListItemViewOperation(this, 3, "Build Channel");
        int globalChannelId = ChannelUtils.getGlobalChannel();
        globalChannelItem.setValue(StateUtils.getPartnerName(globalChannelId));
        globalChannelItem.setThinkItemClickListener(itemClickListener);
        listItemViews.add(globalChannelItem);

        // google advertising id
        advertisingIdItem = new ThinkListItemViewOperation(this, 7, "Google Advertising Id");
        advertisingIdItem.setThinkItemClickListener(itemClickListener);
        listItemViews.add(advertisingIdItem);
        // Runs in the background through AsyncTask; this row is added with no value set here.
        AsyncTask.execute(new AdvertisingIdFetcher(this));

        // installer
        ThinkListItemViewOperation installerItem = new ThinkListItemViewOperation(this, 8, "BatteryDrainApp Installer");
        PackageManager packageManager = getPackageManager();
        // getInstallerPackageName can return null, for example for a sideloaded install; that case
        // displays "unknown".
        String installerPackageName = packageManager.getInstallerPackageName(getPackageName());
        logger.debug(StringUtils.concat("app installer: ", installerPackageName));
        installerItem.setValue(installerPackageName != null ? installerPackageName : "unknown");
        installerItem.setThinkItemClickListener(itemClickListener);
        listItemViews.add(installerItem);

        // promotion source
        ThinkListItemViewOperation promotionSourceItem = new ThinkListItemViewOperation(this, 41, "Promotion Source");
        SharedPreferences promotionPreferences = getSharedPreferences("main", 0);
        // No click listener is set on this row, so clicking it does nothing; a missing key passes
        // null as the value.
        promotionSourceItem.setValue(promotionPreferences != null ? promotionPreferences.getString("promotion_source", null) : null);
        listItemViews.add(promotionSourceItem);

        ThinkList thinkList = findViewById(R.id.tlv_infos);
        // A fresh adapter on every call replaces all earlier rows instead of updating them in
        // place.
        ListAdapter adapter = new ListAdapter(listItemViews);
        thinkList.setAdapter(adapter);
    }

    /**
     * toggleViewId is ignored and only clickItemId decides the action. Each branch returns after
     * it is handled, so at most one runs. An id with no branch, such as 8 or 41, does nothing.
     */
    public final ThinkListItemView.ItemClickListener itemClickListener = new ThinkListItemView.ItemClickListener() {
        @Override
        public void onItemClick(int toggleViewId, int clickItemId) {
            if (clickItemId == 1) {
                // The dialog edits launch_times itself and refreshes this activity after a choice.
                LaunchCountDialog launchCountDialog = new LaunchCountDialog();
                launchCountDialog.show(getSupportFragmentManager(), "LaunchCountDialogFragment");
                return;
            }

            if (clickItemId == 10) {
                SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
                // The value is stored as an int but passed as a long, because the dialog reads the
                // "version_code" argument with getLong.
                long freshInstallVersionCode = 0L;
                if (sharedPreferences != null) {
                    freshInstallVersionCode = sharedPreferences.getInt("fresh_install_version_code", 0);
                }

                UpdateVersionCodeDialog updateVersionCodeDialog = new UpdateVersionCodeDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("version_code", freshInstallVersionCode);
                updateVersionCodeDialog.setArguments(bundle);
                updateVersionCodeDialog.showNamed(MiscInfoDebugActivity.this, "UpdateVersionCodeDialogFragment");
                return;
            }

            if (clickItemId == 2) {
                // switch between the two channels
                int otherChannel = ChannelUtils.loadChannelId(getApplicationContext()) == 2 ? 1 : 2;
                // The id mapped by Analytics.getChannelId is stored under channel_id, while the
                // promotion source below uses the partner name of the unmapped value.
                int otherChannelId = Analytics.getChannelId(otherChannel);
                SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putInt("channel_id", otherChannelId);
                    editor.apply();
                }

                String otherChannelName = StateUtils.getPartnerName(otherChannel);
                SharedPreferences promotionPreferences = getSharedPreferences("main", 0);
                SharedPreferences.Editor promotionEditor = promotionPreferences == null ? null : promotionPreferences.edit();
                if (promotionEditor != null) {
                    promotionEditor.putString("promotion_source", otherChannelName);
                    promotionEditor.apply();
                }

                // Rebuilds the rows so the changed values appear.
                refreshInfoList();
                return;
            }

            if (clickItemId == 3) {
                // ChannelUtils decides what saveChannelId stores; the refresh then re-reads the
                // build channel.
                ChannelUtils.saveChannelId(MiscInfoDebugActivity.this);
                refreshInfoList();
                return;
            }

            if (clickItemId == 7) {
                // Copies only a non-empty id, as plain text with no label, and shows a toast after
                // the copy.
                if (!TextUtils.isEmpty(googleAdId)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, googleAdId);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (clickItemId == 9) {
                String UMengDeviceToken = null;
                if (!TextUtils.isEmpty(UMengDeviceToken)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, UMengDeviceToken);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MiscInfoDebugActivity.this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Offers two actions on the launch_times counter; the tapped index selects the action.
     */
    public static class LaunchCountDialog extends ThemedAlertDialog {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ChoiceItem> choiceItems = new ArrayList<>();
            choiceItems.add(new ChoiceItem("Reset to 0"));
            choiceItems.add(new ChoiceItem("Increase"));

            Builder builder = new Builder(getActivity());
            builder.title = "Launch Count";

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Index 0 is "Reset to 0" because choices are indexed in the order they were
                    // added to choiceItems.
                    if (which == 0) {
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("main", 0);
                        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
                        if (editor != null) {
                            editor.putInt("launch_times", 0);
                            editor.apply();
                        }
                        ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                    }
                    // Reads the current count and writes count + 1, so 3 becomes 4; a missing key
                    // starts from 0, so the first increase stores 1.
                    if (which == 1) {
                        Context context = getActivity();
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("main", 0);
                        int launchCount = 0;
                        if (sharedPreferences != null) {
                            launchCount = sharedPreferences.getInt("launch_times", 0);
                        }
                        launchCount ++;
                        SharedPreferences preferences = context.getSharedPreferences("main", 0);
                        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
                        if (editor != null) {
                            editor.putInt("launch_times", launchCount);
                            editor.apply();
                        }
                        ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                    }
                }
            };
            builder.choiceItems = choiceItems;
            builder.choiceItemsListener = listener;

            return builder.create();
        }
    }

    /**
     * Edits fresh_install_version_code through a single numeric text field prefilled from the
     * "version_code" argument.
     */
    public static class UpdateVersionCodeDialog extends ThemedAlertDialog.ActivityHost<MiscInfoDebugActivity> {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = getArguments();
            // getArguments must not be null here, so the dialog has to be created with a bundle,
            // as the click listener does for id 10.
            long versionCode = bundle.getLong("version_code");

            final MaterialEditText text = new MaterialEditText(getActivity());
            text.setMetTextColor(ContextCompat.getColor(getActivity(), R.color.th_dialog_content_text));
            text.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
            text.setHint("Version Code");
            text.setText(versionCode + "");
            text.setFloatingLabelText(null);
            text.setSingleLine(true);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int paddingX = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal);
            int paddingY = getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical);
            // Applies the dialog content paddings as margins on the custom view.
            layoutParams.setMargins(paddingX, paddingY, paddingX, paddingY);
            text.setLayoutParams(layoutParams);
            text.setInputType(InputType.TYPE_CLASS_NUMBER); // 输入格式

            final ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.title = "Update Version Code";
            builder.customView = text;
            // The null listener is replaced in onShow, once the positive button exists.
            builder.setPositiveButton(R.string.ok, null);
            final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            // getButton only returns the positive button after the dialog is shown, so the custom
            // handler is attached at that point.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // replace the default handler so the dialog stays open on invalid input
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String freshInstallVersionCode = text.getText().toString();
                            // Empty input shakes the field and leaves the dialog open.
                            if (TextUtils.isEmpty(freshInstallVersionCode)) {
                                text.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
                            } else {
                                LogHelper.logWithPrefix("version code: ", freshInstallVersionCode, logger);
                                try {
                                    // TYPE_CLASS_NUMBER blocks letters and signs but not overflow:
                                    // input above 2147483647 throws NumberFormatException, which
                                    // shakes the field instead of saving.
                                    int versionCode = Integer.parseInt(freshInstallVersionCode);
                                    SharedPreferences preferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();

                                    if (editor != null) {
                                        editor.putInt("fresh_install_version_code", versionCode);
                                        editor.apply();
                                    }
                                    ((MiscInfoDebugActivity) getActivity()).refreshInfoList();
                                    // Dismisses only after a successful parse, the write and the
                                    // list rebuild.
                                    alertDialog.dismiss();
                                } catch (NumberFormatException e) {
                                    text.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
                                }
                            }
                        }
                    });
                }
            });

            return alertDialog;
        }
    }
}
