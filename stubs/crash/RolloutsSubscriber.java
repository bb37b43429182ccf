// Stand-in for Firebase Crashlytics internal: takes the remote-config rollouts to keep with crash reports (none arrive here).
package crash;

public class RolloutsSubscriber {
}
