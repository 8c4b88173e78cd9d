/*
 * Widget that owns a list of child widgets and passes calls down to them. D clears the list before
 * calling the parent's D, G hands the same SolverCache to itself and then to each child, and
 * updateChildren walks nested containers recursively.
 */
package constraints;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import layout.cache.SolverCache;

import java.util.ArrayList;

public class WidgetContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> mChildren = new ArrayList<>();

    @Override
    public void D() {
        mChildren.clear();
        super.D();
    }

    @Override
    public final void G(SolverCache cache) {
        super.G(cache);
        // Size is read once, so children added during the loop are not visited.
        int size = mChildren.size();
        for (int i = 0; i < size; i++) {
            mChildren.get(i).G(cache);
        }
    }

    public void updateChildren() {
        ArrayList<ConstraintWidget> children = mChildren;
        if (children == null) {
            return;
        }
        int size = children.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget widget = mChildren.get(i);
            if (widget instanceof WidgetContainer) {
                ((WidgetContainer) widget).updateChildren();
            }
        }
    }
}
