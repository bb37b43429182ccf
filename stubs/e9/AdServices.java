// Stand-in for Google Mobile Ads SDK internals: the SDK's shared services.
package e9;

import i9.RequestRegistry;

public final class AdServices {
    public static final AdServices INSTANCE = new AdServices();
    public final RequestRegistry requestRegistry = new RequestRegistry();

    private AdServices() {
    }
}
