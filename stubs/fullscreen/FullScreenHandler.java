// Stand-in for the ad SDK's full screen content callback (not the real SDK).
package fullscreen;

public abstract class FullScreenHandler {
    public final Object owner;

    public FullScreenHandler(Object owner) {
        this.owner = owner;
    }

    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent();

    public abstract void onAdShowedFullScreenContent();
}
