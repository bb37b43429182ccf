/*
 * Exposes the MainApplication given to the constructor as an AppComponent, kept in a final field.
 */
package app.lifecycle;

import app.remoteconfig.AppComponent;

import com.obmeren.qrcode.application.MainApplication;

public final class ApplicationHolder implements AppComponent {

    public final MainApplication application;

    public ApplicationHolder(MainApplication application) {
        this.application = application;
    }
}
