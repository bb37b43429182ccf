/*
 * Shows a bottom-sheet guide that tells the user how to find and switch on a setting for this app.
 * Callers use one of two static launchers: one sends a numeric guide type, the other a ready-made
 * message. Each launcher builds an intent and posts it to the main thread 500 ms later. onCreate
 * reads the extras back and either shows the supplied message, or maps the type to a formatted
 * string (plus, for a few types, a default illustration view) and hands both to the dialog view.
 * The activity fades in, leaves with no animation, and keeps a back-press callback for as long as
 * it lives.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.q1_2;

import com.welvelix.common.permissionguide.view.CommonGuideBottomDialogView;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import dispatch.DeferredMessageTask;
import app.dispatch.DeferredTask;
import permission.AppNameProvider;
import permission.PermissionUtilFactory;

public class CommonGuideDialogActivity extends AppCompatActivity {
    /**
     * Type 0, the value that selects the notification-binding prompt in onCreate.
     */
    public static final int DEFAULT_GUIDE_TYPE = 0;

    /**
     * Queues a type-based guide; the type goes into the SayWhat extra that onCreate switches on.
     * LayoutResId is fixed at -1, so any custom view comes from inflateCustomView(-1) or from the
     * per-type fallback layouts. A negative type sends onCreate looking for a Message extra, which
     * this launcher never sets, so the activity finishes at once.
     */
    public static void showGuideByType(int dialogType, Context ctx) {
        final Intent intent = new Intent(ctx, CommonGuideDialogActivity.class);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity context can start it in its own task.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("SayWhat", dialogType);
        intent.putExtra("LayoutResId", -1);
        // The start is delayed by 500 ms on the main looper rather than done inline; the
        // DeferredTask receives the context and intent and runs when the handler fires.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new DeferredTask(9, ctx, intent), 500L);
    }

    /**
     * Queues a free-text guide. No SayWhat extra is written, so onCreate reads the default -1 and
     * takes the message branch; a null or empty message makes the activity finish without showing
     * anything.
     */
    public static void showGuideWithMessage(Context context, String message) {
        final Intent intent = new Intent(context, CommonGuideDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("Message", message);
        intent.putExtra("LayoutResId", -1);
        final Handler handler = new Handler(Looper.getMainLooper());
        // Same 500 ms main-thread delay as the type-based launcher, but handed to a
        // DeferredMessageTask.
        handler.postDelayed(new DeferredMessageTask(10, context, intent), 500L);
    }

    @Override
    public final void finish() {
        super.finish();
        // Zero for both animations removes the exit transition, pairing with the fade-in set in
        // onCreate so the guide disappears without a slide.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied right after super.onCreate so the entry uses the fade-in instead of the default
        // transition; no exit animation is given for the activity underneath.
        overridePendingTransition(R.anim.guide_dialog_fade_in, 0);
        setContentView(R.layout.activity_common_guide_dialog);

        final CommonGuideBottomDialogView commonGuideBottomDialogView =
                (CommonGuideBottomDialogView) findViewById(R.id.v_common_guide_bottom_dialog);
        // The primary button listener is attached before the content is chosen, so it is in place
        // on both branches below.
        commonGuideBottomDialogView.setOnPrimaryButtonClicked(new q1_2(this, 6));

        // -1 is the default when the extra is missing, which is how message-mode intents reach the
        // first branch; 0 and above select a guide type.
        final int dialogType = getIntent().getIntExtra("SayWhat", -1);
        final int customLayoutResId = getIntent().getIntExtra("LayoutResId", -1);
        if (dialogType < 0) {
            final String message = getIntent().getStringExtra("Message");
            if (TextUtils.isEmpty(message)) {
                finish();
            } else {
                // In message mode the view gets whatever inflateCustomView returns for the layout
                // id, with no fallback layout.
                final View customView = commonGuideBottomDialogView.inflateCustomView(customLayoutResId);
                commonGuideBottomDialogView.showContent(customView, message);
            }
        } else {
            // The app name is read once here and used as the format argument by most cases below.
            final AppNameProvider appNameProvider = PermissionUtilFactory.getInstance().getAppNameProvider();
            final String appName = appNameProvider.getAppName();

            String promptMessage;
            // Inflated before the switch so every case starts from the same optional custom view;
            // several cases replace it only when it is null.
            View customView = commonGuideBottomDialogView.inflateCustomView(customLayoutResId);
            switch (dialogType) {
                case 0:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.th_dialog_msg_bind_notification, appName);
                    break;
                case 1:
                    // Types 1, 3, 16, 18 and 129 all produce this same find-and-enable text with
                    // the app name and, when no custom view was inflated, the find-app-and-enable
                    // illustration.
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_find_and_enable, appName);
                    if (customView == null) {
                        customView = LayoutInflater.from(commonGuideBottomDialogView.getContext())
                                .inflate(R.layout.view_find_app_and_enable_guide, null);
                    }
                    break;
                case 2:
                    // The inner resolveText runs first and its result, the autostart label,
                    // becomes the format argument of the outer message; so type 2 shows the
                    // enable-autostart text with that label where other types put the app name.
                    promptMessage = commonGuideBottomDialogView.resolveText(R.string.dialog_msg_how_to_enable_auto_start,
                            commonGuideBottomDialogView.resolveText(R.string.autostart));
                    break;
                case 3:
                case 16:
                case 18:
                case 129:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_find_and_enable, appName);
                    if (customView == null) {
                        customView = LayoutInflater.from(commonGuideBottomDialogView.getContext())
                                .inflate(R.layout.view_find_app_and_enable_guide, null);
                    }
                    break;
                case 4:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_single_option_enable);
                    break;
                case 20:
                    // Types 20 and 21 resolve the same message with the app name.
                    promptMessage = commonGuideBottomDialogView.resolveText(R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start, appName);
                    break;
                case 35:
                    // Type 35 formats the MIUI enable-permission template with the create-shortcut
                    // label; types 34 and 38 reuse that template with other labels.
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_miui_how_to_allow_enable_permission,
                            commonGuideBottomDialogView.resolveText(R.string.create_shortcut));
                    break;
                case 32:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_miui_how_to_allow_float_window);
                    break;
                case 33:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_miui_how_to_allow_float_window_on_lock_screen);
                    break;
                case 34:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_miui_how_to_allow_enable_permission,
                            commonGuideBottomDialogView.resolveText(R.string.permission_item_background_start));
                    break;
                case 38:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_miui_how_to_allow_enable_permission,
                            commonGuideBottomDialogView.resolveText(R.string.permission_item_notification_in_lock));
                    break;
                case 21:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_huawei_how_to_allow_background_running_and_auto_start,
                            appName);
                    break;
                case 48:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_oppo_how_to_allow_float_window, appName);
                    break;
                case 49:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_oppo_how_to_enable_auto_start, appName);
                    break;
                case 50:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_oppo_how_to_enable_call, appName);
                    break;
                case 64:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_vivo_how_to_allow_float_window, appName);
                    break;
                case 65:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_vivo_how_to_enable_auto_start, appName);
                    break;
                case 66:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_vivo_how_to_allow_float_window_on_lock_screen, appName);
                    break;
                case 128:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_oneplus_how_to_allow_background_running, appName);
                    break;
                case 19:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_huawei_how_to_enable_camera);
                    break;
                case 17:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_find_and_disable, appName);
                    break;
                case 39:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_miui_how_to_ignore_battery_optimization);
                    // Type 39 is the one case with a different fallback illustration, the MIUI
                    // battery guide layout.
                    if (customView == null) {
                        customView = LayoutInflater.from(commonGuideBottomDialogView.getContext())
                                .inflate(R.layout.view_miui_ignore_battery_guide, null);
                    }
                    break;
                case 80:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_samsung_s8_how_to_enable_background_running, appName);
                    break;
                case 81:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_samsung_other_how_to_enable_background_running, appName);
                    break;
                case 36:
                    // Types 36 and 37 format with resolved labels instead of the app name; 37
                    // passes two, the power-strategy and no-limit labels, into one template.
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_find_and_enable
                            , commonGuideBottomDialogView.resolveText(R.string.floating_notification));
                    break;
                case 37:
                    promptMessage = commonGuideBottomDialogView.resolveText(
                            R.string.dialog_msg_tap_and_tap
                            , commonGuideBottomDialogView.resolveText(R.string.power_strategy)
                            , commonGuideBottomDialogView.resolveText(R.string.no_limit));
                    break;
                // An unknown type does not close the activity: it shows an empty message with
                // whatever custom view was inflated.
                default:
                    promptMessage = "";
                    break;
            }
            // Both branches of the type path end here, with a possibly null view and the chosen
            // message.
            commonGuideBottomDialogView.showContent(customView, promptMessage);
        }
        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new EmptyBackPressedCallback());
    }
}
