package biometriccompat

import android.os.Build

/** Biometric prompts need Android 6 (API 23) or later. */
class FingerprintSupport {
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
