// Stand-in for the ad SDK's adapter status (not the real SDK).
package initialization;

public final class AdapterState {
    public final String description;
    public final int latency;

    public AdapterState(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    public int getLatency() {
        return latency;
    }
}
