package events;

/**
 * Told when an int state of a widget changes.
 */
public interface IntChangeListener {
    void onIntChanged(int i);
}
