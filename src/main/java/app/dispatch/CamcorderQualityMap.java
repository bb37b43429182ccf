/*
 * Builds one CameraProfileEntry per camera id in the given set, keyed by id. All entries share a
 * single camera manager and a lookup that answers through the static CamcorderProfile.get and
 * hasProfile calls.
 */
package app.dispatch;

import android.content.Context;
import android.media.CamcorderProfile;

import java.util.HashMap;
import java.util.Set;

import app.callbacks.MappingException;
import cameraimpl.QualityProvider;
import compat.CameraManagerWrapper;
import executors.MainThreadHandler;

public final class CamcorderQualityMap implements QualityProvider {
    public final HashMap profiles;
    public final ProfileLookup provider;

    public CamcorderQualityMap(Context context, Object obj, Set<String> set) throws MappingException {
        this.provider = new ProfileLookup() {
            @Override
            public final CamcorderProfile get(int i, int i2) {
                return CamcorderProfile.get(i, i2);
            }

            @Override
            public final boolean hasProfile(int i, int i2) {
                return CamcorderProfile.hasProfile(i, i2);
            }
        };
        this.profiles = new HashMap();
        // A CameraManagerWrapper passed as obj is reused; anything else, null included, causes a
        // new one to be created on the main-thread handler.
        CameraManagerWrapper manager = obj instanceof CameraManagerWrapper ? (CameraManagerWrapper) obj : CameraManagerWrapper.create(MainThreadHandler.getInstance(), context);
        context.getClass();
        // An empty set leaves the map empty; if any entry's constructor throws, construction stops
        // with that exception.
        for (String str : set) {
            this.profiles.put(str, new CameraProfileEntry(context, str, manager, this.provider));
        }
    }
}
