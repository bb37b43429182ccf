/*
 * Each constant stores a drawable id and a caption string id and returns them unchanged through
 * TalbeFen, so the order of declaration is the order of the pages.
 */
package app.talbefen;

import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

/** The Pro features shown in the upgrade screen's banner, in page order. */
public enum TalbeFenItem implements TalbeFen {
    REMOVE_ADS(R.drawable.ic_vector_menu_pro, R.string.remove_ads),
    ALL_FEATURES(R.drawable.ic_vector_menu_pro, R.string.pc_license_note);

    private final int imageRes;
    private final int titleRes;

    TalbeFenItem(int imageRes, int titleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
    }

    @Override
    public Object getImageUrl() {
        // Autoboxed to an Integer, so this enum always hands Glide a resource id, never a URL.
        return imageRes;
    }

    @Override
    public int getTitle() {
        return titleRes;
    }
}
