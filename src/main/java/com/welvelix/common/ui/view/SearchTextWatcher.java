/*
 * Passes each edit of a title bar's search field to the app chooser screen. The current text is
 * stored on the activity and handed to the filter of its app list adapter. A TitleBar creates one
 * watcher for its search EditText, and the watcher reaches the screen through that bar's
 * searchCallback, which it reads fresh on every change. Only onTextChanged does any work.
 */
package com.welvelix.common.ui.view;

import app.adapters.AppListAdapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.obmeren.qrcode.main.ui.activity.ChooseAppActivity;

import app.callback2.ChooseAppTitleBarListener;

public final class SearchTextWatcher implements TextWatcher {
    public final TitleBar titleBar;

    public SearchTextWatcher(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TitleBar.SearchCallback searchCallback = titleBar.searchCallback;
        if (searchCallback != null) {
            String text = s.toString();
            // The callback must be a ChooseAppTitleBarListener, or this cast throws
            // ClassCastException. When no callback is set, edits are ignored.
            ChooseAppTitleBarListener listener = (ChooseAppTitleBarListener) searchCallback;
            ChooseAppActivity.logger.debug("onSearchTextChanged: " + text);
            boolean empty = TextUtils.isEmpty(text);
            ChooseAppActivity activity = listener.activity;
            // Empty text clears the stored query and calls filter(null). In both branches the
            // adapter flag is set before filtering starts.
            if (empty) {
                activity.searchText = null;
                AppListAdapter adapter = activity.appAdapter;
                adapter.keepOriginalOnEmpty = true;
                adapter.filter.filter(null);
            } else {
                activity.searchText = text;
                AppListAdapter adapter = activity.appAdapter;
                adapter.keepOriginalOnEmpty = false;
                adapter.filter.filter(text);
            }
        }
    }
}
