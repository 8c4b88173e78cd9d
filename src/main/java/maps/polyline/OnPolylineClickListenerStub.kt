/*
 * Dispatches binder transactions for a polyline click listener. For code 1 it reads the clicked
 * polyline's delegate from the parcel and wraps it in a Polyline. It then finds the first d0_2 in
 * applier.e whose polyline equals that Polyline and calls its onPolylineClick. Any other code
 * returns false, meaning the transaction was not handled.
 */
package maps.polyline

import android.os.Parcel
import android.os.RemoteException
import binder.BinderStub
import binder.ParcelHelper
import binder.PolylineDelegate
import binder.PolylineDelegateProxy
import bridge.MapApplierCallback
import com.google.maps.android.compose.d0_2
import com.google.maps.android.compose.n_2
import listener.PolylineClickListenerWrapper
import mapmodel.Polyline

abstract class OnPolylineClickListenerStub : BinderStub("com.google.android.gms.maps.internal.IOnPolylineClickListener") {

    @Throws(RemoteException::class)
    final override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean {
        if (code == 1) {
            val binder = data.readStrongBinder()
            // Use the local delegate when the binder lives in this process, otherwise talk to it through a proxy
            val delegate: PolylineDelegate? = if (binder == null) {
                null
            } else {
                val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate")
                if (local is PolylineDelegate) local else PolylineDelegateProxy(binder)
            }
            ParcelHelper.enforceNoDataAvail(data)
            // These casts require this stub to be a PolylineClickListenerWrapper whose listener is
            // a MapApplierCallback with an n_2 applier; otherwise a ClassCastException is thrown.
            val node = this as PolylineClickListenerWrapper
            val poly = Polyline(delegate)
            val applier = (node.listener as MapApplierCallback).applier as n_2
            var clicked: Any? = null
            for (candidate in applier.e) {
                // The match uses Polyline equality, and the first match ends the search.
                if (candidate is d0_2 && candidate.polyline == poly) {
                    clicked = candidate
                    break
                }
            }
            // When nothing matches, the click is dropped but the transaction still reports
            // success.
            if (clicked is d0_2) {
                val polylineNode: d0_2 = clicked
                polylineNode.onPolylineClick(poly)
            }
            reply.writeNoException()
            return true
        }
        return false
    }
}
