/*
 * Runs a side menu fetch as a scheduled job on a single background thread and ends the job when
 * the fetcher calls back. onStartJob stores the parameters and submits the fetch, returning true
 * so the job stays open until onSuccess or onFailure calls jobFinished. A failure asks for a
 * reschedule and a success does not. onDestroy stops the executor.
 */
package com.tormebex.android.sidenav.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.common.model.sidemenu.SideMenuResponse;
import app.common.service.callback.BooleanCallback;
import app.common.service.callback.Callback;
import app.common.sidenav.data.provider.FetcherProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SideMenuFetchingJobService extends JobService
        implements BooleanCallback {

    public final static String TAG = SideMenuFetchingJobService.class.getSimpleName();

    public final ExecutorService executor;
    public final Callback<SideMenuResponse> fetcher;

    /**
     * Stored by onStartJob and read by both callbacks, so the callbacks depend on onStartJob
     * having run first.
     */
    public JobParameters jobParameters;

    private Future<?> fetchFuture;

    public SideMenuFetchingJobService() {
        executor = Executors.newSingleThreadExecutor();
        fetcher = FetcherProvider.createFetcher();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        this.jobParameters = params;

        // The fetch gets this service as its callback, so the result comes back through onSuccess
        // or onFailure.
        fetchFuture = executor.submit(() -> fetcher.fetch(this));

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Interrupts a running fetch; the executor stays available for later jobs. Returning
        // true asks for the job to be rescheduled.
        if (this.fetchFuture != null) {
            this.fetchFuture.cancel(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.executor.shutdownNow();
    }

    @Override
    public void onSuccess(Object result) {
        final SideMenuResponse response = (SideMenuResponse) result;
        finishJob();
    }

    @Override
    public void onFailure() {
        // Passing true asks the scheduler to retry the job later.
        jobFinished(jobParameters, true);
    }

    public void finishJob() {
        // Passing false ends the job without any retry.
        jobFinished(jobParameters, false);
    }
}
