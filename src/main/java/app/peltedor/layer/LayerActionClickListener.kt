/*
 * Click listener keyed on type: 0 treats the target as a product tag layer and reports the tap,
 * while any other value casts the target to an Action and performs it.
 */
package app.peltedor.layer

import android.view.View
import actions.Action
import com.fentavio.peltedor.analytics.AnalyticsEvent
import com.fentavio.peltedor.storylypresenter.storylylayer.ProductTagLayer

class LayerActionClickListener(val type: Int, val target: Any): View.OnClickListener {
    override fun onClick(it: View) {
        when(type){
            0 ->  {
                val laye = target as ProductTagLayer;
                // The interaction-start and tap-point callbacks run only while
                // isInteractionStarted is false; the analytics event and action click always
                // follow.
                if (!laye.isInteractionStarted) {
                    laye.onUserInteractionStarted.invoke()
                    laye.onUserTapPoint.invoke()
                }
                laye.onUserReaction.invoke(
                    AnalyticsEvent.ProductTagClicked,
                    laye.peltedorLayerItem,
                    null, null, null
                )
                laye.onUserActionClick.invoke(laye.peltedorLayerItem)
            }
            else ->{
                val action = target as Action;
                action.perform()
            }
        }
    }
}
