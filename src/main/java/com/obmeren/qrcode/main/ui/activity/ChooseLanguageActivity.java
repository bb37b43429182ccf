/*
 * Shows a single-choice list with one row per entry in languageCodes, each row's id being its
 * index. It preselects the row matching the code saved under key language in the main preferences.
 * Row 0, whose code is null, stays selected when nothing is saved or the saved code is not in the
 * array.
 */
package com.obmeren.qrcode.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.base.BaseActivity;
import app.dispatch.ActionCallback;
import app.log.TagLogger;
import app.ui.list.SingleChoiceListAdapter;
import app.util2.ShareUtils;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewSelection;
import com.welvelix.common.ui.view.TitleBar;

import codec2.DebugConfig;

import java.util.ArrayList;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class ChooseLanguageActivity extends BaseActivity {
    public static final TagLogger LOG = TagLogger.forClass(ChooseLanguageActivity.class);

    public final ActionCallback languageClickListener = new ActionCallback(this, 6);
    /**
     * Row ids are indices into this array, so inserting or reordering entries shifts the ids of
     * the rows that follow.
     */
    public static final String[] languageCodes = new String[]{null, "en", "fr", "es", "ru", "pt", "it", "de", "ar", "th", "vi", "in", "tr", "ja", "ko", "hi", "zh", "zh_TW", "zh_HK"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_language);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configurator configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.change_language);
        configure.setLeftButton(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 2));

        configure.refresh();

        ArrayList<ThinkListItemView> operationList = new ArrayList<>();
        for (int i = 0; i < languageCodes.length; i++) {
            String languageName = ShareUtils.languageDisplayName(languageCodes[i]);
            // In debug mode each named code is shown with its code in braces; for example, the
            // "fr" row gets " {fr}" appended. The null entry is left as it is.
            if (DebugConfig.isDebugEnabled(this) && languageCodes[i] != null) {
                languageName += " {" + languageCodes[i] + "}";
            }
            ThinkListItemViewSelection itemViewSelection = new ThinkListItemViewSelection(this, i, languageName);
            itemViewSelection.setThinkItemClickListener(languageClickListener);

            operationList.add(itemViewSelection);
        }

        // Find the saved language among the codes
        int selectIdx = 0;
        SharedPreferences sharedPreferences = getSharedPreferences("main", 0);
        String lang = null;
        if (sharedPreferences != null) {
            lang = sharedPreferences.getString("language", null);
        }
        if (lang != null) {
            // Starts at 1 because entry 0 is null and calling equals on it would throw; a saved
            // "ja" stops the loop with selectIdx 13.
            for (int i = 1; i < languageCodes.length; i++) {
                if (languageCodes[i].equals(lang)) {
                    selectIdx = i;
                    break;
                }
            }
        }

        ThinkList languageList = findViewById(R.id.tlv_language);
        SingleChoiceListAdapter selectionAdapter = new SingleChoiceListAdapter(selectIdx, operationList);
        languageList.setAdapter(selectionAdapter);
    }
}
