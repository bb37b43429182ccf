/*
 * Backs the URL editing screen. History removal, URL saving and suggestion loading are queued as
 * tasks, while clipboard reading and clearing run on the calling thread against the view's
 * Context. Suggestion tasks go to AsyncExecutors.serial instead of the background executor used by
 * the other actions. Clipboard methods do nothing when no view or Context is attached. The queued
 * actions rely on onViewAttached having set urlManager and database.
 */
package com.aldaren.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.mvp.BasePresenter;
import app.callbacks.ActionRunnable2;
import app.callbacks.TaskDispatcher;
import contract.EditUrlPresenter;
import contract.EditUrlView;
import app.log.AsyncExecutors;
import app.log.TagLogger;
import app.browser.manager.BrowsingHistoryController;
import manager.TabDatabase;
import mvp.SceneProvider;
import records.HistoryRemoveRunnable;
import app.util.SystemUtils;
import web.browser.WebBrowserUtils;

public class WebBrowserEditUrlPresenter extends BasePresenter implements EditUrlPresenter {

    public static final TagLogger logger = new TagLogger("WebBrowserEditUrlPresenter");
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BrowsingHistoryController urlManager;
    public TabDatabase database;

    @Override
    public final void removeHistory(long id) {
        AsyncExecutors.background.execute(new HistoryRemoveRunnable(this, id));
    }

    @Override
    public final void pasteFromClipboard() {
        EditUrlView view = (EditUrlView) this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. A null manager leaves item null,
        // so nothing is shown.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        ClipData.Item item = null;
        if (clipboard != null) {
            ClipData primaryClip = clipboard.getPrimaryClip();
            // Only the first item of a non-empty clip is read; calling getItemAt(0) on an empty
            // clip would throw.
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                item = primaryClip.getItemAt(0);
            }
        }
        if (item != null) {
            CharSequence text = item.getText();
            if (text != null) {
                String url = text.toString();
                // Only a clip that looks like a URL is offered
                if (WebBrowserUtils.isWebUrl(url)) {
                    view.showCurrentUrl(url);
                }
            }
        }
    }

    @Override
    public final void saveUrl(String url) {
        AsyncExecutors.background.execute(new TaskDispatcher(7, this, url));
    }

    @Override
    public final void loadSuggestions(String query) {
        ActionRunnable2 task =
                new ActionRunnable2(12, this, query);
        // Each query builds its own task; the query string is passed to it as is, including null
        // or empty values.
        AsyncExecutors.serial.execute(task);
    }

    @Override
    public final void onViewAttached(SceneProvider view) {
        EditUrlView editUrlView = (EditUrlView) view;
        urlManager = BrowsingHistoryController.getInstance(editUrlView.getContext());
        database = TabDatabase.getInstance(editUrlView.getContext());
    }

    @Override
    public final void clearClipboard() {
        EditUrlView view = (EditUrlView) this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
        // clearPrimaryClip exists from API level 28. Earlier versions overwrite the clip with an
        // empty plain-text clip instead.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                clipboard.clearPrimaryClip();
            } catch (NullPointerException e) {
                // A NullPointerException from clearing is logged and swallowed, so the view is
                // still reset below.
                SystemUtils.logger.error(null, e);
            }
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        // On both branches the view is then told to show a null URL.
        view.showCurrentUrl(null);
    }
}
