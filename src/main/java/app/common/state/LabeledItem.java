/*
 * Contract for any item that can supply a non-null text label.
 */
package app.common.state;

import org.jetbrains.annotations.NotNull;

public interface LabeledItem {

    @NotNull
    String getLabel();

}
