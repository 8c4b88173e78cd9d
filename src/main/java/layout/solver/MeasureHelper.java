/*
 * Measures constraint-layout widgets through one shared MeasureResult. measureWidget loads a
 * widget's current behaviour and size into it, passes it to the layout's measurer, and writes the
 * measured size and baseline back. layoutContainer sizes a root widget, then reruns the
 * container's R step. collectMatchConstraints gathers match-constraint children into the reused
 * widgets list, so calls must not overlap.
 */
package layout.solver;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class MeasureHelper {
    public final ArrayList<ConstraintWidget> widgets = new ArrayList();
    public final MeasureResult measureState = new MeasureResult();
    public final androidx.constraintlayout.core.widgets.d_2 container;

    public MeasureHelper(androidx.constraintlayout.core.widgets.d_2 container) {
        this.container = container;
    }

    /**
     * The callback must be a ConstraintLayout.c_2, or the cast throws. A match-constraint side
     * with Z above zero and u equal to 4 is reported to it as FIXED. pass is reset to 0 once the
     * callback has run.
     */
    public final boolean measureWidget(int pass, ConstraintWidget widget, Callback callback) {
        this.measureState.horizontalBehavior = widget.V[0];
        this.measureState.verticalBehavior = widget.V[1];
        this.measureState.width = widget.r();
        this.measureState.height = widget.l();
        this.measureState.measured = false;
        this.measureState.pass = pass;
        boolean horizontalMatch = this.measureState.horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatch = this.measureState.verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalRatio = horizontalMatch && widget.Z > 0.0F;
        boolean verticalRatio = verticalMatch && widget.Z > 0.0F;
        if (horizontalRatio && widget.u[0] == 4) {
            this.measureState.horizontalBehavior = DimensionBehaviour.FIXED;
        }

        if (verticalRatio && widget.u[1] == 4) {
            this.measureState.verticalBehavior = DimensionBehaviour.FIXED;
        }

        ((ConstraintLayout.c_2) callback).b(widget, this.measureState);
        widget.O(this.measureState.measuredWidth);
        widget.L(this.measureState.measuredHeight);
        widget.F = this.measureState.wrapUsed;
        widget.F = (widget.d0 = this.measureState.baseline) > 0;
        this.measureState.pass = 0;
        return this.measureState.measured;
    }

    /**
     * Zeroes root.e0 and f0 before applying width and height, then restores them with negatives
     * clamped to 0: -5 comes back as 0 and 120 stays 120. The mode goes to this helper's
     * container, which may differ from root, before its R is called.
     */
    public final void layoutContainer(androidx.constraintlayout.core.widgets.d_2 root, int mode, int width, int height) {
        int minWidth = root.e0;
        int minHeight = root.f0;
        root.e0 = 0;
        root.f0 = 0;
        root.O(width);
        root.L(height);
        if (minWidth < 0) {
            root.e0 = 0;
        } else {
            root.e0 = minWidth;
        }

        if (minHeight < 0) {
            root.f0 = 0;
        } else {
            root.f0 = minHeight;
        }

        this.container.v0 = mode;
        this.container.R();
    }

    /**
     * Example: children sized wrap/wrap, match/wrap and fixed/match leave the second and third in
     * widgets. root.u0.b is set even when no child matches.
     */
    public final void collectMatchConstraints(androidx.constraintlayout.core.widgets.d_2 root) {
        this.widgets.clear();
        int count = root.s0.size();

        int index;
        for (index = 0; index < count; ++index) {
            ConstraintWidget child = root.s0.get(index);
            DimensionBehaviour horizontal = child.V[0];
            DimensionBehaviour vertical = child.V[1];
            if (horizontal == DimensionBehaviour.MATCH_CONSTRAINT || vertical == DimensionBehaviour.MATCH_CONSTRAINT) {
                this.widgets.add(child);
            }
        }

        root.u0.b = true;
    }

    // Marker type; the measuring is done through ConstraintLayout's measurer.
    public interface Callback {
    }

    /**
     * Scratch values exchanged with the measurer. They are reused for every widget, so read them
     * before the next measureWidget call.
     */
    public static final class MeasureResult {
        public DimensionBehaviour horizontalBehavior;
        public DimensionBehaviour verticalBehavior;
        public int width;
        public int height;
        public int measuredWidth;
        public int measuredHeight;
        public boolean measured;
        public int baseline;
        public boolean wrapUsed;
        public int pass;
    }
}
