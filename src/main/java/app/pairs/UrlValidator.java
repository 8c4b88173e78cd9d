/*
 * Groups static helpers for flat key-value arrays and attribute merging, a task-completion step
 * driven by an API status, and a Matcher that accepts strings passing URLUtil's URL check. The
 * array helpers never change their input. Each returns a new array that is two slots longer or
 * shorter, or one slot shorter for removeAt.
 */
package app.pairs;

import android.webkit.URLUtil;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.jb_2;

import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

import matching.Matcher;

import suppliers.SupplierRegistry;
import suppliers.ValueSupplier;

import tasks.TaskCompletion;

public final class UrlValidator implements Matcher, ValueSupplier {
    public static final int[] codes;
    public static final UrlValidator defaultInstance;
    public static UrlValidator cachedInstance;

    static {
        int[] item = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};
        codes = item;

        defaultInstance = new UrlValidator();
    }


    /**
     * The copyInto call moves the slots from position onward two places right, and key and value
     * fill position and position+1. For example, length 4 at position 2 gives length 6, with old
     * slots 2 and 3 landing at 4 and 5.
     */
    public static Object[] insertPair(int position, Object key, Object value, Object[] keyValuePairs) {
        Object[] item = new Object[keyValuePairs.length + 2];
        ArraysKt.i(keyValuePairs, item, position, 6);
        ArraysKt.copyInto(keyValuePairs, item, position + 2, position, keyValuePairs.length);
        item[position] = key;
        item[position + 1] = value;
        return item;
    }

    /**
     * Drops the pair at position and position+1 by copying everything after it two slots left. An
     * input shorter than 2 makes the new array size negative, so it throws.
     */
    public static Object[] removePair(int position, Object[] keyValuePairs) {
        Object[] item = new Object[keyValuePairs.length - 2];
        ArraysKt.i(keyValuePairs, item, position, 6);
        ArraysKt.copyInto(keyValuePairs, item, position, position + 2, keyValuePairs.length);
        return item;
    }

    public static Object[] removeAt(int positions, Object[] keyValuePairs) {
        Object[] item = new Object[keyValuePairs.length - 1];
        ArraysKt.i(keyValuePairs, item, positions, 6);
        ArraysKt.copyInto(keyValuePairs, item, positions, positions + 1, keyValuePairs.length);
        return item;
    }

    /**
     * With no target, a single key returns the map's own value for that key, and several keys are
     * merged into a new Attributes. With a target, each value looked up is merged into it. A null
     * or empty key array leaves the target as it is, so a null target stays null.
     */
    public static attributes.Attributes collectTargets(attributes.Attributes fw, String[] values, Map map) {
        if (fw == null) {
            if (values == null) {
                return null;
            }

            if (values.length == 1) {
                return (attributes.Attributes) map.get(values[0]);
            }

            if (values.length > 1) {
                fw = new attributes.Attributes();

                for (int i = 0, len = values.length; i < len; i++) {
                    fw.merge((attributes.Attributes) map.get(values[i]));
                }

                return fw;
            }
        } else if (values != null && values.length == 1) {
            fw.merge((attributes.Attributes) map.get(values[0]));
        } else if (!(values == null || values.length <= 1)) {
            for (int i = 0, len = values.length; i < len; i++) {
                fw.merge((attributes.Attributes) map.get(values[i]));
            }
        }

        return fw;
    }

    /**
     * A positive field b fails the task with ResolvableApiException when field d is set and with
     * ApiException otherwise. Zero or a negative value completes the task with go.
     */
    public static void completeWithStatus(Status statusValue, Object go, TaskCompletion context) {
        int statusCode = statusValue.b;


        ApiException ex;
        if (!(statusCode <= 0)) {
            ex = statusValue.d != null ? new ResolvableApiException(statusValue) : new ApiException(statusValue);
            context.task.setException(ex);
            return;
        }

        context.setResult(go);
    }

    @Override
    public Object get() {
        List tasks = SupplierRegistry.entries;
        return jb_2.b.a().q();
    }

    @Override
    public boolean matches(Object governor) {
        return URLUtil.isValidUrl((String) governor);
    }
}
