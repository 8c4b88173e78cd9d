/*
 * Combines the device picture-in-picture checks with a usage counter to answer isPipAllowed.
 */
package app.pip

import counter.CounterRepository
import counter.CounterRepositoryImpl

class PipAvailabilityChecker(
  pipFeatureChecker: PipFeatureChecker,
  counterRepository: CounterRepositoryImpl,
) : PipAvailability {

  private val pipFeatureChecker: PipFeatureCheck = pipFeatureChecker
  private val counterRepository: CounterRepository = counterRepository

  /**
   * True only if the feature is supported, the app op is not yet allowed and the counter is under
   * its limit; evaluation stops at the first false.
   */
  override fun isPipAllowed(): Boolean =
    pipFeatureChecker.isPipSupported() &&
      !pipFeatureChecker.isEnabled() &&
      counterRepository.isUnderLimit()
}
