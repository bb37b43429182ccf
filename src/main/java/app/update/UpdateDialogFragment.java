/*
 * Builds the update prompt from the LatestVersionInfo passed as the "versionInfo" argument. The
 * prompt has a title, an update button, not-now and skip buttons, an optional image and a list of
 * description lines. On wide screens, where getScreenMinDp is at least 500, an image can be shown.
 * It is loaded from its cache file or its URL on a background thread. Wide and narrow screens also
 * place the buttons differently, and the placement is applied again on each configuration change.
 * Without arguments, an activity or the version info, createFallbackDialog is used instead.
 */
package app.update;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads2.TaskRunnable;
import androidx.appcompat.app.AlertDialog;
import app.click.DialogButtonListener;
import app.dialog2.ThemedAlertDialog;
import app.dispatch.MultiTaskRunnable2;
import app.dispatch.StartupTaskRunnable;
import app.notify.LatestVersionInfo;
import app.util.DensityUtils;
import app.util.SystemUtils;

import com.applovin.impl.cu;
import com.welvelix.common.ui.view.AspectRatioImageView;

import java.io.File;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * 自定义更新提示对话框
 */
public class UpdateDialogFragment extends ThemedAlertDialog {
    public static final int PLACEHOLDER = 0;
    public TextView titleView;
    public Button updateButton;
    public RecyclerView updateList;
    public View buttonContainer;
    public AspectRatioImageView indicatorImage;
    /**
     * Set when the wide-screen image was requested at creation, so a later return to a wide layout
     * can show it again.
     */
    private boolean imageRequested;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = null;

        if (this.getArguments() != null && this.getActivity() != null) {
            LatestVersionInfo versionInfo = (LatestVersionInfo) this.getArguments().getParcelable("versionInfo");
            if (versionInfo != null) {
                contentView = View.inflate(this.getActivity(), R.layout.dialog_update, null);

                updateButton = (Button) contentView.findViewById(R.id.btn_positive);
                updateButton.setText(R.string.update);
                // The color comes from the controller's appInfo, which must therefore be set
                // before the dialog is created.
                updateButton.setTextColor(UpdateController.getInstance().appInfo.primaryColor);
                // Kind 0 runs the update path and hands it this version info for the dismissal
                // check.
                updateButton.setOnClickListener(new ButtonClickHandler(0, this, versionInfo));

                TextView notNowButton = (TextView) contentView.findViewById(R.id.btn_not_now);
                notNowButton.setOnClickListener(new cu(this, 5));

                TextView skipButton = (TextView) contentView.findViewById(R.id.btn_skip);
                skipButton.setOnClickListener(new DialogButtonListener(this, 6));

                // A forced update hides the whole negative-button row; otherwise only the skip
                // button depends on isVersionSkippable.
                if (versionInfo.forceUpdateEnabled) {
                    LinearLayout negativeLayout = (LinearLayout) contentView.findViewById(R.id.ll_negative_buttons);
                    negativeLayout.setVisibility(View.GONE);
                } else if (!UpdateController.getInstance().isVersionSkippable()) {
                    skipButton.setVisibility(View.GONE);
                }

                titleView = (TextView) contentView.findViewById(R.id.tv_title);
                Context context = this.getActivity();
                // An empty remote title falls back to the string resource filled in with
                // latestVersionName.
                titleView.setText(TextUtils.isEmpty(versionInfo.title) ? context.getString(R.string.update_title_with_version, versionInfo.latestVersionName) : versionInfo.title);
                buttonContainer = contentView.findViewById(R.id.ll_buttons);
                indicatorImage = (AspectRatioImageView) contentView.findViewById(R.id.iv_indicate_image);

                // Runs directly when no image is loaded. When an image is loaded it is wrapped in
                // LifecycleSafeAction, which runs it only while the fragment is not detached.
                StartupTaskRunnable startupTask = new StartupTaskRunnable(this, 8);

                if (!this.isWideScreen()) {
                    startupTask.run();
                } else {
                    if (!TextUtils.isEmpty(versionInfo.imageUrl)) {
                        indicatorImage.setVisibility(View.VISIBLE);
                        imageRequested = true;
                        indicatorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ((ViewGroup.MarginLayoutParams) indicatorImage.getLayoutParams()).setMargins(0, 0, 0, DensityUtils.dpToPx(5.0F));
                        indicatorImage.requestLayout();

                        UpdateController.CacheLocator cacheLocator = UpdateController.getInstance().cache;
                        String imageUrl = versionInfo.imageUrl;
                        LifecycleSafeAction action = new LifecycleSafeAction(this, startupTask);
                        if (imageUrl == null) {
                            action.execute();
                        }

                        // preloadTitleImage targets this same path for the URL. An existing file
                        // is read on a new thread; otherwise the URL is fetched on a new thread.
                        // The action is the callback in both cases.
                        String cachePath = cacheLocator.getCachePath(imageUrl);
                        File cacheFile = new File(cachePath);
                        if (cacheFile.exists()) {
                            new Thread(new MultiTaskRunnable2(cachePath, action)).start();
                        } else {
                            new Thread(new TaskRunnable(10, imageUrl, action)).start();
                        }
                    } else {
                        startupTask.run();
                    }
                }

                updateList = (RecyclerView) contentView.findViewById(R.id.rv_update);
                String[] items = versionInfo.descriptions;
                // A null or empty description array hides the list view.
                if (items != null && items.length > 0) {
                    updateList.setAdapter(new UpdateItemAdapter(items));
                    updateList.setVisibility(View.VISIBLE);
                } else {
                    updateList.setVisibility(View.GONE);
                }
            }
        }

