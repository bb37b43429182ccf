/*
 * Runs the feedback form: it keeps the attachment list, the chosen feedback type and the user id,
 * stores a draft under the "feedback_draft" preferences name, and submits through a FeedbackSender
 * started by AsyncTaskRunner. Every method that needs the view first reads the view field and
 * returns early when none is attached. The shared callback flips the submit button to loading and
 * back, and on success it clears the draft by saving nulls. Attaching a view resets the attachment
 * list. Detaching drops the callback from any in-flight sender and cancels it.
 */
package com.welvelix.feedback.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import async.AsyncTaskRunner;
import contract.FeedbackPresenter;
import contract.FeedbackView;
import app.log.PrefsStore;
import app.log.TagLogger;
import app.logs.KeyValue;
import app.logs.LogStorage;
import app.mvp.BasePresenter;
import app.feedback.FeedbackSender;
import app.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseFeedbackPresenter extends BasePresenter<FeedbackView> implements FeedbackPresenter {

    public static final TagLogger log = new TagLogger("FeedbackPresenter");

    /**
     * One callback instance is handed to every FeedbackSender this presenter starts, so both hooks
     * re-read the view and do nothing once it has been detached.
     */
    public final PresenterCallback callback = new PresenterCallback(this) {

        @Override
        public void onPreExecute() {
            final FeedbackView view = BaseFeedbackPresenter.this.view;
            if (view == null) {
                return;
            }

            view.showSubmitButtonStateLoading();
        }

        @Override
        public void onPostExecute(final boolean succeeded, final String errorMessage) {
            final FeedbackView view = BaseFeedbackPresenter.this.view;
            if (view == null) {
                return;
            }

            // The button is restored before either outcome is shown, so it leaves the loading
            // state on success and on failure alike.
            view.showSubmitButtonStateNormal();

            if (succeeded) {
                view.showSentSuccessfully();

                // Clear draft content
                saveDraft(null, null);
            } else {
                // A failure with a null message only restores the button and shows no toast.
                if (errorMessage != null) {
                    view.toast(errorMessage);
                }
            }

            // Clearing the reference means a later onViewDetached finds nothing to cancel.
            submitTask = null;
        }
    };

    public String userId;
    /**
     * Created in onViewAttached. The same list object is assigned to each sender in
     * submitFeedback.
     */
    public ArrayList<File> attachments;
    /**
     * Non-null from submitFeedback until the callback's onPostExecute or onViewDetached clears it.
     */
    public FeedbackSender submitTask;

    /**
     * Set by setSelectedType or selectFeedbackType; only its key is passed to the sender.
     */
    public KeyValue selectedType;

    @Override
    public final void onViewAttached(FeedbackView view) {
        // Each attach starts from an empty list, dropping files added during an earlier attach.
        attachments = new ArrayList<>();
    }

    @Override
    public final void onViewDetached() {

        if (submitTask != null) {
            // The callback is unhooked before cancel(true), so the presenter's callback is no
            // longer referenced by the cancelled sender.
            submitTask.callback = null;
            submitTask.cancel(true);
            submitTask = null;
        }
    }

    @Override
    public final boolean canAddAttachment() {
        final FeedbackView view = this.view;
        if (view == null) {
            return false;
        }

        // With no view or no list the answer is false. Otherwise the limit is four: 3 attachments
        // gives true, 4 gives false. The view's count is refreshed on each check.
        boolean canAdd = false;
        if (attachments != null) {
            int attachmentsCount = attachments.size();
            view.refreshAttachmentCount();
            canAdd = attachmentsCount < 4;
        }
        return canAdd;
    }

    @Override
    public final void addAttachment(File attachmentFile) {
        // Files that do not exist are skipped silently, but the view is still redrawn. The list
        // accepts the same file twice.
        if (attachmentFile.exists()) {
            attachments.add(attachmentFile);
        }

        final FeedbackView view = this.view;
        if (view == null) {
            return;
        }

        view.showAttachments(attachments);
    }

    @Override
    public final void removeAttachment(File attachmentFile) {
        // ArrayList.remove uses File.equals, so only the first entry with an equal path is
        // removed.
        attachments.remove(attachmentFile);

        final FeedbackView view = this.view;
        if (view == null) {
            return;
        }

        view.showAttachments(attachments);
    }

    @Override
    public final void saveDraft(String content, String contactWay) {
        final FeedbackView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // Content goes through the DraftPrefs store, while the contact value is written directly
        // below. With SharedPreferences, putString with null removes the key, which is how
        // saveDraft(null, null) clears a draft.
        DraftPrefs.prefs.putString(context, "content", content);

        SharedPreferences sp = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp != null ? sp.edit() : null;
        if (editor != null) {
            editor.putString("contact_method", contactWay);
            // apply() writes asynchronously and does not report failure.
            editor.apply();
        }
    }

    @Override
    public final Pair<String, String> getDraft() {
        final FeedbackView view = this.view;
        if (view == null) {
            return null;
        }
        // Returns null when no view is attached. Otherwise either half of the pair is null when
        // its key is absent.
        SharedPreferences sp = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        String content = sp == null ? null : sp.getString("content", null);
        sp = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        String contact = sp == null ? null : sp.getString("contact_method", null);
        return new Pair<>(content, contact);
    }

    @Override
    public final void setSelectedType(KeyValue type) {
        selectedType = type;
    }

    @Override
    public final void submitFeedback(String content, String contactWay, boolean sentLogs) {
        final FeedbackView view = this.view;
        if (view == null) {
            return;
        }

        // No sender is created when the network is down; the view shows the network error instead.
        if (!SystemUtils.isNetworkAvailable(view.getContext())) {
            view.showNetworkError();
            return;
        }

        // With no type chosen, a null type is sent.
        String typeValue = selectedType != null ? selectedType.key : null;
        submitTask = new FeedbackSender(view.getContext(), content, contactWay, sentLogs, typeValue);
        submitTask.tag = userId;
        submitTask.attachments = attachments;
        submitTask.callback = callback;
        AsyncTaskRunner.execute(submitTask, new Void[0]);
    }

    @Override
    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public final void selectFeedbackType(String typeKey) {
        final FeedbackView view = this.view;
        if (view == null) {
            return;
        }

        LogStorage logStorage = LogStorage.getInstance(view.getContext());
        LogStorage.TypeProvider typeProvider = logStorage.typeProvider;
        List<KeyValue> feedbackTypes = typeProvider != null ? typeProvider.getFeedbackTypes() : null;

        if (feedbackTypes != null && feedbackTypes.size() > 0) {
            int selectedIndex = -1;
            for (int i = 0; i < feedbackTypes.size(); i++) {
                KeyValue info = feedbackTypes.get(i);
                if (info.key.equalsIgnoreCase(typeKey)) {
                    selectedType = info;
                    selectedIndex = i;
                    break;
                }
            }

            view.setSelectedOption(selectedIndex, feedbackTypes);
        }
    }

    /**
     * The sending task's link back to this presenter: FeedbackSender reaches the view through
     * {@link #presenter}.
     */
    public abstract static class PresenterCallback implements FeedbackSender.FeedbackCallback {
        /**
         * The presenter this callback was built for, fixed at construction.
         */
        public final BaseFeedbackPresenter presenter;

        public PresenterCallback(BaseFeedbackPresenter presenter) {
            this.presenter = presenter;
        }

        public abstract void onPreExecute();

        public abstract void onPostExecute(boolean succeeded, String errorMessage);
    }

    public static final class DraftPrefs {
        public static final PrefsStore prefs = new PrefsStore("feedback_draft");
    }
}
