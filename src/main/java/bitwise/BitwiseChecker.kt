package bitwise

/** Joins flags into one mask (BiometricManager.Authenticators flags for canAuthenticate). */
class BitwiseChecker {
    fun combine(flags: List<Int>): Int = flags.fold(0) { mask, flag -> mask or flag }
}
