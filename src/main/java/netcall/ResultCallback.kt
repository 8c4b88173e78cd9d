package netcall

import app.network.NetworkResult
import results.ResultHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

/**
 * Hands a Retrofit answer to a ResultHandler: a successful body to accept, an error response
 * (through the converter) or a failed call to subscribe.
 */
class ResultCallback<T, E>(
    private val handler: ResultHandler<T, E>,
    private val errorConverter: Converter<Response<T>, NetworkResult<E>?>,
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        if (response.isSuccessful && body != null) handler.accept(body) else handler.subscribe(errorConverter.convert(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        handler.subscribe(NetworkResult.NetworkThrowable(t))
    }
}
