/*
 * Screen for typing a web address or search, with history suggestions listed below the field.
 * Every edit of the text asks the presenter for suggestions. The presenter answers through
 * showHistory and showCurrentUrl, which replace the history adapter's rows or its clipboard entry.
 * A tapped history row goes back to the presenter, and clearing history first shows a confirmation
 * dialog. The starting text comes from the launching intent, and the "starSearch" extra can submit
 * it at once.
 */
package com.aldaren.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.HistoryAdapter;

import mvp.PresenterActivity;
import base.EditorActionListener;

import web.browser.WebBrowserUtils;

import app.callback2.ActionClickListener2;

import com.aldaren.ui.presenter.WebBrowserEditUrlPresenter;

import mvp.RequiresPresenter;

import contract.EditUrlPresenter;
import contract.EditUrlView;

import java.util.List;
import java.util.Objects;

import listener.ScanClickListener;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import tabs.TabItem;

import app.callbacks.TaskRunnable2;

@RequiresPresenter(WebBrowserEditUrlPresenter.class)
public class WebBrowserEditUrlActivity extends PresenterActivity<EditUrlPresenter> implements EditUrlView {

    public static final int NO_ANIMATION = 0;

    public EditText urlEditText;

    public HistoryAdapter historyAdapter;

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Passing zero animations before super.onCreate turns off the opening transition, and
        // finish does the same for closing.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // If the activity is already finishing, the layout is never set and every field stays
        // null, which is why onDestroy checks historyAdapter first.
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_web_browser_edit_url);

        urlEditText = findViewById(R.id.et_url);
        urlEditText.setOnEditorActionListener(editorActionListener);
        urlEditText.addTextChangedListener(textWatcher);
        AppCompatImageView iv_qr_scan = findViewById(R.id.iv_web_browser_input_scan);
        iv_qr_scan.setOnClickListener(new ScanClickListener( this, 9));
        View ibClear = findViewById(R.id.ib_clear);
        ibClear.setOnClickListener(new ActionClickListener2( this, 4));

        RecyclerView rvHistoryList = findViewById(R.id.rv_history);
        rvHistoryList.setHasFixedSize(true);
        rvHistoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        historyAdapter = new HistoryAdapter(historyAdapterListener);
        rvHistoryList.setAdapter(historyAdapter);

        Intent intent = getIntent();
        String currentUrl = intent.getStringExtra("url");
        // The "url" extra may be absent, leaving the field empty. Setting the text already fires
        // the watcher, so suggestions for the starting text are requested at once. Selecting all
        // of it lets typing replace it.
        urlEditText.setText(currentUrl);
        urlEditText.requestFocus();
        urlEditText.selectAll();

       boolean autoSearch = intent.getBooleanExtra("starSearch",false);
        // When "starSearch" is true and the text is not empty, the field's done action is fired by
        // code. It reaches editorActionListener just as a press of the keyboard's done key would.
        if (autoSearch && !TextUtils.isEmpty(currentUrl)) {
            String resolveUrl = WebBrowserUtils.resolveUrl(this,currentUrl);
            urlEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
            Log.d("WebBrowserEditUrlActivity","URL: " + resolveUrl );
        }

    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override public final void onStart() {
        super.onStart();

        // Posting to the field makes the task run on the UI thread after the current work there,
        // once the view is attached.
        urlEditText.post(new TaskRunnable2(this,8 ));
    }


    @Override public final void onDestroy() {
        if (historyAdapter != null) {
            if (!Objects.equals(historyAdapter.clipboardUrl, null)) {
                historyAdapter.clipboardUrl = null;
                historyAdapter.notifyDataSetChanged();
            }
            historyAdapter.items = null;
            historyAdapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override public final void showCurrentUrl(String text) {
        // The list is refreshed only when the clipboard text really changes. Objects.equals treats
        // two nulls as equal, so null to null does nothing.
        if (historyAdapter != null && !Objects.equals(historyAdapter.clipboardUrl, text)) {
            historyAdapter.clipboardUrl = text;
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override public final void showHistory(List<TabItem> historyList) {
        if (historyAdapter != null) {
            // The adapter keeps a reference to the given list, not a copy, and a null list is
            // stored as it is.
            historyAdapter.items = historyList;
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override public final void finish() {
        super.finish();
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION);
    }

    public final EditorActionListener editorActionListener = new EditorActionListener(this);

    public final TextWatcher textWatcher = new TextWatcher() {

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void afterTextChanged(Editable s) {
            // Suggestions are reloaded from the full current text on every change, not just the
            // changed range.
            WebBrowserEditUrlActivity.this.getPresenter().loadSuggestions(WebBrowserEditUrlActivity.this.urlEditText.getText().toString());
        }

    };

    public final HistoryItemListener historyAdapterListener = new HistoryItemListener();

    /**
     * Gives the history rows this activity, whose presenter opens, fills and deletes them.
     */
    public final class HistoryItemListener implements HistoryAdapter.HistoryListener {
        public final WebBrowserEditUrlActivity activity = WebBrowserEditUrlActivity.this;

        // Opening the chosen record is left to the presenter.
        public void onHistoryClicked(TabItem urlRecord) {
            getPresenter().saveUrl(urlRecord.url);
        }

        public void onClearHistoryClicked() {
            // Clearing goes through a confirmation dialog rather than happening right away.
            URLRecordDeleteConfirmDialog.show(WebBrowserEditUrlActivity.this);
        }
    }

}
