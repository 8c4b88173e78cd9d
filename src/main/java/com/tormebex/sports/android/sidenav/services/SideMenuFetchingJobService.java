/*
 * Runs a side-menu fetch as an Android scheduled job. onStartJob stores the job parameters and
 * submits a FetchTask to a single background thread, with this service as its callback. onSuccess
 * and onError then finish the job, and only onError asks for a reschedule. The jobParameters field
 * carries the state from the start call to the later callback, and the executor lives until the
 * service is destroyed.
 */
package com.tormebex.sports.android.sidenav.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import sidemenu7.DependencyRegistry;
import menu.MenuRepository;
import app.permissions.FetchTask;
import fetch.FetchCallback;
import fetch.SideMenuFetcher;
import app.sidemenu4.SideMenuParserResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SideMenuFetchingJobService extends JobService implements FetchCallback<SideMenuParserResult> {

    public final SideMenuFetcher<SideMenuParserResult> sideMenuFetcher;

    public final ExecutorService executorService;

    public JobParameters jobParameters;

    private Future<?> fetchFuture;

    public SideMenuFetchingJobService() {
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        // The system creates the service through this no-argument constructor, so the fetcher
        // comes from the registry instead.
        MenuRepository menuRepository = DependencyRegistry.get();
        this.executorService = newSingleThreadExecutor;
        this.sideMenuFetcher = menuRepository;
    }

    @Override // fetch.FetchCallback
    public final void onError() {
        // Passing true asks the scheduler to run the job again later.
        jobFinished(this.jobParameters, true);
    }

    @Override // android.app.job.JobService
    public final boolean onStartJob(JobParameters jobParameters) {
        this.jobParameters = jobParameters;
        this.fetchFuture = this.executorService.submit(new FetchTask(3, this));
        // Returning true tells the scheduler that the work goes on in the background until
        // jobFinished is called.
        return true;
    }

    @Override // android.app.job.JobService
    public final boolean onStopJob(JobParameters jobParameters) {
        // Interrupts a running fetch; the executor stays available for later jobs. Returning
        // true requests a reschedule.
        if (this.fetchFuture != null) {
            this.fetchFuture.cancel(true);
        }
        return true;
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow also interrupts a fetch that is still running.
        this.executorService.shutdownNow();
    }

    @Override // fetch.FetchCallback
    public final void onSuccess(SideMenuParserResult result) {
        jobFinished(this.jobParameters, false);
    }
}
