// Stand-in for a Firebase internal: an event handed to event-channel listeners.
package xd;

public class Event {
}
