// Stand-in for the event library the chat screen's ChatItemListener listens to (unidentified, not
// served): an event carries nothing the listener reads.
package events;

public class Event {
}
