package biometricsuggeststore

import com.tormebex.repo.CachedRepository2

/** Whether biometric login may still be suggested (true until the suggestion is dismissed). */
class BiometricSuggestHistory(private val suggestRepository: CachedRepository2<Boolean>) {
    fun canSuggest(): Boolean = suggestRepository.get()
}
