package app.callback;

/**
 * When the native ad fails to show, calls dismiss() on the export dialog.
 */
public final class DocExportCloseCallback implements com.velvotra.core.AdsManager.NativeAdShowListener {

    public final DocExportDialogFragment docExportDialog;

    public DocExportCloseCallback(DocExportDialogFragment docExportDialog) {
        this.docExportDialog = docExportDialog;
    }

    @Override
    public void onAdFailedToShow() {
        docExportDialog.dismiss();
    }
}
