/*
 * Builds a single-choice list from languageCodes, preselects the code stored under main/language,
 * and on a tap stores the picked code with the selected_enter_language flag before moving on.
 * onCreate only draws the list, and onItemClick does all the writing and navigation. onItemClick
 * relies on a row's position matching its index in languageCodes, because each row is built from
 * its loop index.
 */
package com.obmeren.qrcode.main.feature.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.base.BaseActivity;
import app.log.TagLogger;
import app.ui.list.SingleChoiceListAdapter;
import app.util2.ShareUtils;

import com.obmeren.qrcode.main.ui.activity.GuideActivity;
import com.obmeren.qrcode.main.ui.activity.MainActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

import static com.obmeren.qrcode.main.ui.activity.ChooseLanguageActivity.languageCodes;

/**
 * First-run language choice, shown by LandingActivity before the guide. Picking a language saves
 * it (prefs main/language) with selected_enter_language, then goes on to the guide, or to the
 * main screen when the guide was already seen. The list is the settings screen's languageCodes.
 */
public class LanguageActivity extends BaseActivity implements ThinkListItemView.ItemClickListener {
    public static final TagLogger LOG = TagLogger.forClass(LanguageActivity.class);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.change_language);
        configure.refresh();

        // Rows are added in languageCodes order, so row position i always stands for
        // languageCodes[i].
        ArrayList<ThinkListItemView> items = new ArrayList<>();
        for (int i = 0; i < languageCodes.length; i++) {
            ThinkListItemViewSelection item = new ThinkListItemViewSelection(this, i,
                    ShareUtils.languageDisplayName(languageCodes[i]));
            item.setThinkItemClickListener(this);
            items.add(item);
        }

        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        String saved = prefs == null ? null : prefs.getString("language", null);
        // Index 0 is the fallback because the search starts at 1. selected stays 0 when nothing is
        // saved (equals with a null argument is false) or when the saved code is not in the list.
        // For example, a saved code equal to languageCodes[3] preselects row 3.
        int selected = 0;
        for (int i = 1; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(saved)) {
                selected = i;
                break;
            }
        }
        ThinkList languageList = findViewById(R.id.tlv_language);
        languageList.setAdapter(new SingleChoiceListAdapter(selected, items));
    }

    @Override
    public final void onItemClick(int position, int id) {
        String language = languageCodes[position];
        LOG.debug("First-run language: " + language);
        SharedPreferences prefs = getSharedPreferences("main", MODE_PRIVATE);
        if (prefs != null) {
            // commit, so the choice is stored before the next screen reads it.
            prefs.edit().putString("language", language).putBoolean("selected_enter_language", true).commit();
        }
        // With no prefs the guide flag reads as false, so the user goes to GuideActivity. finish()
        // keeps this screen out of the back stack.
        boolean shownGuide = prefs != null && prefs.getBoolean("shown_guide_page", false);
        startActivity(new Intent(this, shownGuide ? MainActivity.class : GuideActivity.class));
        finish();
    }
}
