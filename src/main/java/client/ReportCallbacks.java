package client;

import common.ConnectionStatus;

/**
 * Told when the binding to a service has completed, with its result.
 */
public interface ReportCallbacks {
    void onCompleted(ConnectionStatus status);
}
