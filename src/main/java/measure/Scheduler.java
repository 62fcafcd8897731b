/*
 * Binds a Handler to the given looper; checkOnWorker throws IllegalStateException unless the
 * calling thread runs that same looper.
 */
package measure;

import android.os.Handler;
import android.os.Looper;

/**
 * The worker thread of the measurement service.
 */
public final class Scheduler {
    public final Handler handler;

    public Scheduler(Looper looper) {
        handler = new Handler(looper);
    }

    public void checkOnWorker() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
