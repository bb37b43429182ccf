package app.callback;

/**
 * When a() fires, calls g1(false, false) on the export dialog.
 */
public final class DocExportCloseCallback implements com.velvotra.core.b_2.r_2 {

    public final DocExportDialogFragment docExportDialog;

    public DocExportCloseCallback(DocExportDialogFragment docExportDialog) {
        this.docExportDialog = docExportDialog;
    }

    @Override
    public void a() {
        docExportDialog.g1(false, false);
    }
}
