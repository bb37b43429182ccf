package com.obmeren.qrcode.main.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.callback2.DeveloperDialogShowListener;
import app.callback2.DeveloperDoorLongClickListener;
import app.dialog2.ThemedAlertDialog;
import app.log.TagLogger;
import app.ui.list.ListAdapter;
import app.util2.ShareUtils;

import codec2.DebugConfig;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.obmeren.qrcode.main.ui.activity.developer.DeveloperActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class AboutActivity extends BaseActivity {
    /**
     * Set to this in onCreate and read by the item click listener; it is null until onCreate runs,
     * and rows only exist after that.
     */
    public AboutActivity activity;
    public static final TagLogger LOG = TagLogger.forClass(AboutActivity.class);
    public ThinkList privacyPolicyList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        activity = this;

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.titleBar.elevation = 0f;
        configure.setLeftButton(new com.facebook.login.g_2(this, 1));
        configure.setTitleRes(R.string.about);
        configure.refresh();

        TextView versionTextView = findViewById(R.id.tv_version);

        int mode = ShareUtils.defaultValue;
        // Version name, followed by the version code when debug mode is on
        versionTextView.setText(String.format("%s %s%s", versionTextView.getText(), "2.2.17", DebugConfig.isDebugEnabled(this) ? "-20217" : ""));

        ImageView iconImg = findViewById(R.id.iv_icon);
        iconImg.setClickable(true);

        TextView copyRightTextView = findViewById(R.id.tv_copy_right);
        copyRightTextView.setClickable(true);
        final DeveloperDoorLongClickListener developerDoorLongClickListener = new DeveloperDoorLongClickListener(this);

        copyRightTextView.setOnLongClickListener(developerDoorLongClickListener);

        privacyPolicyList = findViewById(R.id.tl_privacy_policy);
        int primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);

        ArrayList<ThinkListItemView> itemOperations = new ArrayList<>();

        // Id 1 here must match case 1 in itemClickListener.
        ThinkListItemViewOperation privacyPolicyItem = new ThinkListItemViewOperation(this, 1, getString(R.string.privacy_policy));
        privacyPolicyItem.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        privacyPolicyItem.setIconColorFilter(primaryColor);
        privacyPolicyItem.setThinkItemClickListener(itemClickListener);
        itemOperations.add(privacyPolicyItem);

        // This row is added only in debug mode; otherwise the list holds just the privacy policy
        // row, so id 2 is never dispatched.
        if (DebugConfig.isDebugEnabled(this)) {
            ThinkListItemViewOperation navToDeveloperPage = new ThinkListItemViewOperation(this, 2, "Developer Console");
            navToDeveloperPage.setRemarkImageView(R.drawable.ic_vector_right_arraw);
            navToDeveloperPage.setIconColorFilter(primaryColor);
            navToDeveloperPage.setThinkItemClickListener(itemClickListener);
            itemOperations.add(navToDeveloperPage);

        }
        // Rows appear in the order they were added to the list.
        ListAdapter itemAdapter = new ListAdapter(itemOperations);
        privacyPolicyList.setAdapter(itemAdapter);
    }

    /**
     * Assigned by a field initializer during construction, so it is already non-null when onCreate
     * attaches it to the rows. Item ids not in the switch are ignored.
     */
    public final ThinkListItemView.ItemClickListener itemClickListener = new ThinkListItemView.ItemClickListener() {
        @Override
        public final void onItemClick(int itemPosition, int itemId) {

            switch (itemId) {

                case 1:
                    activity.startActivity(new Intent(activity, PrivacySettingActivity.class));
                    break;
                case 2:
                    activity.startActivity(new Intent(activity, DeveloperActivity.class));
                    break;
            }
        }
    };

    /**
     * Builds an alert dialog whose content is a single-line text field. Its OK button gets no
     * click listener here, and the fragment, dialog and field are passed to a show listener that
     * is set before the dialog is returned.
     */
    public static class TextInputDialogFragment extends ThemedAlertDialog {
        public static final int ZERO_VALUE = 0;

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            MaterialEditText editText = new MaterialEditText(getActivity());
            editText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            editText.setFloatingLabel(2);
            editText.setHint("Hello?");
            editText.setFloatingLabelText(null);

            editText.setSingleLine(true);

            // The margins use the dialog's horizontal and vertical content padding, so the field
            // lines up with the dialog text.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            editText.setLayoutParams(lp);

            // The password variation masks typed characters.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
            builder.customView = editText;
            builder.title = "Should I open the door for you?";
            builder.setPositiveButton(R.string.ok, null);
            androidx.appcompat.app.AlertDialog dialog = builder.create();

            DialogInterface.OnShowListener listener = new DeveloperDialogShowListener(this, dialog, editText);
            dialog.setOnShowListener(listener);

            return dialog;
        }
    }
}
