/*
 * Builds the feedback form in code inside a scroll view and serves as the view half of a presenter
 * pair. On create it restores the saved draft text and contact. It then asks the presenter to
 * select the type from the feedback_type extra and draws an empty attachment row. Picked images
 * are copied into a cache file before the presenter receives them. The presenter drives the
 * display through the FeedbackView methods below: attachments, the selected type and the
 * submit-button state. The draft is saved on every pause.
 */
package com.welvelix.feedback.ui.activity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.base.BaseActivity;
import app.log.TagLogger;
import app.util.DensityUtils;
import app.logs.KeyValue;
import contract.FeedbackPresenter;
import contract.FeedbackView;
import feedback.FeedbackTypeOptionsListener;
import feedback.OpenImageListener;
import feedback.PickImageListener;
import feedback.RemoveImageListener;
import feedback.ShowKeyboardListener;
import feedback.SubmitFeedbackListener;
import mvp.RequiresPresenter;

import com.welvelix.feedback.ui.presenter.BaseFeedbackPresenter;
import com.welvelix.feedback.ui.view.FeedbackTypeOptionsList;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/**
 * The feedback form: type, text, up to four images, contact e-mail and whether to send logs.
 * Sending, drafts and attachments are the presenter's; the draft is saved when the screen
 * pauses and restored when it opens.
 */
