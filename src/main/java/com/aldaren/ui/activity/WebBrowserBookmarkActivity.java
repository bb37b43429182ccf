/*
 * Lists saved bookmarks in a RecyclerView and reports a picked one back to its caller. The
 * presenter pushes lists through showBookmarks, which diffs them against the adapter's current
 * items and toggles an empty view. refreshBookmarks restarts the presenter to reload. Removing a
 * bookmark shows a message bar with an undo action, and picking one finishes the activity with the
 * url as its result.
 */
package com.aldaren.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.BookmarkAdapter;

import ads.director.ScreenClickListener;

import mvp.PresenterActivity;

import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.presenter.WebBrowserBookmarkPresenter;
import com.aldaren.ui.view.BrowserMessageBar;

import contract.BookmarkPresenter;
import contract.BookmarkView;

import app.dispatch.TokenConsumeListener;

import java.util.List;

import tabs.TabRecord;

import mvp.RequiresPresenter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

@RequiresPresenter(WebBrowserBookmarkPresenter.class)
public class WebBrowserBookmarkActivity extends PresenterActivity<BookmarkPresenter> implements BookmarkView {
    public static final int DEFAULT_FLAGS = 0;

    public BrowserMessageBar messageBar;
    @SuppressLint("RestrictedApi")
    public final BookmarkItemListener bookmarkListener = new BookmarkItemListener();

    /**
     * Gives the bookmark rows this activity, whose presenter opens and deletes them.
     */
    public final class BookmarkItemListener implements BookmarkAdapter.BookmarkListener {
        public final WebBrowserBookmarkActivity activity = WebBrowserBookmarkActivity.this;
    }
    public View emptyView;
    public BookmarkAdapter bookmarkAdapter;

    @Override
    public void showBookmarkRemoved(TabRecord threeParam) {
        if (messageBar != null) {
            // The message includes the removed record's url, and its undo action goes to
            // TokenConsumeListener. Nothing shows before onCreate has set messageBar.
            messageBar.show(getString(R.string.msg_removed_something, threeParam.url), null,
                    getString(R.string.undo), new TokenConsumeListener(this));
        }
    }

    @Override
    public void showBookmarks(List<TabRecord> bookmarks) {
        BookmarkAdapter adapter = bookmarkAdapter;
        List<TabRecord> oldItems = adapter._items;
        List<TabRecord> newItems = bookmarks;
        BookmarkAdapter.BookmarkDiffCallback diffCallback = new BookmarkAdapter.BookmarkDiffCallback(oldItems, newItems);
        // The diff must be computed before the list is cleared, because oldItems is the adapter's
        // own list object. Clearing it first would diff against an empty list.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(diffCallback);
        // The adapter's list is refilled in place rather than replaced, and only then are the
        // recorded changes dispatched.
        oldItems.clear();
        oldItems.addAll(newItems);
        diff.dispatchUpdatesTo(adapter);

        // A null or empty list shows the empty view.
        if (bookmarks != null && !bookmarks.isEmpty()) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** The browser opens the returned "url" (BookmarkResultCallback). */
    @Override
    public void showRecord(TabRecord bookmark) {
        setResult(RESULT_OK, new Intent().putExtra("url", bookmark.url));
        finish();
    }

    @Override
    public void refreshBookmarks() {
        // Reloading is done by re-running the presenter's start().
        getPresenter().start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser_bookmark);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.title_secure_bookmark);
        // The text and button colors are written to the configurator's title bar fields before
        // refresh() applies them.
        configure.titleBar.titleTextColor = ContextCompat.getColor(this, R.color.text_color);
        configure.titleBar.buttonColor = ContextCompat.getColor(this, R.color.text_color);
        titleBar.setTitleBackgroundColor(ContextCompat.getColor(this, R.color.bg_browser));
        configure.setLeftButton(new ScreenClickListener(this, 8));
        configure.refresh();

        // 2. Display records.
        bookmarkAdapter = new BookmarkAdapter();
        // The listener is set before the adapter is attached to the RecyclerView.
        bookmarkAdapter._listener = bookmarkListener;

        RecyclerView recyclerView = findViewById(R.id.rv_bookmarks);
        // Fixed size means item changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(bookmarkAdapter);
        emptyView = findViewById(R.id.empty_view);
        messageBar = findViewById(R.id.message_bar);
    }
}
