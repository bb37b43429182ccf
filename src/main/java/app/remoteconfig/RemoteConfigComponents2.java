package app.remoteconfig;

/** The parts remote config is set up with. */
public interface RemoteConfigComponents2 {
}
