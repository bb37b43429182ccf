// Stand-in for Play Core in-app updates: listens to the state of an update install.
package updater;

public interface StateUpdateListener {
    void onStateUpdate(InstallProgress state);
}
