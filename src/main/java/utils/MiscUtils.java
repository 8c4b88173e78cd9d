/*
 * Groups stateless static helpers: hex encoding and decoding, an HTTP success check, animator set
 * timing, and callback-driven filter and reduce over index-addressed arrays. The two instances
 * carry no fields, so SHARED_INSTANCE and INSTANCE behave the same. Each instance serves as a flag
 * value supplier and as a wall-clock source.
 */
package utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.i_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.v9_2;
import com.google.android.gms.internal.measurement.y4_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import flags.Flags;
import flags.ValueSupplier;

import time.Clock;

public final class MiscUtils implements ValueSupplier, Clock {
    public static final MiscUtils SHARED_INSTANCE = new MiscUtils();
    public static final MiscUtils INSTANCE = new MiscUtils();

    /**
     * Each character pair becomes one byte, high nibble first and case ignored, e.g. "0aFF" gives
     * {0x0a, (byte) 0xff}. An odd length or any non-hex character throws IllegalArgumentException.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }
        int length = hexString.length() / 2;
        byte[] byteArray = new byte[length];
        for (int i = 0; i < length; i++) {
            int upperNibble = Character.digit(hexString.charAt(i * 2), 16);
            int lowerNibble = Character.digit(hexString.charAt((i * 2) + 1), 16);
            if (upperNibble == -1 || lowerNibble == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }
            byteArray[i] = (byte) ((upperNibble * 16) + lowerNibble);
        }
        return byteArray;
    }

    /**
     * Lowercase counterpart of hexToBytes: masking with 0xFF turns a negative byte such as -1 into
     * 255, giving "ff" instead of a negative array index.
     */
    public static String bytesToHex(byte[] bytes) {

        final char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v / 16];
            hexChars[j * 2 + 1] = hexArray[v % 16];
        }
        return new String(hexChars);
    }

    /**
     * Integer division keeps only the hundreds digit, so 200 through 299 pass while 199 and 300
     * fail.
     */
    public static boolean isSuccessStatus(int statusCode) {
        return statusCode / 100 == 2;
    }

    /**
     * Prepends a ValueAnimator running from 0 to 0 whose duration is the latest end time (start
     * delay plus duration) among the animators, so the set lasts at least that long. For example,
     * delay 100 with duration 200, and delay 0 with duration 250, give 300 ms. The caller's list
     * is changed in place.
     */
    public static void playTogetherWithDuration(AnimatorSet animatorSet, ArrayList<Animator> animatorList) {
        int count = animatorList.size();
        long maxDuration = 0L;
        for (int i = 0; i < count; i++) {
            Animator animator = animatorList.get(i);
            long start = animator.getStartDelay();
            maxDuration = Math.max(maxDuration, start + animator.getDuration());
        }
        ValueAnimator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(maxDuration);
        animatorList.add(0, dummy);
        animatorSet.playTogether(animatorList);
    }

    /**
     * Calls the callback for each index from thisArr's iterator that passes thisArr.E, passing the
     * element, the index as a double and the array. A result whose i() equals stopValue returns
     * what has been gathered so far; a null stopValue never stops early, since equals(null) is
     * false. When filterResultCondition is non-null, only results whose i() equals it are kept.
     * Each kept callback result is stored at its original index.
     */
    public static f_2 filterArray(
            f_2 thisArr,
            a4_2 state,
            o_2 callback,
            Boolean stopValue,
            Boolean filterResultCondition
    ) {
        f_2 newArray = new f_2();
        int i;
        Iterator it = thisArr.x();
        while (it.hasNext()) {
            i = (Integer) it.next();
            if (thisArr.E(i)) {
                p_2 result = callback.a(
                        state,
                        Arrays.asList(thisArr.v(i),
                                new i_2((double) i),
                                thisArr)
                );
                if (result.i().equals(stopValue)) {
                    return newArray;
                }
                if (filterResultCondition != null && !result.i().equals(filterResultCondition)) {
                    continue;
                }
                newArray.C(i, result);
            }
        }
        return newArray;
    }

    public static p_2 reduceArray(f_2 thisArr, a4_2 state, ArrayList<p_2> args, boolean order) {
        y4_2.i(1, "reduce", args);
        y4_2.j(2, "reduce", args);

        p_2 rawCallback = state.b(args.get(0));

        if (!(rawCallback instanceof j_2)) {
            throw new IllegalArgumentException("Callback should be a method");
        }

        p_2 inputVal = null;
        // With an initial value every element is folded; without one, an empty array is rejected
        // and the first element in walking order becomes the seed.
        if (args.size() == 2) {
            inputVal = state.b(args.get(1));
            if (inputVal instanceof h_2) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else if (thisArr.t() == 0) {
            throw new IllegalStateException("Empty array with no initial value error");
        }

        j_2 callback = (j_2) rawCallback;

        int size = thisArr.t();
        // A true order walks forward from 0 to size - 1, and false walks backward, e.g. size 3
        // backward gives i = 2, end = 0, step = -1.
        int i = (order) ? 0 : size - 1;
        int end = (!order) ? 0 : size - 1;
        int step = (true == order) ? 1 : -1;
        if (inputVal == null) {
            inputVal = thisArr.v(i);
            i += step;
        }

        // (end - j) * step stays non-negative until j passes end in the walking direction.
        // Backward with size 3 and no initial value, the seed comes from index 2, then j runs 1
        // and 0 and stops at -1. Indices failing thisArr.E are skipped.
        for (int j = i; (end - j) * step >= 0; j += step) {
            if (!thisArr.E(j)) {
                continue;
            }

            // The callback receives accumulator, element, index and array, and its result becomes
            // the next accumulator; an h_2 result aborts with IllegalStateException.
            inputVal = callback.a(state, Arrays.asList(inputVal, thisArr.v(j), new i_2((double) j), thisArr));
            if (inputVal instanceof h_2) {
                throw new IllegalStateException("Reduce operation failed");
            }
        }

        return inputVal;
    }

    @Override
    public Object get() {
        // loads the flag list class before reading the value
        List flags = Flags.ALL;
        // The result is cast to int, so callers of this supplier receive an Integer.
        return (int) v9_2.b.a().i();
    }

    /**
     * Wall-clock milliseconds, which can jump backward or forward if the device time is changed.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
