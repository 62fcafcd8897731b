package client;

import common.ConnectionStatus;

/**
 * Told when a connection fails.
 */
public interface FailureListener {
    void forwardEvent(ConnectionStatus status);
}
