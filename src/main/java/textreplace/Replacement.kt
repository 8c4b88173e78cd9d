package textreplace

/** Each occurrence of placeholder is to be replaced by value. */
data class Replacement(val placeholder: String, val value: String)