@RequiresPresenter(BaseFeedbackPresenter.class)
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {
    public static final TagLogger logger = new TagLogger("FeedbackActivity");

    public EditText contentEditText;
    public EditText contactMethodEditText;
    public FeedbackTypeOptionsList feedbackTypeOptionsList;
    public CheckBox optionCheckBox;
    public LinearLayout attachmentsView;
    public Button submitButton;

    /**
     * Registered as a field initialiser so it exists before the activity starts, as the result API
     * requires. The picked content URI, or null on cancel, goes to onImagePicked.
     */
    public final ActivityResultLauncher<String> imagePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.feedback);
        int padding = DensityUtils.dpToPx(16);

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.feedback);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        form.addView(title);

        feedbackTypeOptionsList = new FeedbackTypeOptionsList(this, null);
        feedbackTypeOptionsList.setOptionSelectedListener(new FeedbackTypeOptionsListener(this));
        form.addView(feedbackTypeOptionsList);

        contentEditText = new EditText(this);
        contentEditText.setMinLines(5);
        contentEditText.setGravity(Gravity.TOP | Gravity.START);
        contentEditText.setHint(R.string.hint_input_email_body);
        contentEditText.setOnClickListener(new ShowKeyboardListener(this));
        form.addView(contentEditText);

        attachmentsView = new LinearLayout(this);
        attachmentsView.setOrientation(LinearLayout.HORIZONTAL);
        form.addView(attachmentsView);

        contactMethodEditText = new EditText(this);
        contactMethodEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        contactMethodEditText.setHint(R.string.hint_input_email_address);
        form.addView(contactMethodEditText);

        optionCheckBox = new CheckBox(this);
        // Starts checked, so the option is on unless the user clears it.
        optionCheckBox.setChecked(true);
        form.addView(optionCheckBox);

        submitButton = new Button(this);
        submitButton.setText(R.string.feedback);
        submitButton.setOnClickListener(new SubmitFeedbackListener(this));
        form.addView(submitButton);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);

        // Runs after setContentView so the draft and type selection can write into the views built
        // above.
        FeedbackPresenter presenter = getPresenter();
        Pair<String, String> draft = presenter.getDraft();
        // A null draft leaves both text fields empty.
        if (draft != null) {
            contentEditText.setText(draft.first);
            contactMethodEditText.setText(draft.second);
        }
        // When the extra is absent, null is passed to the presenter.
        presenter.selectFeedbackType(getIntent().getStringExtra("feedback_type"));
        // Draws the row with only the add button, since nothing is attached yet.
        showAttachments(java.util.Collections.emptyList());
    }

    @Override
    public void onPause() {
        // Saved before super.onPause on every pause, so leaving or rotating the screen keeps the
        // typed text and contact.
        getPresenter().saveDraft(contentEditText.getText().toString(), contactMethodEditText.getText().toString());
        super.onPause();
    }

    /**
     * Opens the image picker while fewer than four images are attached.
     */
    public void pickImage() {
        // The presenter decides the limit; when it refuses, nothing happens and no message is
        // shown.
        if (getPresenter().canAddAttachment()) {
            imagePicker.launch("image/*");
        }
    }

    /**
     * Copies the picked image into the cache, so the sender can read it as a file.
     */
    public void onImagePicked(Uri uri) {
        // A null URI means the picker was cancelled.
        if (uri == null) {
            return;
        }
        // mkdirs returns false when the folder already exists; a real failure surfaces when the
        // file is opened below and is caught there.
        File dir = new File(getCacheDir(), "feedback");
        dir.mkdirs();
        // The name comes from the current millisecond, and the .jpg suffix is fixed whatever type
        // was picked.
        File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream from the resolver ends the copy without adding an attachment.
            if (in == null) {
                return;
            }
            // Copies in 8 KB chunks until read returns -1 at end of stream; only the count
            // actually read is written each time.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On a failed copy the error is logged and no attachment is added.
            logger.error("Fail to copy the picked image", e);
            return;
        }
        // Reached only after try-with-resources has closed both streams, so the file is complete
        // when the presenter gets it.
        getPresenter().addAttachment(file);
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSubmitButtonStateLoading() {
        submitButton.setEnabled(false);
    }

    @Override
    public void showSubmitButtonStateNormal() {
        submitButton.setEnabled(true);
    }

    @Override
    public void showSentSuccessfully() {
        // Clears the text before finishing, so the onPause that finish triggers saves an empty
        // body rather than the sent one; the contact field is kept.
        contentEditText.setText(null);
        finish();
    }

    @Override
    public void toast(String message) {
        showToast(message);
    }

    @Override
    public void refreshAttachmentCount() {
    }

    /**
     * One thumbnail per image (tap opens it, long-press removes it), then an add button.
     */
    @Override
    public void showAttachments(List<File> attachments) {
        // Rebuilt from scratch on each call, so the list passed in must be the whole current set.
        attachmentsView.removeAllViews();
        int size = DensityUtils.dpToPx(64);
        for (File file : attachments) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // decodeFile returns null for an unreadable file, which leaves a blank thumbnail.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            // The tag carries the thumbnail's file to the listeners that receive this view.
            image.setTag(file);
            image.setOnClickListener(new OpenImageListener(this));
            // A long press reuses the remove listener's click handler and returns true, so the
            // press is consumed and no click follows.
            image.setOnLongClickListener(v -> {
                new RemoveImageListener(this).onClick(v);
                return true;
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // An 8 dp margin on the top, right and bottom, with none on the left, spaces the
            // thumbnails apart.
            params.setMargins(0, DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8));
            attachmentsView.addView(image, params);
        }
        TextView add = new TextView(this);
        add.setText("+");
        add.setGravity(Gravity.CENTER);
        add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        add.setOnClickListener(new PickImageListener(this));
        // With 3 images the add button stays visible; with 4 or more it is gone.
        add.setVisibility(attachments.size() < 4 ? View.VISIBLE : View.GONE);
        attachmentsView.addView(add, new LinearLayout.LayoutParams(size, size));
    }

    @Override
    public void showNetworkError() {
        showToast(getString(R.string.msg_network_error));
    }

    @Override
    public void setSelectedOption(int index, List<KeyValue> types) {
        // Replaces the type list and rebuilds its rows before selecting, so the index refers to
        // the new rows.
        feedbackTypeOptionsList.feedbackTypeInfos = types;
        feedbackTypeOptionsList.populateOptions();
        // Out-of-range indexes, including -1, leave no option selected.
        if (index >= 0 && index < feedbackTypeOptionsList.itemViews.size()) {
            feedbackTypeOptionsList.setOptionItemSelected(feedbackTypeOptionsList.itemViews.get(index));
            feedbackTypeOptionsList.selectedIndex = index;
        }
    }

    @Override
    public void showLoading(String taskId) {
        showSubmitButtonStateLoading();
    }

    @Override
    public void onFeedbackResult(boolean success) {
        // Re-enables submit on both outcomes; only success clears and closes the form.
        showSubmitButtonStateNormal();
        if (success) {
            showSentSuccessfully();
        }
    }
}
