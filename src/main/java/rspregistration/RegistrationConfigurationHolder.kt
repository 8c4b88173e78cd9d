package rspregistration

import rsp.RspRegistrationConfiguration

/** The registration page's configuration (handled URLs, first-deposit filter), set by RegistrationConfigModule. */
internal object RegistrationConfigurationHolder {
    lateinit var configuration: RspRegistrationConfiguration
}
