/*
 * Sets a view's frame through View.setLeftTopRightBottom. Because the flag is static, the first
 * NoSuchMethodError turns the call into a no-op for every instance afterwards.
 */
package app.transition;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("NewApi")
public class ViewBoundsHelper extends ViewHelper {

    public static boolean canSetBounds = true;

    public void setBounds(View view, int left, int top, int right, int bottom) {
        if (canSetBounds) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                canSetBounds = false;
            }
        }
    }
}
