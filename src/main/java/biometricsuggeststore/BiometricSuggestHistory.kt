package biometricsuggeststore

import com.tormebex.repo.ValueRepository

/** Whether biometric login may still be suggested (true until the suggestion is dismissed). */
class BiometricSuggestHistory(private val suggestRepository: ValueRepository<Boolean>) {
    fun canSuggest(): Boolean = suggestRepository.get()
}
