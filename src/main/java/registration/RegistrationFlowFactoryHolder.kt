package registration

import auth.registration.RegistrationFlowFactory

/**
 * The registration flow factory that RegistrationConfigModule installs.
 */
internal object RegistrationFlowFactoryHolder {
    lateinit var factory: RegistrationFlowFactory
}
