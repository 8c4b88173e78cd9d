package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

/**
 * Stand-in for the New Relic Android agent, which no package registry here serves.
 * Hands the task on to AsyncTask.execute; nothing is measured.
 */
public class AsyncTaskInstrumentation {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(
            AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
