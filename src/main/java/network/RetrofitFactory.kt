package network

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit clients of the app's JSON APIs. */
object RetrofitFactory {
    @JvmStatic
    fun create(baseUrl: String, gson: Gson): Retrofit =
        Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson)).build()
}
