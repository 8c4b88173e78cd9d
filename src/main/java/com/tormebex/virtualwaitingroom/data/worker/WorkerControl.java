/*
 * Starts or stops a worker; neither call returns a result.
 */
package com.tormebex.virtualwaitingroom.data.worker;

public interface WorkerControl {
    void start();

    void stop();
}
