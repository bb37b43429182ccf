/*
 * Choice dialog titled "Web Test" that lists five network test labels, built with the themed alert
 * dialog builder inside a WebBrowserTabFragment. The chosen item goes to a DialogClickListener
 * bound to this fragment.
 */
package app.browser.dialog;

import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;

import app.browser.tab.WebBrowserTabFragment;
import app.callback2.DialogClickListener;
import app.dialog2.ThemedAlertDialog;

public class NetworkTestDialog extends ThemedAlertDialog.FragmentHost<WebBrowserTabFragment> {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        // Items keep insertion order, so each label's position, from Google Test first to Think
        // Test fifth, is fixed by the order of these adds.
        ArrayList<ThemedAlertDialog.ChoiceItem> choiceItems = new ArrayList<>();
        choiceItems.add(new ThemedAlertDialog.ChoiceItem("Google Test"));
        choiceItems.add(new ThemedAlertDialog.ChoiceItem("Download Test"));
        choiceItems.add(new ThemedAlertDialog.ChoiceItem("Download Test - MP4"));
        choiceItems.add(new ThemedAlertDialog.ChoiceItem("Upload Test"));
        choiceItems.add(new ThemedAlertDialog.ChoiceItem("Think Test"));

        // The builder takes the host activity, so the fragment must be attached when the dialog is
        // created.
        ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(getActivity());
        builder.title = "Web Test";
        DialogClickListener choiceListener = new DialogClickListener(this, 4);
        builder.choiceItems = choiceItems;
        builder.choiceItemsListener = choiceListener;
        return builder.create();
    }
}
