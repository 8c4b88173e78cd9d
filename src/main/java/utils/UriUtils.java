/*
 * Provides URI helpers: uppercase hex encoding, splitting an encoded query string into a
 * key-to-values map, and turning String, Uri or URL objects into a Uri. The shared INSTANCE also
 * acts as a flag value supplier.
 */
package utils;

import android.net.Uri;

import com.google.android.gms.internal.measurement.v9_2;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import flags.Flags;
import flags.ValueSupplier;

public final class UriUtils implements ValueSupplier {
    public static final UriUtils INSTANCE = new UriUtils();

    public static final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte gives two uppercase digits, high nibble first, e.g. {0x0a, (byte) 0xff} becomes
     * "0AFF".
     */
    public static String toHexString(byte[] value) {
        final char[] dd = HEX_DIGITS_UPPER;
        final int len = value.length;
        final StringBuilder result = new StringBuilder(len + len);
        for (int i = 0; i < len; ++i) {
            result.append(dd[(value[i] & 0xf0) >>> 4]);
            result.append(dd[(value[i] & 0x0f)]);
        }
        return result.toString();
    }

    /**
     * Maps each decoded key to its decoded values in URL order, so repeated keys keep every value:
     * "a=1&a=2&b" gives a -> [1, 2] and b -> [null]. Only the text between the first and second
     * '=' is kept, and "a=" yields null. Splitting happens before Uri.decode, so an encoded %26 or
     * %3D stays inside its key or value.
     */
    public static HashMap parseQueryParams(final Uri uri) {
        final HashMap params = new HashMap();
        final String queryString = uri.getEncodedQuery();
        if (android.support.v4.media.a_2.e(queryString)) {
            return params;
        }
        final String[] keyValuePairs = queryString.split("&");
        String[] lexemes;
        for (final String keyValuePair : keyValuePairs) {
            lexemes = keyValuePair.split("=");
            final String key = lexemes.length >= 1 ? Uri.decode(lexemes[0]) : null;
            final String value = lexemes.length >= 2 ? Uri.decode(lexemes[1]) : null;
            if (android.support.v4.media.a_2.e(key)) {
                continue;
            }
            List values = (List) params.get(key);
            if (values == null) {
                values = new ArrayList();
                params.put(key, values);
            }
            values.add(value);
        }
        return params;
    }

    /**
     * Parses the string form of a String, Uri or URL; any other type, including null, gives null
     * instead of throwing.
     */
    public static Uri toUri(Object value) {
        return (value instanceof String || value instanceof Uri || value instanceof URL) ? Uri.parse(String.valueOf(value)) : null;
    }

    @Override
    public Object get() {
        // loads the flag list class before reading the value
        List flags = Flags.ALL;
        // The result is cast to int, so callers of this supplier receive an Integer.
        return (int) v9_2.b.a().b();
    }
}
