// Stand-in for Firebase Remote Config interop: hands rollout changes to registered subscribers. There is
// no remote config here, so no change ever arrives.
package config;

import java.util.ArrayList;
import java.util.List;

import crash.RolloutsSubscriber;

public class RolloutsInterop {
    public final List<RolloutsSubscriber> subscribers = new ArrayList<>();

    public synchronized void register(RolloutsSubscriber subscriber) {
        subscribers.add(subscriber);
    }
}
