package events;

/**
 * Receives int events.
 */
public interface EventSink {
    void onIntEvent(int i);
}
