package contract;

import android.util.Pair;

import java.io.File;

import app.logs.KeyValue;
import app.mvp.Presenter;

/** What the feedback screen asks of its presenter. */
public interface FeedbackPresenter extends Presenter {
    boolean canAddAttachment();

    void addAttachment(File attachmentFile);

    void removeAttachment(File attachmentFile);

    void saveDraft(String content, String contactWay);

    /** The saved draft: content and contact way. */
    Pair<String, String> getDraft();

    void setSelectedType(KeyValue type);

    void submitFeedback(String content, String contactWay, boolean sendLogs);

    void setUserId(String userId);

    void selectFeedbackType(String typeKey);
}
