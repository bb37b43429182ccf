/*
 * Session factory that builds a CamcorderQualityMap from the given context, object and set,
 * rewrapping a MappingException from that constructor as the declared SessionException.
 */
package session;

import android.content.Context;

import app.callbacks.MappingException;
import app.callbacks.SessionException;

import app.dispatch.CamcorderQualityMap;

import app.session.SessionManager;

import java.util.Set;

public class SessionFactoryImpl implements SessionManager.SessionFactory {

    @Override
    public CamcorderQualityMap createSession(Context context, Object obj, Set set) throws SessionException {
        try {
            return new CamcorderQualityMap(context, obj, set);
        } catch (MappingException e) {
            throw new SessionException(e);
        }
    }
}
