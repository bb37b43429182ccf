/*
 * Dialog shown by InterstitialAdHelper while an interstitial is being prepared; it drops the title
 * bar, applies its own style and inflates a fixed layout into the container.
 */
package ads.director;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dialog2.ThemedAlertDialog;
import qrscanner.qrcode.barcode.reader.qrcodegenerator.R;

public class PreparingAdsDialog extends ThemedAlertDialog {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PreparingAdsDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_preparing_ads, container);
    }
}
