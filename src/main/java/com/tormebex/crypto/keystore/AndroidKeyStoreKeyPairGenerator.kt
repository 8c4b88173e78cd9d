/*
 * Generates an RSA key pair inside the Android key store. Setting up the generator is left to an
 * initializer, which gets a validity window from now to one hundred years ahead.
 */
package com.tormebex.crypto.keystore

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Calendar
import java.util.GregorianCalendar

internal class AndroidKeyStoreKeyPairGenerator(keyPairGeneratorInitializer: KeyGenParameterSpecInitializer) : KeyPairCreator {

    private val keyPairGeneratorInitializer: KeyPairGeneratorInitializer = keyPairGeneratorInitializer

    override fun generateKeyPair(): KeyPair? {
        // Asking for the AndroidKeyStore provider makes the new pair live in the platform key
        // store under the alias the initializer sets.
        val keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
        val startTime = GregorianCalendar()
        val endTime = GregorianCalendar()
        // Both calendars start at the current moment, and only the end is moved forward by 100
        // years.
        endTime.add(Calendar.YEAR, 100)
        keyPairGeneratorInitializer.initialize(keyPairGenerator, startTime.time, endTime.time)
        return keyPairGenerator.generateKeyPair()
    }
}
