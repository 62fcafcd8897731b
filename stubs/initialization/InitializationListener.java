// Stand-in for the ad SDK's initialization listener (not the real SDK).
package initialization;

public interface InitializationListener {
    void logAdapters(InitializationState status);
}
