package smartlock

/** What the Smart Lock prompt asks for: saved passwords, and a hint of the user's sign-in ids. */
data class SmartLockPromptInfo(val passwordLoginSupported: Boolean = true, val showHint: Boolean = false)
