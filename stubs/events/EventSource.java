// Stand-in for the event library's source (see Event.java): its listeners hear each event.
package events;

public class EventSource {
    public interface Listener {
        void onEvent(Event event);
    }
}
