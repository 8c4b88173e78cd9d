/*
 * ViewProperties implementation that forwards each operation directly to the matching View method:
 * transition visibility and alpha, matrix conversion to global and local coordinates, and frame
 * bounds. Unlike ViewBoundsHelper, it catches no NoSuchMethodError.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

public final class ViewPropertiesImpl extends ViewProperties {

    @Override
    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void toGlobalMatrix(View view, Matrix m) {
        view.transformMatrixToGlobal(m);
    }

    @Override
    public void toLocalMatrix(View view, Matrix inverse) {
        view.transformMatrixToLocal(inverse);
    }

    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
