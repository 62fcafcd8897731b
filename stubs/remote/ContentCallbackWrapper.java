// Stand-in for the ad SDK's remote wrapper of a full screen content callback (not the real SDK).
package remote;

import fullscreen.FullScreenHandler;

public final class ContentCallbackWrapper {
    public final FullScreenHandler callback;

    public ContentCallbackWrapper(FullScreenHandler callback) {
        this.callback = callback;
    }
}
