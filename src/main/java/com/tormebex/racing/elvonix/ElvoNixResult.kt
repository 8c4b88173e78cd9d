package com.tormebex.racing.elvonix

/**
 * Outcome of one load, which ElvoNixWorker maps to a WorkManager result.
 */
enum class ElvoNixResult { SUCCESS, ERROR }
