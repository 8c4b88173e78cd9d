package com.tormebex.crypto.factories

import android.os.Bundle
import android.util.Log
import com.tormebex.crypto.keystore.KeyStoreAdapter
import java.io.IOException
import java.security.KeyStore
import xc.g_2

object KeyStoreFactory : Converter<String, KeyStoreAdapter>, xc.a_2{

    override fun convert(fromObject: String): KeyStoreAdapter {
        // KeyStore.getInstance throws KeyStoreException for an unknown store type.
        return KeyStoreAdapter(KeyStore.getInstance(fromObject))
    }

    @Throws(IOException::class)
    override fun b(g: g_2): Bundle {
        if (g.m()) {
            return g.i() as Bundle
        }
        if (Log.isLoggable("Rpc", 3)) {
            val length = "${g.h()}".length
            StringBuilder(length + 22)
        }
        // Every path not returning above ends in IOException with SERVICE_NOT_AVAILABLE.
        throw IOException("SERVICE_NOT_AVAILABLE", g.h())
    }

}
