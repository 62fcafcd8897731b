/*
 * Collects failed connection statuses in a public list and logs each one's code.
 */
package api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import common.ConnectionStatus;

/**
 * Keeps the failures of the connections it handles.
 */
public class ConnectionHandler {
    public final List<ConnectionStatus> failures = new ArrayList<>();

    public void handleFailure(ConnectionStatus status) {
        failures.add(status);
        // A null status is added to the list before this dereference throws.
        Log.w("ConnectionHandler", "Connection failed with code " + status.code);
    }
}
