/*
 * Widget that holds a small array of other widgets and, for a given orientation, copies them into
 * a WidgetGroup and then lets WidgetGrouping collect their dependents.
 */
package constraints;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import layout.solver.WidgetGroup;
import layout.solver.WidgetGrouping;

import java.util.ArrayList;

public class GroupWidget extends ConstraintWidget implements WidgetHelper {
    /**
     * Only the first widgetsCount slots are live, and the array starts with room for four.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetsCount = 0;

    public final void addWidgetsToGroup(int orientation, WidgetGroup group, ArrayList groups) {
        for (int i = 0; i < this.widgetsCount; i++) {
            ConstraintWidget widget = this.widgets[i];
            ArrayList<ConstraintWidget> groupWidgets = group.widgets;
            if (!groupWidgets.contains(widget)) {
                groupWidgets.add(widget);
            }
        }
        // Runs after the first loop, so every member is already in the group before any dependents
        // are collected.
        for (int i = 0; i < this.widgetsCount; i++) {
            WidgetGrouping.collectDependents(this.widgets[i], orientation, groups, group);
        }
    }

    @Override
    public void update() {
    }
}