        // contentView stays null when the arguments, the activity or the versionInfo parcelable is
        // missing.
        if (contentView == null) {
            return this.createFallbackDialog();
        } else {
            // Runs here because the views it moves were just found in contentView.
            adjustButtonLayout();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
            builder.setView(contentView);
            Dialog dialog = builder.create();
            // The show listener may click the update button at once when auto-update is enabled.
            dialog.setOnShowListener(new DialogShowListener(this));
            return dialog;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both views stay null under the fallback dialog, so layout is adjusted only for the
        // custom view.
        if (buttonContainer != null && updateList != null) {
            adjustButtonLayout();
        }
        if (indicatorImage != null) {
            // The image is shown only on wide screens and only when one was requested. This is
            // checked again on each configuration change.
            if (!this.isWideScreen()) {
                indicatorImage.setVisibility(View.GONE);
            } else if (imageRequested) {
                indicatorImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 屏幕最小宽度是否不小于 500dp
     */
    public final boolean isWideScreen() {
        FragmentActivity activity = this.getActivity();
        // A fragment with no activity, for example after detachment, counts as narrow.
        return activity != null && SystemUtils.getScreenMinDp(activity) >= 500.0F;
    }

    /**
     * 调整按钮布局
     */
    public final void adjustButtonLayout() {
        // The two branches swap which view is placed relative to the other. Narrow screens give
        // the button container a parent-relative rule and place the list against ll_buttons. Wide
        // screens drop those rules and place the buttons against rv_update. Each branch removes
        // the rules the other adds, so repeated switches do not leave conflicting rules.
        if (!this.isWideScreen()) {
            ((RelativeLayout.LayoutParams) buttonContainer.getLayoutParams()).removeRule(3);
            ((RelativeLayout.LayoutParams) buttonContainer.getLayoutParams()).addRule(12);
            ((RelativeLayout.LayoutParams) updateList.getLayoutParams()).addRule(2, R.id.ll_buttons);
        } else {
            ((RelativeLayout.LayoutParams) updateList.getLayoutParams()).removeRule(2);
            ((RelativeLayout.LayoutParams) buttonContainer.getLayoutParams()).removeRule(12);
            ((RelativeLayout.LayoutParams) buttonContainer.getLayoutParams()).addRule(3, R.id.rv_update);
        }
    }

    /**
     * 列表适配器
     */
    public final class UpdateItemAdapter extends RecyclerView.Adapter {
        public final String[] items;

        public UpdateItemAdapter(String[] items) {
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.length;
        }

        @Override
        public final long getItemId(int position) {
            // IDs come from the text's hashCode, so two identical lines get the same ID.
            return this.items[position].hashCode();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((UpdateItemViewHolder) holder).contentView.setText(this.items[position]);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, using the enclosing fragment's context.
            View view = View.inflate(getContext(), R.layout.dialog_update_item, null);
            return new UpdateItemViewHolder(view);
        }
    }

    public static final class UpdateItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView contentView;

        public UpdateItemViewHolder(View itemView) {
            super(itemView);
            // Kept so that binding sets the text without searching the layout again.
            contentView = (TextView) itemView.findViewById(R.id.tv_list_item_update_content);
            ImageView dotView = (ImageView) itemView.findViewById(R.id.dot_view);
        }

    }

}
