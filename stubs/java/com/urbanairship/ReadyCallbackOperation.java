package com.urbanairship;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Runs an operation on the shared instance (UAirship.OnReadyCallback) when it is run.
 */
public class ReadyCallbackOperation implements Runnable {

    private final UAirship.OnReadyCallback operation;

    public ReadyCallbackOperation(UAirship.OnReadyCallback operation) {
        this.operation = operation;
    }

    @Override
    public void run() {
        operation.onAirshipReady(UAirship.shared());
    }
}
