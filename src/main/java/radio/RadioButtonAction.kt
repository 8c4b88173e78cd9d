/*
 * User actions on a radio button; OnClick carries the clicked item's state.
 */
package radio

sealed interface RadioButtonAction {

    data class OnClick(val itemState: RadioButtonState) : RadioButtonAction

}
