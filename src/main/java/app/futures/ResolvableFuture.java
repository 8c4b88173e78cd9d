/*
 * Completes the future through h, which stores null as the shared marker g. It calls b on this
 * future and returns true only when f.b accepts the value, and otherwise returns false.
 */
package app.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResolvableFuture<V> extends AbstractResolvableFuture<V> {

    public final boolean h(V value) {
        // a null value is stored as the NULL marker
        Object stored = value == null ? AbstractResolvableFuture.g : value;
        boolean set;
        if (AbstractResolvableFuture.f.b(this, null, stored)) {
            AbstractResolvableFuture.b(this);
            set = true;
        } else {
            set = false;
        }
        return set;
    }

}
