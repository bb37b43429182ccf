package config;

import android.os.Bundle;

import providers.Delegate;
import providers.Provider;

/**
 * The handler a DelegateProvider starts with: it does nothing with the provider. Also holds
 * small naming and building helpers.
 */
public final class DefaultListener implements Delegate.Handler {

    @Override
    public void handle(Provider provider) {
    }

    /** A builder starting with text + value + more. */
    public static StringBuilder newBuilder(String text, long value, String more) {
        StringBuilder builder = new StringBuilder(text);
        builder.append(value);
        builder.append(more);
        return builder;
    }

    /** The name of a consent state numbered from 1 (see ConsentHelper). */
    public static String consentStatusName(int status) {
        switch (status) {
            case 1:
                return "Unknown";
            case 2:
                return "NotRequired";
            case 3:
                return "Required";
            case 4:
                return "Obtained";
            default:
                return "null";
        }
    }

    /** The name of a capture session state numbered from 1; 5 is OPENED. */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "INITIALIZED";
            case 3:
                return "GET_SURFACE";
            case 4:
                return "OPENING";
            case 5:
                return "OPENED";
            case 6:
                return "CLOSED";
            case 7:
                return "RELEASING";
            case 8:
                return "RELEASED";
            default:
                return "null";
        }
    }

    /** A bundle holding the one string value. */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
