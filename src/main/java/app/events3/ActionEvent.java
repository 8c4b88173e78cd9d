package app.events3;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;
import radio.RadioButtonState;

/**
 * The odds format screen's source: the format chosen by default and all formats offered.
 */
public interface ActionEvent {
    @NotNull
    Flow<RadioButtonState> getDefaultFormat();

    @NotNull
    Flow<List<RadioButtonState>> getAllFormats();
}
