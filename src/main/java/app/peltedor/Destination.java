/*
 * Models where a navigation goes as a nullable Uri with four concrete kinds. UnknownDestination
 * and EmptyDestination both carry a null uri, so code must tell them apart by type rather than by
 * the field, while UriDestination and ExternalDestination keep whatever Uri they are given, null
 * included.
 */
package app.peltedor;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class Destination {

    @Nullable
    public final Uri uri;

    public Destination(@Nullable Uri uri) {
        this.uri = uri;
    }

    public static final class UriDestination extends Destination {
        public UriDestination(@Nullable Uri uri) {
            super(uri);
        }
    }

    public static final class UnknownDestination extends Destination {

        /**
         * Shared instance, but the constructor stays public, so an identity check against it can
         * miss other instances.
         */
        @NotNull
        public static final UnknownDestination UNKNOWN = new UnknownDestination();

        public UnknownDestination() {
            super(null);
        }
    }

    public static final class EmptyDestination extends Destination {

        @NotNull
        public static final EmptyDestination EMPTY = new EmptyDestination();

        public EmptyDestination() {
            super(null);
        }
    }

    public static final class ExternalDestination extends Destination {
        public ExternalDestination(@Nullable Uri uri) {
            super(uri);
        }
    }
}
