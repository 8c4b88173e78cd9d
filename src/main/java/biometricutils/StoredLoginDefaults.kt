package biometricutils

/** The stored login a credentials request starts from: none. */
enum class StoredLoginDefaults { NONE }
