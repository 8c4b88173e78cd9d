package smartlock

import biometricutils.StoredLoginDefaults

/** A request for the user's saved sign-in credentials, with the account types it accepts. */
data class SmartLockRequest(
    val promptInfo: SmartLockPromptInfo,
    val storedLoginDefaults: StoredLoginDefaults,
    val accountTypes: List<String>?,
    val serverClientId: String?
)
