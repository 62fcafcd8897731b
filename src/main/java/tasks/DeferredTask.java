package tasks;

import app.statuses.StatusFragment;

/**
 * Work posted to run once the view is attached: loads the fragment's section.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        StatusFragment fragment = (StatusFragment) target;
        fragment.loadStatuses(fragment.sectionType);
    }
}
