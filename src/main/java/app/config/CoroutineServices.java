/*
 * Supplies fixed configuration: an iterator over one coroutine service instance, a read-only map
 * of two default request parameters, and a scoring method that ranks items by a string prefix.
 */
package app.config;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.y_2;

public final class CoroutineServices implements MediaCodecUtil.e_2 {
    /**
     * Builds the service array eagerly, so any Throwable from constructing the instance is
     * rethrown as ServiceConfigurationError with the same message and cause.
     */
    public static Iterator serviceIterator() {
        try {
            y_2[] services = {new kotlinx.coroutines.android.b_2()};

            return Arrays.asList(services).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    /**
     * Copies the two fixed entries into a map. A null key or value throws NullPointerException and
     * a repeated key throws IllegalArgumentException. The result is wrapped read-only.
     */
    public static Map defaultParams() {
        Map.Entry[] defaults = {new AbstractMap.SimpleEntry("client_id", "*"), new AbstractMap.SimpleEntry("redirect_uri", "https://pay.truelayer.com/provider-return")};

        Map map = new HashMap(2);

        for (int i = 0, size = 2; i < size; i++) {
            Map.Entry entry = defaults[i];
            Object key = entry.getKey();
            Objects.requireNonNull(key);

            Object value = entry.getValue();
            Objects.requireNonNull(value);

            if (map.put(key, value) != null) {
                throw new IllegalArgumentException("duplicate key: " + key);
            }
        }

        return Collections.unmodifiableMap(map);
    }

    @Override
    public int b(Object item) {
        return ((com.google.android.exoplayer2.mediacodec.d_2) item).a.startsWith("OMX.google") ? 1 : 0;
    }
}
