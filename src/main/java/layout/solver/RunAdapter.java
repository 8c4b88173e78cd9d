/*
 * Passes the given WidgetRun straight to the a_2 superclass and adds no behaviour.
 */
package layout.solver;

import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public final class RunAdapter extends androidx.constraintlayout.core.widgets.analyzer.a_2 {
    public RunAdapter(WidgetRun widget) {
        super(widget);
    }
}
