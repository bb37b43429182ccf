package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import com.welvelix.common.ui.view.TitleBar;

/**
 * The history screen's download-CSV title action, which captures nothing and so does nothing,
 * and the text form of a purchase's pay method.
 */
public final class f1_2 implements TitleBar.ButtonAction {

    @Override
    public void onAction() {
    }

    /** The pay method's code as text. */
    public static String b(int payMethod) {
        return String.valueOf(payMethod);
    }
}
