/*
 * Adds nothing to BasePresenter beyond a static block that calls TagLogger.forClass once when the
 * class loads.
 */
package com.obmeren.qrcode.main.ui.presenter;

import app.log.TagLogger;
import app.mvp.BasePresenter;

public class SettingsPresenter extends BasePresenter<mvp.SceneProvider> {

    static {
        TagLogger.forClass(SettingsPresenter.class);
    }
}
