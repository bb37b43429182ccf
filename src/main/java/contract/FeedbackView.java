package contract;

import java.io.File;
import java.util.List;

import app.logs.KeyValue;
import mvp.SceneProvider;

/** The feedback screen, as its presenter and the sending task see it. */
public interface FeedbackView extends SceneProvider {
    void showSubmitButtonStateLoading();

    void showSubmitButtonStateNormal();

    void showSentSuccessfully();

    void toast(String message);

    void refreshAttachmentCount();

    void showAttachments(List<File> attachments);

    void showNetworkError();

    /** Marks the feedback type at {@code index} (-1 for none) among {@code types}. */
    void setSelectedOption(int index, List<KeyValue> types);

    /** The sending task {@code taskId} has started. */
    void showLoading(String taskId);

    void onFeedbackResult(boolean success);
}
