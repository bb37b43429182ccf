package app.bridge;

import app.scanner.dialog.EnterBarcodeDialog;

/**
 * The listener that the scan screen hands to EnterBarcodeDialog: it names the screen
 * ({@link #host}) that the dialog restarts scanning on and launches the result from.
 */
public final class ScanDialogCallback implements EnterBarcodeDialog.BarcodeListener, app.scanner.dialog.HelpDialog.HelpCloseListener {
    public final Object host;
    public final int kind;

    public ScanDialogCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
