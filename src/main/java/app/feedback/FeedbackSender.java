/*
 * Sends user feedback as a support ticket on a background task. onPreExecute shows the view's
 * loading state. doInBackground builds a titled ticket carrying device info, optionally zipped
 * logs and any attachments, and submits it through FreshdeskClient. onPostExecute clears the saved
 * draft and reports the boolean result to the feedback view. The public callback, tag and
 * attachments fields are read during the run, so they must be set before it starts. Both UI steps
 * cast the callback to BaseFeedbackPresenter.PresenterCallback.
 */
package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;

import app.dispatch.Analytics;
import contract.FeedbackView;
import app.log.FreshdeskClient;
import app.logs.LogStorage;
import app.logs.LogsCollector;
import app.task.BackgroundTask;
import app.util.SystemUtils;

import analytics.tracker.AnalyticsManager;


import com.welvelix.feedback.ui.presenter.BaseFeedbackPresenter;

import diagnostics.DiagnosticsCollector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class FeedbackSender extends BackgroundTask {
    
    /**
     * Optional; when null, onPreExecute and onPostExecute do nothing.
     */
    public FeedbackCallback callback;
    public LogsCollector logCollector;
    public final boolean attachLog;
    public String tag;
    public String feedbackContent;
    public final String contact;
    public final String feedbackType;
    /**
     * Extra files sent after the zipped log. Their count is also reported in the send_feedback
     * event.
     */
    public List<File> attachments;
    public final FreshdeskClient sender;
    /**
     * Shared LogStorage instance. It supplies the context, and whether its listener is set decides
     * both the constructor check and the log collection.
     */
    public final LogStorage freshDeskConfig;
    
    public FeedbackSender(Context context, String feedbackContent, String contact, boolean attachLog, String feedbackType) {
        this.feedbackContent = feedbackContent;
        this.contact = contact;
        this.attachLog = attachLog;
        this.feedbackType = feedbackType;
        this.freshDeskConfig = LogStorage.getInstance(context);
        this.logCollector = new LogsCollector(context.getApplicationContext());
        // Construction throws IllegalStateException when the storage has no listener, so a sender
        // exists only together with its FreshdeskClient.
        if ((freshDeskConfig.listener == null ? null : new LogStorage.Parameters()) != null) {
            this.sender = new FreshdeskClient(context);
        } else {
            throw new IllegalStateException("freshDeskParameters shouldn't be null");
        }
    }
    
    @Override
    public void onPreExecute() {
        if (callback != null) {
            FeedbackView view = (FeedbackView) ((BaseFeedbackPresenter.PresenterCallback) callback).presenter.view;
            if (view != null) {
                view.showLoading(taskId);
            }
        }
    }
    
    @Override
    public Object doInBackground(Object[] params) {
        String contact = this.contact;
        String feedbackType = this.feedbackType;
        LogStorage config = this.freshDeskConfig;
        // The collector made in the constructor is replaced here by a DiagnosticsCollector. If the
        // listener has since become null, the collector is null and the task returns false without
        // sending.
        this.logCollector = config.listener == null ? null : new DiagnosticsCollector(config.context);
        if (logCollector == null) {
            return false;
        }
        boolean success;
        File file = null;
        try {
            String dateStr = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US).format(new Date());
            String appName = config.listener == null ? null : "QrScanner";
            SystemUtils.AppVersion versionInfo = SystemUtils.getAppVersionInfo(config.context, config.context.getPackageName());
            String title = String.format("", appName, versionInfo == null ? null : versionInfo.versionName, dateStr);
            // A non-empty type is appended as [type], otherwise [Default]. A non-empty tag then
            // adds " - [tag]"; for example, type bug with tag crash appends "[bug] - [crash]".
            if (!TextUtils.isEmpty(feedbackType)) {
                title += "[" + feedbackType + "]";
            } else {
                title += "[Default]";
            }
            if (!TextUtils.isEmpty(tag)) {
                title += " - [" + tag + "]";
            }
            // Logs are zipped only when the user opted in, after the collector's extra info is
            // cleared.
            if (attachLog) {
                logCollector.clearExtraInfo();
                file = logCollector.zipLogs();
            }
            String email = null;
            String phone = null;
            // The contact fills the email field if it matches the email pattern, otherwise the
            // phone field if it matches the phone pattern. If neither matches, both stay null and
            // only the raw contact is sent. The contact must not be null here.
            if (Patterns.EMAIL_ADDRESS.matcher(contact).matches()) {
                email = contact;
            } else if (Patterns.PHONE.matcher(contact).matches()) {
                phone = contact;
            }
            ArrayList<File> files = new ArrayList<>();
            if (file != null) {
                files.add(file);
            }
            if (attachments != null) {
                files.addAll(attachments);
            }
            // Device info is appended only to non-null content; null content is sent as null.
            if (feedbackContent != null) {
                feedbackContent += "\n" + buildDeviceInfo(logCollector);
            }
            AnalyticsManager.getInstance().sendEvent("send_feedback", new HashMap<String, Object>() {{
                this.put("feedback_type", TextUtils.isEmpty(feedbackType) ? "null" : feedbackType);
                this.put("feedback_images", attachments != null ? attachments.size() : 0);
            }});
            // If sendTicket throws, neither the result event nor a result is produced, but the
            // finally block still deletes the zip.
            success = sender.sendTicket(title, feedbackContent, email, phone, contact, files);
            AnalyticsManager.getInstance().sendEvent("send_feedback_result", new HashMap<String, Object>() {{
                this.put("value1", success);
            }});
        } finally {
            // The temporary zip is removed whether or not sending succeeded.
            if (file != null) {
                logCollector.deleteLogFile(file);
            }
        }
        return success;
    }
    
    @Override
    public void onPostExecute(Object success) {
        FeedbackCallback callback = FeedbackSender.this.callback;
        if (callback == null) return;
        final Boolean result = (Boolean) success;
        BaseFeedbackPresenter.PresenterCallback presenterCallback = (BaseFeedbackPresenter.PresenterCallback) callback;
        FeedbackView view = (FeedbackView) presenterCallback.presenter.view;
        if (view == null)
            return;
        // The saved draft content is cleared after both successful and failed sends.
        SharedPreferences preferences = view.getContext().getSharedPreferences("feedback_draft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putString("content", null);
            editor.apply();
        }
        view.onFeedbackResult((boolean) result);
        if ((boolean) result) {
            BaseFeedbackPresenter.log.debug("Success to feedback.");
        } else {
            BaseFeedbackPresenter.log.error("Fail to feedback!", null);
        }
        Analytics.logEvent("result", "success", AnalyticsManager.getInstance(), "feedback");
    }
    
    /**
     * Formats the collector's device info with one line per pair, as key, colon, value, and a null
     * value is written as empty text. For example, the pair (Model, X) adds the line "Model: X". A
     * null list adds no lines.
     */
    public static String buildDeviceInfo(LogsCollector logCollector) {
        StringBuilder sb = new StringBuilder("");
        List<Pair<String, String>> infoList = logCollector.getDeviceInfo();
        if (infoList != null) {
            for (int idx = 0; idx < infoList.size(); idx++) {
                Pair<String, String> info = infoList.get(idx);
                sb.append(info.first).append(": ");
                sb.append(info.second == null ? "" : info.second);
                sb.append("\n");
            }
        }
        return sb.append("").toString();
    }

    /**
     * Declares no methods. The task casts an instance to PresenterCallback to reach the
     * presenter's view.
     */
    public interface FeedbackCallback {
    }
}
