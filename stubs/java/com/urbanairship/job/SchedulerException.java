package com.urbanairship.job;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * A scheduling pass that failed.
 */
public class SchedulerException extends Exception {

    public SchedulerException(String message) {
        super(message);
    }
}
