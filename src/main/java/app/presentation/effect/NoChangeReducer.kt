/*
 * Reducer that returns its input state unchanged; the cast still throws ClassCastException when
 * the state is not a GeneralShopMapState.
 */
package app.presentation.effect

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.obroren.generalshopmap.view.shoplocationcard.ShopLocationState
import obroren.GeneralShopMapState

class NoChangeReducer(
        val itemState: ShopLocationState
) : StateReducer<ViewState> {

    override fun reduce(initialState: ViewState): ViewState {
        initialState as GeneralShopMapState
        return initialState
    }
}
