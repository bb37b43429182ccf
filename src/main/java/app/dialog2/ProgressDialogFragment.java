/*
 * A dialog fragment that shows a circular progress bar with a percentage and a count, and can
 * switch to a result view with a success, failure or warning icon. Its settings travel in a
 * Parcelable Params, read from the fragment arguments on first creation and from the saved bundle
 * after recreation, together with the listener id, the result-view flag and the dialog state.
 * onCreateDialog inflates the layout, sets each view's visibility and text from Params and that
 * state, and wraps the view in an AlertDialog. After recreation it asks the parent fragment or
 * activity, if it implements Host, for the listener again.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.view.CircularProgressBar;

import app.callback2.ClickActionListener;
import androidx.core.content.ContextCompat;
import app.dispatch.Analytics;
import app.callbacks.TaskRunnable;
import app.ui2.ThemeUtils;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class ProgressDialogFragment extends ThemedAlertDialog {

    public static final int DEFAULT_VALUE = 0;

    private static final String PARAMETER = "parameter";
    private static final String LISTENER_ID = "listener_id";
    private static final String IS_RESULT_VIEW = "is_result_view";
    private static final String DIALOG_STATE_VALUE = "dialog_state";
    /**
     * Filled from the arguments or the saved bundle in onCreateDialog and never null after it.
     */
    public Params params;
    /**
     * Key passed to Host.findListener to reattach the listener after recreation.
     */
    public String listenerId;
    /**
     * When true, onCreateDialog builds the finished-state view with a result icon instead of the
     * progress widgets.
     */
    public boolean isResultView;
    public AlertDialog dialog;
    public TextView messageView;
    public CircularProgressBar progressBar;
    public TextView percentageView;
    public TextView progressValueView;
    public Button cancelButton;
    public TextView subMessageView;
    public Listener listener;
    public FrameLayout extendAreaTop;
    public FrameLayout extendAreaBottom;
    public Button doneButton;
    public Button secondButton;
    public ImageView resultImage;
    public TextView linkButton;
    /**
     * Chooses the result icon; it is saved through Analytics.c and rebuilt by the shift in
     * onCreateDialog.
     */
    public int dialogState = 1;

    /**
     * Overridden as empty, so a cancel adds no work of its own in this class.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(PARAMETER, params);
        outState.putString(LISTENER_ID, listenerId);
        outState.putBoolean(IS_RESULT_VIEW, isResultView);
        // The state is stored as Analytics.c(dialogState); onCreateDialog maps that int back by
        // shifting it by one.
        outState.putInt(DIALOG_STATE_VALUE, Analytics.c(dialogState));
        super.onSaveInstanceState(outState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On first creation the settings come only from the arguments; after recreation everything
        // comes from the saved bundle and the arguments are ignored.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                params = getArguments().getParcelable(PARAMETER);
            }
        } else {
            params = savedInstanceState.getParcelable(PARAMETER);
            listenerId = savedInstanceState.getString(LISTENER_ID);
            isResultView = savedInstanceState.getBoolean(IS_RESULT_VIEW);
            int value = savedInstanceState.getInt(DIALOG_STATE_VALUE);

            // Shifts the stored int up by one: 0 becomes 1, 1 becomes 2, 2 becomes 3, and any
            // other value becomes 0.
            switch (value) {
                case 0:
                    value = 1;
                    break;
                case 1:
                    value = 2;
                    break;
                case 2:
                    value = 3;
                    break;
                default:
                    value = 0;
            }
            dialogState = value;
        }
        // Without arguments the defaults apply: no message and max 0, so the bar is indeterminate.
        if (params == null)
            params = new Params();

        // autoIndeterminate is final and true, so this always runs: max 0 or 1 gives a spinning
        // bar, while max 8 gives a determinate one.
        if (params.autoIndeterminate)
            params.indeterminate = params.max <= 1;

        View view = View.inflate(getContext(), R.layout.th_dialog_progress, null);
        messageView = view.findViewById(R.id.tv_message);
        progressBar = view.findViewById(R.id.cpb_line);
        percentageView = view.findViewById(R.id.tv_percentage);
        progressValueView = view.findViewById(R.id.tv_progress_value);
        subMessageView = view.findViewById(R.id.tv_sub_message);
        cancelButton = view.findViewById(R.id.btn_cancel);
        doneButton = view.findViewById(R.id.btn_done);
        secondButton = view.findViewById(R.id.btn_second_button);

        // A value of -1 means no custom color, so the bar keeps its own color.
        if (params.progressColor != -1) {
            progressBar.setProgressColor(params.progressColor);
        }

        extendAreaTop = view.findViewById(R.id.v_extend_area_top);
        extendAreaBottom = view.findViewById(R.id.v_extend_area_bottom);
        resultImage = view.findViewById(R.id.iv_result);
        linkButton = view.findViewById(R.id.tv_link_button);

        // Keeps the screen awake only while this view is shown.
        view.setKeepScreenOn(params.keepScreenOn);
        // Without indeterminateAllowed both buttons are hidden; otherwise dialogStateValue 1 shows
        // only cancel, 2 shows only done, and any other value shows both.
        if (!params.indeterminateAllowed) {
            setButtonsVisible(false);
            cancelButton.setVisibility(View.GONE);
        } else {
            if (params.dialogStateValue == 1) {
                setButtonsVisible(false);
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                setButtonsVisible(true);
                if (params.dialogStateValue == 2) {
                    cancelButton.setVisibility(View.GONE);
                } else {
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Add link button.
        if (!TextUtils.isEmpty(params.linkText)) {
            // LinkMovementMethod is what passes taps on the TextView to the ClickSpan; without it
            // the span would not react.
            linkButton.setMovementMethod(LinkMovementMethod.getInstance());
            linkButton.setClickable(true);
            SpannableString linkString = new SpannableString(params.linkText);
            // The span covers the whole text, so a tap anywhere on the link text reaches
            // ClickSpan.
            linkString.setSpan(new ClickSpan(this, linkString), 0, linkString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            linkButton.setText(linkString);
            Context themedContext = getContext();
            if (themedContext != null) {
                // A transparent highlight keeps a colored block from appearing behind the text
                // while it is pressed.
                linkButton.setHighlightColor(ContextCompat.getColor(themedContext, R.color.transparent));
            }
        }
        resultImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(params.indeterminate);
        if (!params.indeterminate) {
            // The bar always runs from 0 to 100 and is given a percentage, not the raw count; the
            // max > 0 check avoids dividing by zero.
            progressBar.setMax(100);
            if (params.max > 0) {
                // The math is done in long and then truncated: progress 3 and max 8 give 300 / 8 =
                // 37.
                progressBar.setProgress((int) (params.progress * 100 / params.max));
            }
        }
        percentageView.setVisibility(params.indeterminate ? View.GONE : View.VISIBLE);
        progressValueView.setVisibility(params.indeterminate ? View.GONE : View.VISIBLE);
        // Hides only the count; the percentage stays visible.
        if (params.hideProgressValue) {
            progressValueView.setVisibility(View.GONE);
        }

        subMessageView.setVisibility(View.GONE);

        // Cancel and done clicks go to listener objects built with this fragment and the codes 7
        // and 8.
        cancelButton.setOnClickListener(new ClickActionListener(this, 7));
        doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 8));

        // Applies the same rule as above again, to the bar and the percentage view.
        if (params.autoIndeterminate) {
            params.indeterminate = params.max <= 1;
            progressBar.setIndeterminate(params.indeterminate);
            percentageView.setVisibility(params.indeterminate ? View.GONE : View.VISIBLE);
        }
        // For progress 3 of max 8 this shows 37 through th_percentage_text, sets the bar to 37 and
        // the count text to 3/8.
        if (!params.indeterminate && params.max > 0) {
            int percentage = (int) (params.progress * 100 / params.max);
            String percentageStr = getString(R.string.th_percentage_text, percentage);
            percentageView.setText(percentageStr);
            progressBar.setProgress(percentage);
            progressValueView.setText(params.progress + "/" + params.max);
        }

        messageView.setText(params.message);

        // The result view hides every progress widget and the cancel, link and second buttons, and
        // shows the result icon together with done.
        if (isResultView) {
            messageView.setText(params.message);
            doneButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            percentageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressValueView.setVisibility(View.GONE);
            subMessageView.setVisibility(View.GONE);
            linkButton.setVisibility(View.GONE);
            resultImage.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.GONE);

            int resultImageResId;
            // Only the success icon is tinted with the primary color.
            boolean tintWithPrimary = true;
            // Icon by Analytics.c(dialogState): 2 gives the warning icon, 1 the failed icon, and
            // any other value the success icon.
            switch (Analytics.c(dialogState)) {
                case 2:
                    resultImageResId = R.drawable.th_ic_vector_warning;
                    tintWithPrimary = false;
                    break;

                case 1:
                    resultImageResId = R.drawable.th_ic_vector_failed;
                    tintWithPrimary = false;
                    break;

                default:
                    resultImageResId = R.drawable.th_ic_vector_success;
                    break;
            }

            resultImage.setImageResource(resultImageResId);
            if (tintWithPrimary) {
                if (getContext() != null) {
                    // Resolves colorPrimary from the theme as a color resource, with th_primary as
                    // the fallback; a result of 0 leaves the icon untinted.
                    int primaryColorResId = ThemeUtils.getThemeResourceId(getContext(), com.facebook.stetho.R.attr.colorPrimary, R.color.th_primary);
                    if (primaryColorResId != 0) {
                        resultImage.setColorFilter(ContextCompat.getColor(getContext(), primaryColorResId));
                    }
                }
            }
            setButtonsVisible(true);
        }

        // The listener object is not saved, so after recreation it is looked up again through a
        // parent fragment or activity that implements Host.
        if (savedInstanceState != null && getListenerHost() instanceof Host) {
            Host host = (Host) getListenerHost();

            // If the owner tag is no longer registered, a task is posted to this thread's handler
            // instead of reattaching, so it runs after dialog creation finishes.
            if (params.ownerTag != null && !host.isRegistered(params.ownerTag)) {
                new Handler().post(new TaskRunnable(this, 10));
            } else if (listenerId != null) {
                listener = host.findListener(listenerId);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Also closes the AlertDialog held in the dialog field, if it is showing, before the
        // normal fragment dismissal runs.
        final Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDismiss(dialogInterface);
    }

    /** Shows or hides the done button, the row's button for the finished state. */
    public void setButtonsVisible(boolean visible) {
        doneButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Where the listener of this dialog lives: the parent fragment, else the activity. */
    public Object getListenerHost() {
        // Returns null when neither a parent fragment nor an activity is attached.
        Object parent = getParentFragment();
        return parent != null ? parent : getActivity();
    }

    public Context getActivityContext() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return requireActivity();
    }

    public interface Listener {
    }

    public interface Host {
        Listener findListener(String listenerId);

        boolean isRegistered(String ownerTag);
    }

    /**
     * The settings for one dialog, carried in the arguments or the saved bundle as a Parcelable.
     */
    public static final class Params implements Parcelable {
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            @Override
            public Params createFromParcel(Parcel in) {
                return new Params(in);
            }

            @Override
            public Params[] newArray(int size) {
                return new Params[size];
            }
        };
        public String ownerTag;
        public String message;
        public long progress = 0;
        public long max = 0;
        public boolean indeterminateAllowed = false;
        public int dialogStateValue = 1;
        public boolean indeterminate = true;
        /**
         * It is final and not parceled, so it is true in every instance.
         */
        public final boolean autoIndeterminate = true;
        public boolean hideProgressValue = false;
        public String linkText;
        public String linkUrl;
        public boolean keepScreenOn = false;
        public long durationMillis = 1_500;
        public int progressColor = -1;

        public Params() {
        }

        /**
         * Reads fields in exactly the order that writeToParcel writes them; a change to one must
         * be mirrored in the other.
         */
        public Params(Parcel in) {
            ownerTag = in.readString();
            message = in.readString();
            progress = in.readLong();
            max = in.readLong();
            indeterminateAllowed = in.readByte() != 0;
            // The int written by Analytics.c is used as an index into Analytics.d(3); a value
            // outside that array throws ArrayIndexOutOfBoundsException.
            dialogStateValue = Analytics.d(3)[in.readInt()];

            indeterminate = in.readByte() != 0;
            hideProgressValue = in.readByte() != 0;
            linkText = in.readString();
            linkUrl = in.readString();
            keepScreenOn = in.readByte() != 0;
            durationMillis = in.readLong();
            progressColor = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ownerTag);
            dest.writeString(message);
            dest.writeLong(progress);
            dest.writeLong(max);
            // Each boolean goes out as one byte, 1 or 0, and any nonzero byte reads back as true.
            dest.writeByte((byte) (indeterminateAllowed ? 1 : 0));
            dest.writeInt(Analytics.c(dialogStateValue));
            dest.writeByte((byte) (indeterminate ? 1 : 0));
            dest.writeByte((byte) (hideProgressValue ? 1 : 0));
            dest.writeString(linkText);
            dest.writeString(linkUrl);
            dest.writeByte((byte) (keepScreenOn ? 1 : 0));
            dest.writeLong(durationMillis);
            dest.writeInt(progressColor);
        }
    }

}
