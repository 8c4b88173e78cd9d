package auth.login

/**
 * The outcome of a successful login, as returned by a login strategy.
 */
interface LoginResult
