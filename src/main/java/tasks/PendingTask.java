package tasks;

/**
 * A task whose result is not known yet.
 */
public interface PendingTask {
}
