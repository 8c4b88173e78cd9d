package com.tormebex.sports.config.modules

import biometric.support.BiometricCapabilities

/**
 * The app's biometric configuration (the biometric types it accepts): BiometricConfigModule sets
 * [biometricConfiguration] at start, the biometric login, its suggestion and the foreground check
 * read it.
 */
object BiometricConfigHolder {
    lateinit var biometricConfiguration: BiometricCapabilities
}
