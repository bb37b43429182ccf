package view;

import license.ThinkSku;

import app.mvp.Presenter;

/**
 * Presenter subtype adding a status message with an error flag, a loading flag and an error tied
 * to a SKU.
 */
public interface MainView extends Presenter {

    void showStatus(String message, boolean isError);

    void setLoading(boolean loading);

    void showError(ThinkSku sku);

}
