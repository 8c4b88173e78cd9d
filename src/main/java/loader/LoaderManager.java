package loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Class for managing loader instances.
 */
public abstract class LoaderManager {

    /**
     * Callback interface for a client to interact with the manager.
     *
     * @param <D> The type of data this Loader works with.
     */
    public interface LoaderCallbacks<D> {

    }

    /**
     * Create a new instance of a LoaderManager for use with lifecycleOwner.
     *
     * @param lifecycleOwner Associated lifecycle owner, which will provide the necessary ViewModelStore.
     */
    public static LoaderManagerImpl create(LifecycleOwner lifecycleOwner) {
        // lifecycleOwner must also be a ViewModelStoreOwner, or this cast throws
        // ClassCastException. Loaders are kept in that owner's ViewModelStore.
        final ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) lifecycleOwner;
        return new LoaderManagerImpl(lifecycleOwner, storeOwner.getViewModelStore());
    }
}
