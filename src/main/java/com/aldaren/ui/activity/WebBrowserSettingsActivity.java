/*
 * Browser settings screen with two rows: choosing the search engine and clearing cookies. Both
 * rows share one click dispatcher. The two nested dialogs let the user pick an engine from a fixed
 * list or confirm clearing cookies, and each hands the result to a listener built with that
 * dialog.
 */
package com.aldaren.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import mvp.PresenterActivity;
import base.SearchEngineListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.view.TitleBar;

import app.dialog2.ThemedAlertDialog;

import app.dispatch.ClickDispatcher;

import java.util.ArrayList;

import app.ui.list.ListAdapter;

import app.mvp.Presenter;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import app.scanner.dialog.ConfirmClickListener;

import ads.director.ScreenClickListener;

public class WebBrowserSettingsActivity extends PresenterActivity<Presenter> {

    public static final int NONE = 0;

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_settings);

        final TitleBar titleBar = findViewById(R.id.title_bar);
        final TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.title_browser_settings);

        configure.setLeftButton(new ScreenClickListener(this, 9));
        configure.refresh();

        initSettingsList();
    }

    public final void initSettingsList() {
        final ArrayList items = new ArrayList<>();

        final ThinkListItemViewOperation search_engine = new ThinkListItemViewOperation( this, 2, getString(R.string.search_engine));
        final SharedPreferences prefs = getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // The row shows the engine stored under "search_engine" in the "secure_browser"
        // preferences, or "Google" when nothing is saved.
        search_engine.setValue(prefs != null ? prefs.getString("search_engine", "Google") : "Google");
        search_engine.setThinkItemClickListener(itemClickListener);
        items.add(search_engine);

        ThinkListItemView clear_cookies = new ThinkListItemViewOperation( this, 3, getString(R.string.clear_cookies));
        clear_cookies.setThinkItemClickListener(itemClickListener);
        items.add(clear_cookies);

        ListAdapter listAdapter = new ListAdapter(items);
        ThinkList tlMain = findViewById(R.id.tl_main);
        tlMain.setAdapter(listAdapter);
    }

    /**
     * One dispatcher serves both rows. As a field initializer it already exists when
     * initSettingsList attaches it during onCreate.
     */
    public final ClickDispatcher itemClickListener = new ClickDispatcher( this, 7);

    public static class SearchEngineDialog extends ThemedAlertDialog.ActivityHost<WebBrowserSettingsActivity> {

        public static final int NONE = 0;

        @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The engine to mark comes from the "current_search_engine" argument, and
            // requireArguments throws if the dialog was created without arguments.
            final String currentSearchEngine = requireArguments().getString("current_search_engine");
            final String[] engines = new String[] { "DuckDuckGo", "Google", "Microsoft Bing", "Yahoo", "Yandex" };

            final ArrayList<ThemedAlertDialog.ChoiceItem> list = new ArrayList<>();
            for (final String e : engines) {
                ThemedAlertDialog.ChoiceItem item = new ThemedAlertDialog.ChoiceItem(e);
                // At most one entry is checked, by an exact, case-sensitive match. A missing or
                // unknown name leaves none checked.
                item.checked = e.equals(currentSearchEngine);
                list.add(item);
            }

            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.search_engine);
            // The listener gets the same array the choice list was built from, so each position in
            // the list lines up with the name at that index.
            SearchEngineListener listener = new SearchEngineListener( this, engines);
            builder.items = list;
            builder.itemsListener = listener;
            return builder.create();
        }

    }

    public static class ClearCookiesDialog extends ThemedAlertDialog.ActivityHost<WebBrowserSettingsActivity> {

        public static final int NONE = 0;

        @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.clear_cookies);
            builder.setMessage(R.string.dialog_msg_confirm_clear_cookies);
            builder.setNegativeButton(R.string.cancel, null);
            // Only the positive button acts, through a ConfirmClickListener built with this
            // dialog. The negative button has no listener.
            builder.setPositiveButton(R.string.clear, new ConfirmClickListener( this, 2));
            int color = requireActivity().getColor(R.color.main_red);
            builder.positiveButtonColorSet = true;
            // The confirm button gets the main red color, and the flag is set alongside the color
            // value.
            builder.positiveButtonColor = color;
            return builder.create();
        }

    }

}
