// Stand-in for Camera2 internal: the configuration of a use case's stream; no members are read.
package app.camera;

public class StreamConfig {
}
