// Stand-in for the ad SDK's ad request data (not the real SDK): network extras and test devices.
package ads;

import android.os.Bundle;

import java.util.HashSet;

public final class AdRequestData {
    public final Bundle networkExtras = new Bundle();
    public final HashSet testDevices = new HashSet();
}
