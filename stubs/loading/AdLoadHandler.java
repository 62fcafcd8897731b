// Stand-in for the ad SDK's ad load callback (not the real SDK).
package loading;

import errors.LoadError;

public abstract class AdLoadHandler {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(LoadError loadAdError);
}
