package tasks;

/**
 * Runs when a task completes and gives the result of what follows.
 */
public interface TaskContinuation {
    Object resolve(PendingTask task);
}
