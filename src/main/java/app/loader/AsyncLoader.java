/*
 * Runs loads on an executor by coordinating two volatile task slots: pendingLoadTask holds the
 * task whose result is awaited, and cancellingLoadTask holds a cancelled task that has not yet
 * reported back. A pending task starts through executePendingTask only after any cancelling task
 * has finished. The load parses license metadata from a raw resource into a sorted list. It then
 * passes that list to loader.l.a.c and uses the returned task's result when there is one,
 * otherwise it keeps the local list.
 */
package app.loader;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import androidx.loader.content.ModernAsyncTask;

import com.tormebex.sports.android.R;

import ic.c_2;
import ic.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import sc.j_2;
import sc.m_2;

import xc.c0_2;

/**
 * Loader that runs its load on a background executor.
 */
public abstract class AsyncLoader<D> extends Loader<D> {
    /**
     * Both slots are volatile so a write made on one thread is visible to the other threads that
     * read them.
     */
    public volatile LoadTask pendingLoadTask;
    public volatile LoadTask cancellingLoadTask;
    public final Executor executor;

	public AsyncLoader(Context context) {
        super(context);
        // The executor is taken from ModernAsyncTask.f once, so every task of this loader is
        // submitted to that same executor.
        this.executor = ModernAsyncTask.f;
    }

    /**
     * Execute the pending task, if no other load is in progress.
     */
    @SuppressWarnings("unchecked")
    public final void executePendingTask() {
        // Does nothing while a cancelled task is still finishing or when nothing is pending. The
        // cancelling task's completion calls this method again to start the task that is waiting.
        if (cancellingLoadTask == null && pendingLoadTask != null) {
            ModernAsyncTask task = this.pendingLoadTask;
            Executor executor = this.executor;
            // A task runs at most once: a RUNNING or FINISHED status throws IllegalStateException
            // here, before anything is submitted.
            if (task.c != ModernAsyncTask.Status.PENDING) {
                switch (task.c) {
                    case RUNNING:
                        throw new IllegalStateException("Cannot execute task: the task is already running.");
                    case FINISHED:
                        throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                    default:
                        throw new IllegalStateException("We should never reach this state");
                }
            }
            // The task is marked RUNNING before task.b is submitted, so a second call for the same
            // task fails the status check above.
            task.c = ModernAsyncTask.Status.RUNNING;
            task.a.a = null;
            executor.execute(task.b);
        }
    }

    public List loadInBackground() {
        // The cast requires this loader to be an m_2; any other subclass throws ClassCastException
        // here.
        m_2 loader = (m_2) this;
        Resources resources = loader.context.getApplicationContext().getApplicationContext().getResources();
        String metadata = d_2.a(resources.openRawResource(resources.getIdentifier("third_party_license_metadata", "raw",
                resources.getResourcePackageName(R.raw.keep_third_party_licenses))), 0L, -1);
        // Each line has the form number:number text. For "12:34 Some text", the first space is at
        // index 5, the prefix splits into 12 and 34, and the text is "Some text".
        final String[] split = metadata.split("\n");
        List<c_2> licenses = new ArrayList<>(split.length);
        for (String aSplit : split) {
            // Metadata line
            int firstSpaceIndex = aSplit.indexOf(' ');
            String[] metadataGroup = aSplit.substring(0, firstSpaceIndex).split(":");
            boolean validMetadata = (metadataGroup.length == 2 // Two pieces of information in the group
                    && firstSpaceIndex > 0); // Some text before a space

            // A prefix that does not split into exactly two parts on colons throws
            // IllegalStateException, naming the line. A non-numeric part makes parseLong or
            // parseInt throw NumberFormatException.
            if (!validMetadata) {
                throw new IllegalStateException("Invalid license meta-data line:\n" + aSplit);
            }

            final long libraryVersion = Long.parseLong(metadataGroup[0]);
            final int openSourceIndex = Integer.parseInt(metadataGroup[1]);
            final String licenseText = aSplit.substring(firstSpaceIndex + 1);
            licenses.add(new c_2(openSourceIndex, libraryVersion, licenseText));
        }
        // Sorts by the natural ordering of c_2, so c_2 must be Comparable.
        Collections.sort(licenses);
        c0_2 task = loader.l.a.c(
                0, new j_2(licenses));

        // If task.m() is true, its i() result replaces the list. If it is false, or if xc.j_2.a
        // throws ExecutionException or InterruptedException, the sorted local list is returned
        // instead.
        try {
            xc.j_2.a(task);
            if (task.m()) {
                return (List) task.i();
            } else {
                return licenses;
            }
        } catch (ExecutionException | InterruptedException e) {
            String exceptionMessage = "Error getting license list from service: " + e.getMessage();
            return licenses;
        }
    }

    @SuppressWarnings({"deprecation", "rawtypes"})
    public final class LoadTask extends ModernAsyncTask<Void, Void, D> implements Runnable {
        public final CountDownLatch latch = new CountDownLatch(1);

        @Override
        public final D a(Void... params) {
            return (D) loadInBackground();
        }

		@Override
        public final void run() {
            // Running the task as a Runnable only retries executePendingTask, which may start
            // whichever task is pending.
            executePendingTask();
        }

        @Override
        public final void c(D data) {
            try {
                // A result from a task that is no longer pending is dropped. If that task was the
                // cancelling one, its slot is cleared and the waiting task is started.
                if (pendingLoadTask != this) {
                    // We don't post the result, just clean up.
                    if (cancellingLoadTask == this) {
                        SystemClock.uptimeMillis();
                        cancellingLoadTask = null;
                        executePendingTask();
                    }
                } else if (!abandoned) {
                    SystemClock.uptimeMillis();
                    pendingLoadTask = null;
                    deliverResult(data);
                }
            } finally {
                // The latch is counted down in finally so anything waiting on it is released even
                // when delivery throws.
                latch.countDown();
            }
        }

        @Override
        public final void b(D data) {
            try {
                // Releases the cancelling slot and starts any pending task, without delivering
                // data.
                if (cancellingLoadTask == this) {
                    SystemClock.uptimeMillis();
                    cancellingLoadTask = null;
                    executePendingTask();
                }
            } finally {
                latch.countDown();
            }
        }
    }

}
