/*
 * Only mode 0 logs: it walks the status map's keys and writes one debug line per adapter under the
 * tag "MyApp", while any other mode does nothing.
 */
package app.ui;

import android.util.Log;

import initialization.AdapterState;
import initialization.InitializationListener;
import initialization.InitializationState;

import java.util.Map;

// Logs the description and latency of every adapter.
public final class AdapterStatusLogger
        implements InitializationListener
{
    public final int mode;
    public AdapterStatusLogger(int mode){
        this.mode = mode;
    }

    /**
     * @param status The current initialization status.
     */
    @Override public final void logAdapters(InitializationState status) {
        switch (mode) {
            case 0:
                Map<String,AdapterState> statusMap = status.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterState adapterStatus = statusMap.get(adapterClass);
                    // The key is logged as the adapter name, followed by the description and
                    // latency read from its map entry.
                    Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
                }
                break;
        }
    }
}
