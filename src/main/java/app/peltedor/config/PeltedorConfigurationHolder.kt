package app.peltedor.config

import kotlin.jvm.JvmStatic

/**
 * PeltedorConfigurationHolder keeps a single object that contains different values of your Peltedor configuration.
 * Reading it before it has been set throws.
 * */
object PeltedorConfigurationHolder {

    /**
     * Assign this once at startup, before any code reads it.
     */
    lateinit var peltedorConfiguration: PeltedorConfiguration
        @JvmStatic get

}
