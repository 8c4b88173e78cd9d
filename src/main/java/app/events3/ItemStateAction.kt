/*
 * Event carrying the radio button state of one item.
 */
package app.events3

import com.tormebex.core.arch.Event
import radio.RadioButtonState

class ItemStateAction(val itemState: RadioButtonState) : Event
