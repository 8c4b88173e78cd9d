package app.loader;

import android.content.Context;

import androidx.loader.content.ModernAsyncTask;

import rc.b4_2;

public class Loader<D> {

	public int id;

	public interface OnLoadCompleteListener<D> {
		/* no public methods */
	}

	public boolean started = false;
	public boolean abandoned = false;
	public boolean reset = true;
	public boolean contentChanged = false;

	public OnLoadCompleteListener<D> listener;
	
	public final Context context;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public Loader(Context context) {
		// Keeps only the application context, so the loader does not hold an activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * Subclasses override this to start loading their data.
	 */
	public void onStartLoading() {
		throw null;
	}

	/**
	 * Subclasses override this to deliver the loaded data.
	 */
	public void deliverResult(D data) {
		throw null;
	}

	/**
	 * Cancels the pending task. If the task could be cancelled it becomes the
	 * cancelling task; the pending task is cleared in every case.
	 */
	public final void cancelLoad() {
		// Assumes this is an AsyncLoader; any other subclass fails here with ClassCastException.
		final AsyncLoader<D> that = (AsyncLoader<D>) this;

		if (that.pendingLoadTask != null) {
			if (!that.started) {
				that.contentChanged = true;
			}
			// Only one cancelling task at a time; while one is still running, the pending task is
			// dropped without being cancelled.
			if (that.cancellingLoadTask != null) {
				that.pendingLoadTask.getClass();
				that.pendingLoadTask = null;
			} else {
				that.pendingLoadTask.getClass();
				ModernAsyncTask task = that.pendingLoadTask;
				task.d.set(true);
				// The task becomes the cancelling task only if cancel(false) reports success;
				// otherwise it is simply forgotten.
				if (task.b.cancel(false)) {
					that.cancellingLoadTask = that.pendingLoadTask;
				}
				that.pendingLoadTask = null;
			}
		}

	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(64);
		b4_2.a(sb, this);
		sb.append(" id=");
		return a1.a_2.a(sb, this.id, "}");
	}
}
