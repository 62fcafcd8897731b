// Stand-in for the ad SDK's initialization status (not the real SDK): the adapters it reports.
package initialization;

import java.util.Map;

public final class InitializationState {
    public final Map<String, AdapterState> adapters;

    public InitializationState(Map<String, AdapterState> adapters) {
        this.adapters = adapters;
    }

    public Map<String, AdapterState> getAdapterStatusMap() {
        return adapters;
    }
}
