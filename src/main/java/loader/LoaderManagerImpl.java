/*
 * Keeps loader records in a ViewModel and ties each loader's start and stop to LiveData observer
 * activity. LoaderInfo wraps one LicensesLoader as LiveData and registers itself as that loader's
 * completion listener. It forces a load when it gains an active observer and cancels when it loses
 * them. LoaderObserver takes each delivered list and swaps it into the licenses activity's
 * adapter. When the ViewModel is cleared, every stored LoaderInfo destroys its loader: the adapter
 * is emptied if data had been delivered, and the listener is unregistered. dump and toString only
 * produce diagnostic text.
 */
package loader;

import android.os.Bundle;

import androidx.compose.ui.text.font.w_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.loader.AsyncLoader;
import app.loader.Loader;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import collections.IntSparseArray;

import java.io.PrintWriter;
import java.util.List;

import licenses.LicensesLoader;

import util.DebugStrings;

public final class LoaderManagerImpl extends LoaderManager {

    /**
     * Holds the LoaderInfo records inside the ViewModelStore, so they outlive any one
     * LoaderManagerImpl built on the same store.
     */
    public static final class LoaderViewModel extends ViewModel {

        public boolean creatingLoader = false;

        /**
         * Ignores modelClass and always builds a LoaderViewModel; the unchecked cast holds because
         * LoaderManagerImpl only requests LoaderViewModel.class.
         */
        public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new LoaderViewModel();
            }
        };

        /**
         * Maps an int key to each LoaderInfo; dump prints this key next to the info's own id.
         */
        public final IntSparseArray<LoaderInfo> loaderInfos = new IntSparseArray<>();

        @Override
        public void onCleared() {
            int size = loaderInfos.size();
            for (int i = 0; i < size; i++) {
                loaderInfos.valueAt(i).destroyLoader();
            }
            // Empty the array while keeping its backing storage
            int count = loaderInfos.count;
            Object[] values = loaderInfos.values;
            for (int i = 0; i < count; i++) {
                values[i] = null;
            }
            // With the values nulled, resetting count and hasGarbage leaves an empty array that
            // needs no compaction.
            loaderInfos.count = 0;
            loaderInfos.hasGarbage = false;
        }
    }

    /**
     * Transfers ownership of a Loader to the LoaderManager. This Loader will then be started
     * and stopped along with the LoaderManager and will be retained as needed.
     */
    public static final class LoaderInfo<D> extends MutableLiveData<D> implements Loader.OnLoadCompleteListener<D> {
        public final int id;

        public final Bundle args;

        public final Loader<D> loader;

        public Loader<D> retainedLoader;

        public LifecycleOwner lifecycleOwner;

        public LoaderObserver<D> observer;

        /**
         * Binds this info to the loader, setting the fixed id 54321 on both sides and leaving args
         * null. It throws if the loader already has a listener, so one loader backs at most one
         * LoaderInfo.
         */
        public LoaderInfo(LicensesLoader loader) {
            id = 54321;
            args = null;
            this.loader = loader;
            retainedLoader = null;

            if (loader.listener != null) {
                throw new IllegalStateException("There is already a listener registered");
            }

            loader.listener = this;

            loader.id = 54321;
        }

        @Override
        public void onActive() {
            loader.started = true;
            loader.reset = false;
            loader.abandoned = false;

            loader.forceLoad();
        }

        @Override
        public void onInactive() {
            loader.started = false;
            ((LicensesLoader) loader).cancelLoad();
        }

        @Override
        public void removeObserver(Observer<? super D> observer) {
            super.removeObserver(observer);
            lifecycleOwner = null;
            this.observer = null;
        }

        @Override
        public void setValue(D data) {
            super.setValue(data);
            if (retainedLoader != null) {
                retainedLoader.reset = true;
                retainedLoader.started = false;
                retainedLoader.abandoned = false;
                retainedLoader.contentChanged = false;
                retainedLoader = null;
            }
        }

        /**
         * Tears down in order: cancel the load, mark it abandoned, detach the observer (clearing
         * the activity's adapter if it had received data), unregister this info as listener, then
         * reset the loader's flags.
         */
        public void destroyLoader() {
            loader.cancelLoad();
            loader.abandoned = true;
            LoaderObserver<D> oldObserver = observer;
            if (oldObserver != null) {
                removeObserver(oldObserver);
                if (oldObserver.hasDelivered) {
                    OssLicensesMenuActivity activity = (OssLicensesMenuActivity) oldObserver.callbacks;
                    activity.A.clear();
                    activity.A.notifyDataSetChanged();
                }
            }

            Loader.OnLoadCompleteListener<D> listener = loader.listener;
            // A second destroyLoader call on the same info throws here, because the first call set
            // the listener to null.
            if (listener == null) {
                throw new IllegalStateException("No listener register");
            }
            if (listener != this) {
                throw new IllegalArgumentException("Attempting to unregister the wrong listener");
            }
            loader.listener = null;
            if (oldObserver != null) {
                boolean delivered = oldObserver.hasDelivered;
            }
            // Leaves the loader reset and stopped, with no pending content change.
            loader.reset = true;
            loader.started = false;
            loader.abandoned = false;
            loader.contentChanged = false;
        }

        /**
         * Re-registers the current observer with the same owner. It calls super.removeObserver
         * because the override would null lifecycleOwner and observer before observe could use
         * them; it returns early if either is null.
         */
        public void reattachListener() {
            LifecycleOwner owner = lifecycleOwner;
            LoaderObserver<D> o = observer;
            if (owner == null || o == null) {
                return;
            }
            super.removeObserver(o);
            observe(owner, o);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder(64);
            sb.append("LoaderInfo{");
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(" #");
            sb.append(id);
            sb.append(" : ");
            DebugStrings.appendShortClassTag(sb, loader);
            sb.append("}}");
            return sb.toString();
        }
    }

    /**
     * Callback which receives the data for the provided loader.
     */
    public static final class LoaderObserver<D> implements Observer<D> {
        public final LoaderCallbacks<D> callbacks;

        public boolean hasDelivered = false;

        /**
         * The loader argument is not stored; only the callbacks are kept.
         */
        public LoaderObserver(Loader<D> loader, LoaderCallbacks<D> callback) {
            callbacks = callback;
        }

        @Override
        public void onChanged(D data) {
            OssLicensesMenuActivity activity = (OssLicensesMenuActivity) callbacks;
            List list = (List) data;
            activity.A.clear();
            activity.A.addAll(list);
            activity.A.notifyDataSetChanged();
            hasDelivered = true;
        }

        @Override
        public String toString() {
            return callbacks.toString();
        }
    }

    public final LifecycleOwner lifecycleOwner;

    public final LoaderViewModel viewModel;

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore store) {
        this.lifecycleOwner = lifecycleOwner;
        // Returns the LoaderViewModel already in the store if there is one, so managers sharing a
        // store see the same loaderInfos.
        viewModel = new ViewModelProvider(store, LoaderViewModel.FACTORY).get(LoaderViewModel.class);
    }

    @Deprecated
    public void dump(String prefix, PrintWriter writer) {
        if (viewModel.loaderInfos.size() > 0) {
            writer.print(prefix);
            writer.println("Loaders:");
            String innerPrefix = prefix + "    ";
            for (int i = 0; i < viewModel.loaderInfos.size(); i++) {
                LoaderInfo<?> info = viewModel.loaderInfos.valueAt(i);
                writer.print(prefix);
                writer.print("  #");
                IntSparseArray<LoaderInfo> infos = viewModel.loaderInfos;
                // Compacts before reading keys[i], so raw index i lines up with valueAt(i) while
                // removed entries remain.
                if (infos.hasGarbage) {
                    infos.compact();
                }
                writer.print(infos.keys[i]);
                writer.print(": ");
                writer.println(info.toString());
                writer.print(innerPrefix);
                writer.print("mId=");
                writer.print(info.id);
                writer.print(" mArgs=");
                writer.println(info.args);
                writer.print(innerPrefix);
                writer.print("mLoader=");
                writer.println(info.loader);
                String loaderPrefix = w_2.a(innerPrefix, "  ");
                // Assumes every stored loader is an AsyncLoader; any other loader type makes this
                // cast throw ClassCastException.
                AsyncLoader asyncLoader = (AsyncLoader) info.loader;
                writer.print(loaderPrefix);
                writer.print("mId=");
                writer.print(asyncLoader.id);
                writer.print(" mListener=");
                writer.println(asyncLoader.listener);
                // Each flag group is printed only when at least one of its flags is set, so an
                // idle loader shows just its id and listener.
                if (asyncLoader.started || asyncLoader.contentChanged) {
                    writer.print(loaderPrefix);
                    writer.print("mStarted=");
                    writer.print(asyncLoader.started);
                    writer.print(" mContentChanged=");
                    writer.print(asyncLoader.contentChanged);
                    writer.print(" mProcessingChange=");
                    writer.println(false);
                }
                if (asyncLoader.abandoned || asyncLoader.reset) {
                    writer.print(loaderPrefix);
                    writer.print("mAbandoned=");
                    writer.print(asyncLoader.abandoned);
                    writer.print(" mReset=");
                    writer.println(asyncLoader.reset);
                }
                if (asyncLoader.task != null) {
                    writer.print(loaderPrefix);
                    writer.print("mTask=");
                    writer.print(asyncLoader.task);
                    writer.print(" waiting=");
                    writer.println(false);
                }
                if (asyncLoader.cancellingTask != null) {
                    writer.print(loaderPrefix);
                    writer.print("mCancellingTask=");
                    writer.print(asyncLoader.cancellingTask);
                    writer.print(" waiting=");
                    writer.println(false);
                }
                if (info.observer != null) {
                    writer.print(innerPrefix);
                    writer.print("mCallbacks=");
                    writer.println(info.observer);
                    String observerPrefix = innerPrefix + "  ";
                    writer.print(observerPrefix);
                    writer.print("mDeliveredData=");
                    writer.println(info.observer.hasDelivered);
                }
                writer.print(innerPrefix);
                writer.print("mData=");
                Object data = info.getValue();
                StringBuilder dataBuilder = new StringBuilder(64);
                DebugStrings.appendShortClassTag(dataBuilder, data);
                writer.println(dataBuilder.append("}").toString());
                writer.print(innerPrefix);
                writer.print("mStarted=");
                // mStarted here reports whether the LiveData has active observers, not the
                // loader's own started flag.
                writer.println(info.hasActiveObservers());
            }
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" in ");
        DebugStrings.appendShortClassTag(sb, lifecycleOwner);
        sb.append("}}");
        return sb.toString();
    }
}
