/*
 * Holds three provider objects. Each get() asks every one of them for its instance and builds a
 * new e2_2 from the results, so nothing is cached between calls. The same packProvider field is
 * also returned as the root view, cast to RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import bindings.RootBinding;

import com.google.android.play.core.assetpacks.e2_2;
import com.google.android.play.core.assetpacks.f2_2;
import com.google.android.play.core.assetpacks.z_2;

import executors.BackgroundExecutor;

import provider.InstanceProvider;

public final class AssetPackProvider implements RootBinding, InstanceProvider {
    public final Object packProvider;
    public final Object stateProvider;
    public final Object executorProvider;

    public AssetPackProvider(Object packProvider, Object stateProvider, Object executorProvider) {
        this.packProvider = packProvider;
        this.stateProvider = stateProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Each field must be an InstanceProvider here, or the cast throws ClassCastException.
        Object pack = ((InstanceProvider) this.packProvider).get();
        Object state = ((InstanceProvider) this.stateProvider).get();
        BackgroundExecutor executor = (BackgroundExecutor) ((InstanceProvider) this.executorProvider).get();
        return new e2_2((z_2) pack, (f2_2) state, executor);
    }

    @Override
    public final View getRoot() {
        return (RelativeLayout) this.packProvider;
    }
}
