package com.tormebex.pin.domain.hashing

/**
 * Exception thrown when there is a hashing issue.
 */
class HashException : Exception()
