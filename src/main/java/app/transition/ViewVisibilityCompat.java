/*
 * Sets a view's visibility bits directly in View's private mViewFlags field through reflection,
 * keeping all other flag bits.
 */
package app.transition;

import android.view.View;

import java.lang.reflect.Field;

public class ViewVisibilityCompat {
    public static Field viewFlagsField;
    public static boolean reflectionReady = false;

    public void setTransitionVisibility(View view, int flags) {
        final int mask = View.VISIBLE | View.INVISIBLE | View.GONE;
        int viewFlags;
        // The lookup runs once per process. If it fails, the field stays null and every later call
        // does nothing.
        if (!reflectionReady) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // field not available; visibility stays untouched
            }
            reflectionReady = true;
        }
        if (viewFlagsField != null) {
            try {
                viewFlags = viewFlagsField.getInt(view);
                // Example: the mask is 0|4|8 = 12. For flags 4 on viewFlags 0x18, clearing the
                // mask leaves 0x10, and ORing 4 gives 0x14.
                viewFlagsField.setInt(view, (viewFlags & ~mask) | flags);
            } catch (IllegalAccessException e) {
                // field not accessible; visibility stays untouched
            }
        }
    }
}
