/*
 * Shows the downloads in a vertical recycler view and lets the user act on each entry. The
 * presenter named in the annotation pushes data back through the view methods. showDownloads
 * replaces the adapter's rows and toggles an empty view, while the other show methods report
 * progress, completion, removal with undo, and failure in a message bar. Tapping a row opens an
 * action popup, and DownloadMenuListener turns the chosen id into a presenter call.
 */
package com.aldaren.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.ui.DownloadsAdapter;

import mvp.PresenterActivity;

import com.welvelix.common.ui.view.TitleBar;
import com.aldaren.ui.presenter.WebBrowserDownloadsPresenter;
import com.aldaren.ui.view.BrowserMessageBar;

import mvp.RequiresPresenter;

import contract.DownloadsPresenter;
import contract.DownloadsView;

import dispatch.UndoClickListener;

import app.ads.UiEventHandler2;

import java.io.File;
import java.util.List;

import listener.LeftButtonListener;

import app.log.TagLogger;

import app.ui2.ActionPopup;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import grouped.GroupedAdapter;

import tabs.FileEntry;
import tabs.TabList;

import androidx.core.content.ContextCompat;

@RequiresPresenter(WebBrowserDownloadsPresenter.class)
public class WebBrowserDownloadsActivity extends PresenterActivity<DownloadsPresenter> implements DownloadsView {

    public static final TagLogger LOG = new TagLogger("WebBrowserDownloadsActivity");

    public RecyclerView recyclerView;
    public DownloadsAdapter adapter;

    public BrowserMessageBar messageBar;

    /**
     * The show methods use adapter, emptyView and messageBar, which are only set here, so they
     * rely on onCreate having run to the end.
     */
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser_downloads);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.downloads);

        titleBar.titleTextColor = ContextCompat.getColor(this, R.color.text_color);
        titleBar.buttonColor = ContextCompat.getColor(this, R.color.text_color);
        titleBar.titleBgColor = ContextCompat.getColor(this, R.color.bg_browser);

        configure.setLeftButton(new LeftButtonListener(this, 7));
        configure.refresh();

        recyclerView = findViewById(R.id.rv_downloads);
        adapter = new DownloadsAdapter();
        adapter.listener = adapterListener;

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.empty_view);

        messageBar = findViewById(R.id.message_bar);
    }

    @Override public final Context getContext() {
        return this;
    }

    @Override public final void showDownloads(List<TabList> downloadFileList) {
        // Diff against the old items before replacing them
        List items = adapter.items;
        // The diff must be computed while adapter.items still holds the old rows, because that
        // same list object is then cleared and refilled in place. Diffing afterwards would compare
        // the new rows with themselves.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DownloadsAdapter.DownloadsDiffCallback(items, downloadFileList));
        items.clear();
        if (downloadFileList != null) {
            items.addAll(downloadFileList);
        }
        // The grouped snapshot is rebuilt from the refilled items before updates are dispatched,
        // so the adapter answers with positions that match the new data.
        adapter.snapshot = GroupedAdapter.Snapshot.of(adapter.items);
        diffResult.dispatchUpdatesTo(adapter);
        // A null list counts as empty here, so the empty view shows both for null and for zero
        // entries.
        if(downloadFileList == null || downloadFileList.isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        } else{
            emptyView.setVisibility(View.GONE);
        }
    }

    public View emptyView;

    /**
     * This is a field initializer, so the listener already exists when onCreate hands it to the
     * adapter.
     */
    public final DownloadItemListener adapterListener = new DownloadItemListener();

    /**
     * Gives the download rows this activity: a tap opens the file, the menu offers the actions.
     */
    public final class DownloadItemListener implements DownloadsAdapter.DownloadsListener {
        public final WebBrowserDownloadsActivity activity = WebBrowserDownloadsActivity.this;

        /**
         * What the popup offers depends on whether the file is on disk. An existing file gets
         * delete, share and save. A missing file gets only a cancel entry, titled with the
         * cancel-download string, so it can't be shared or saved again.
         */
        @Override public void onItemClicked(FileEntry file, View anchorView, int adapterPosition) {
            int titleRes = R.string.cancel_download;
            if (file.file.exists()) {
                titleRes = R.string.delete_url_bar_url;
            }
            // Ids as DownloadMenuListener reads them: 1 share, 2 remove, 3 save (download again),
            // 4 cancel.
            java.util.ArrayList<ActionPopup.MenuEntry> items = new java.util.ArrayList<>();
            items.add(new ActionPopup.ActionItem(file.file.exists() ? 2 : 4, R.drawable.ic_vector_trash, getString(titleRes)));
            if (file.file.exists()) {
                items.add(new ActionPopup.ActionItem(1, R.drawable.ic_vector_share, getString(R.string.menu_share)));
                items.add(new ActionPopup.ActionItem(3, R.drawable.ic_vector_download_white, getString(R.string.save_to_media)));
            }
            ActionPopup popup = new ActionPopup(anchorView);
            popup.items = items;
            // Each popup gets a new listener bound to this row's entry, so the chosen id acts on
            // exactly that file.
            popup.listener = new DownloadMenuListener(WebBrowserDownloadsActivity.this, file);
            popup.show();
        }

    }

    @Override public final void showDownloading(String fileName) {
        messageBar.show(getString(R.string.downloading), fileName, null, null);
    }

    @Override public final void showFileDownloaded(File downloadedFile) {
        messageBar.show(getString(R.string.file_downloaded), downloadedFile.getName(), getString(R.string.view), new UiEventHandler2(this));
    }

    @Override public final void showDownloadRemoved(FileEntry file) {
        // The message names the removed file and offers an undo button handled by an
        // UndoClickListener built with this activity.
        messageBar.show(getString(R.string.msg_removed_something, file.file.getName()), null,
                getString(R.string.undo), new UndoClickListener(this, 9));
    }

    @Override public final void showDownloadFailed() {
        messageBar.show(getString(R.string.toast_fail_to_download_file), null, null, null);
    }

}
