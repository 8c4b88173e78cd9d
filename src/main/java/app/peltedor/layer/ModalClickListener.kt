/*
 * Click listener keyed on type: 0 forwards a text layer's item to its optional action callback.
 * Any other value treats the target as a modal activity, reports a dismiss-from-outside event
 * carrying the display timer's time, and closes it.
 */
package app.peltedor.layer

import android.view.KeyEvent
import android.view.View
import com.fentavio.peltedor.storylypresenter.storylylayer.TextLayer
import com.urbanairship.android.layout.event.ReportingEvent
import com.urbanairship.android.layout.reporting.LayoutData
import com.urbanairship.android.layout.ui.ModalActivity

class ModalClickListener(val target: KeyEvent.Callback, val type: Int): View.OnClickListener {
    override fun onClick(it: View) {
        when(type){
            0->{
                val layer = target as TextLayer
                val function = layer.onUserActionClick
                // A null callback makes the tap do nothing.
                if (function != null) {
                    function.invoke(layer.peltedorLayerItem)
                }
            }
            else ->{
                val activity = target as ModalActivity
                activity.reportEvent(
                    ReportingEvent.DismissFromOutside(activity.displayTimer.time),
                    LayoutData.EMPTY
                )
                activity.finish()
            }

        }
    }
}
