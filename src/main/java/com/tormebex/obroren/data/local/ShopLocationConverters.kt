/*
 * Turns JSON text from shop location columns back into Kotlin lists with Gson, passing each call
 * through the instrumentation wrapper; the DAO also borrows the gson field to write those same
 * columns.
 */
package com.tormebex.obroren.data.local

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.geo2.OpeningHour
import com.google.gson.reflect.TypeToken

@Instrumented
class ShopLocationConverters {

    /**
     * Shared with the DAO's insert binding, so reads and writes use one Gson configuration.
     */
    val gson = Gson()

    /**
     * Reads back the JSON the DAO writes. The TypeToken subclass keeps List<OpeningHour>, which
     * type erasure would otherwise lose.
     */
    fun parseOpeningHours(openingHoursJson: String): List<OpeningHour> {
        val listType = OpeningHoursTypeToken().type
        return GsonInstrumentation.fromJson(gson, openingHoursJson, listType)
    }

    fun parseStringList(string: String): List<String> {
        val listType = StringListTypeToken().type
        return GsonInstrumentation.fromJson(gson, string, listType)
    }

    private class OpeningHoursTypeToken : TypeToken<List<OpeningHour>>()

    private class StringListTypeToken : TypeToken<List<String>>()
}
