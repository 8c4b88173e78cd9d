package netconvert

import retrofit2.Converter

/**
 * The converter for config error bodies: the config calls read only an error's status code, so
 * the body gives no value.
 */
class ResponseBodyConverter<T> : Converter<String, T> {
    override fun convert(value: String): T? = null
}
