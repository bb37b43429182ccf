package app.scanner.dialog;

import android.os.Bundle;

import app.dialog2.ThemedAlertDialog;

/**
 * The guide of an AI scan function. Its continue action (ViewClickListener kind 4) logs the
 * function and closes the dialog.
 */
public class AiScanGuideDialog extends ThemedAlertDialog {
    public static final int DEFAULT_VALUE = 0;

    /** The AI scan function, from the "keyAiScanType" argument like the other AI scan dialogs. */
    public String functionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            functionName = args.getString("keyAiScanType");
        }
    }
}
