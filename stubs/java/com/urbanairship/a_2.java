package com.urbanairship;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * Runs an operation on the shared instance (UAirship.c_2) when it is run.
 */
public class a_2 implements Runnable {

    private final UAirship.c_2 operation;

    public a_2(UAirship.c_2 operation) {
        this.operation = operation;
    }

    @Override
    public void run() {
        operation.a(UAirship.shared());
    }
}
