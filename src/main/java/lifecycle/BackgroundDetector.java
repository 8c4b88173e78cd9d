/*
 * Detects background and foreground transitions from activity callbacks. A pause schedules a
 * DelayedResetTask one second later, and a resume cancels it. If the task runs, it marks
 * activityFlag and notifies the LogoutListener. The next started activity then reports a return to
 * the foreground.
 */
package lifecycle;

import android.app.Activity;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import applifecycle.ActivityTrackerBase;
import applifecycle.LogoutListener;

public final class BackgroundDetector extends ActivityTrackerBase {
    public final SettableFlag activityFlag;
    public final ToggleFlag backgroundFlag;
    public final ActivityListener prompt;
    /**
     * Holds only the latest pause's task; each pause overwrites it.
     */
    public ScheduledFuture<?> pendingTask = null;
    public final ScheduledExecutorService scheduler;
    public final LogoutListener resetter;

    public BackgroundDetector(CompositeFlag newActivityFlag, EnabledFlag newBackgroundFlag, ActivityListenerGroup newPrompt, LogoutListener newResetter, ScheduledExecutorService executorService) {
        this.activityFlag = newActivityFlag;
        this.backgroundFlag = newBackgroundFlag;
        this.prompt = newPrompt;
        scheduler = executorService;
        resetter = newResetter;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // the app counts as backgrounded unless another activity resumes within a second
        DelayedResetTask task = new DelayedResetTask(this);
        TimeUnit unit = TimeUnit.SECONDS;
        pendingTask = scheduler.schedule(task, 1L, unit);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Android resumes the next activity right after the previous one pauses, so switching
        // activities cancels the task before it fires; cancel(false) lets an already running task
        // finish.
        if (pendingTask != null)
            pendingTask.cancel(false);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Objects.toString(activity);
        // An EnabledFlag starts enabled, so the first start reports true once and then disables
        // it; later starts report false only after the task has set activityFlag.
        if (backgroundFlag.isEnabled()) {
            prompt.onAppForegrounded(activity, true);
            backgroundFlag.disable();
        } else if (activityFlag.isSet()) {
            prompt.onAppForegrounded(activity, false);
            activityFlag.clear();
        }

    }
}
