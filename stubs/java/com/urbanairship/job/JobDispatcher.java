package com.urbanairship.job;

/**
 * Stand-in for the Airship SDK, which no package registry here serves.
 * The job scheduler. Airship's jobs are work for its servers, which the stand-in never has, so a
 * scheduling pass finds nothing to schedule.
 */
public class JobDispatcher {

    /** Runs another scheduling pass; posted to retry after a pass failed. */
    public final Runnable retryRunnable = this::schedulePending;

    /** One scheduling pass. */
    public void schedulePending() {
    }
}
