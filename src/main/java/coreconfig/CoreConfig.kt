package coreconfig

/**
 * Settings of the NIL user-data core, from the app config's "nil" entry: the API's base URL, the
 * locale sent as Accept-Language, the User-Agent, the app's GUID and whether OkHttp retries a
 * request after a connection failure.
 */
class CoreConfig(
    val baseUrl: String,
    val locale: String,
    val userAgent: String,
    val guid: String,
    val retryOnConnectionFailure: Boolean
)
