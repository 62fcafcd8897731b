package androidx.appcompat.widget;

/**
 * Told when an int state of a widget changes.
 */
public interface f1_2 {
    void onIntChanged(int i);
}
