package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import radio.RadioButtonAction
import radio.RadioButtonState

/**
 * One row per option, a radio button and its title; the row of [selected] is checked. A tap on an
 * enabled row reports [RadioButtonAction.OnClick]; with [isMultipleChoice] the tapped row is also
 * checked at once, before the caller's state follows.
 */
@Composable
fun RadioGroup(
    state: List<RadioButtonState>,
    isMultipleChoice: Boolean,
    selected: RadioButtonState?,
    modifier: Modifier = Modifier,
    onClick: (RadioButtonAction) -> Unit = {},
) {
    var checkedId by remember(selected) { mutableStateOf(selected?.id) }
    Column(modifier = modifier) {
        state.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = item.id == checkedId,
                        enabled = item.isEnabled,
                        onClick = {
                            if (isMultipleChoice) checkedId = item.id
                            onClick(RadioButtonAction.OnClick(item))
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = item.id == checkedId, onClick = null, enabled = item.isEnabled)
                Text(text = item.title, style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
