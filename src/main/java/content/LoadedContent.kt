package content

/**
 * The outcome of checking an entered PIN: it matches, it does not (attempts remain), the attempt
 * limit is reached, or the stored PIN cannot be read.
 */
enum class LoadedContent { Correct, Incorrect, Locked, Error }
