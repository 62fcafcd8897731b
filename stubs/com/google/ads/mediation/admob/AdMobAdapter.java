// Stand-in for the ad SDK's mediation adapter class (not the real SDK): only its name is used, as
// the key of its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
