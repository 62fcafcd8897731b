// Stand-in for the ad SDK's remote ad client (not the real SDK): it keeps the content callback.
package remote;

import android.os.RemoteException;

public class AdClient {
    public ContentCallbackWrapper contentCallback;

    public void setContentCallback(ContentCallbackWrapper wrapper) throws RemoteException {
        contentCallback = wrapper;
    }
}
