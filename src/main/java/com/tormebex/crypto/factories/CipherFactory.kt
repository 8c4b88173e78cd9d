package com.tormebex.crypto.factories

import android.os.RemoteException
import com.fentavio.peltedor.exoplayer2.hls.q_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.tormebex.crypto.CipherInitializer
import com.tormebex.crypto.KeyCipherProvider
import maps.polyline.a_2
import javax.crypto.Cipher
import ub.m_2

class CipherFactory : Converter<String, KeyCipherProvider> {

    override fun convert(fromObject: String): KeyCipherProvider {
        // Throws NoSuchAlgorithmException or NoSuchPaddingException for an unsupported
        // transformation string.
        return CipherInitializer(Cipher.getInstance(fromObject))
    }

    companion object {
        @JvmField
        var cameraUpdateFactory: a_2? = null

        /**
         * Returns a CameraUpdate that transforms the camera to match the specified camera position.
         *
         * @param cameraPosition represents the desired camera position
         */
        @JvmStatic
        fun toCameraUpdate(cameraPosition: CameraPosition?): q_2 {
            // A null cameraPosition throws NullPointerException; RemoteException from the delegate
            // becomes RuntimeRemoteException.
            return if (cameraPosition != null) try {
                // Read once into a local so the checked value and the used value are the same.
                val cameraUpdateFactoryDelegate = cameraUpdateFactory
                m_2.i(
                    cameraUpdateFactoryDelegate,
                    "CameraUpdateFactory is not initialized"
                )
                q_2(
                    cameraUpdateFactoryDelegate!!.V0(cameraPosition)
                )
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            } else {
                throw NullPointerException("cameraPosition must not be null")
            }
        }

    }

}
