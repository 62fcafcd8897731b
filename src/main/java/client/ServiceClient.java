package client;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Set;

/**
 * A client of a service of this app that asks for access to its scopes.
 */
public class ServiceClient {
    public final Context context;
    public final String action;
    public final Set<String> scopes;
    public FailureListener failureListener;

    public ServiceClient(Context context, String action, Set<String> scopes) {
        this.context = context;
        this.action = action;
        this.scopes = scopes;
    }

    public Set<String> scopes() {
        return scopes;
    }

    /**
     * Starts the service with the requested scopes, for the account when one is given.
     */
    public void requestService(Object account, Set<String> requestedScopes) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putStringArrayListExtra("scopes", new ArrayList<>(requestedScopes));
        if (account != null) {
            intent.putExtra("account", account.toString());
        }
        context.startService(intent);
    }
}
