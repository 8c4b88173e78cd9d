package com.google.gson.internal

import biometric.support.BiometricCapabilities

/**
 * The app's biometric configuration (the biometric types it accepts), kept under an obfuscated
 * holder name: BiometricConfigModule sets [biometricConfiguration] at start, the biometric login,
 * its suggestion and the foreground check read it as [a].
 */
object i_2 {
    lateinit var biometricConfiguration: BiometricCapabilities

    val a: BiometricCapabilities get() = biometricConfiguration
}
