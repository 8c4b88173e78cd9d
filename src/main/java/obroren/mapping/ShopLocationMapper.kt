/*
 * Turns a shop location and its distance in meters into display-ready ShopDetails: a comma-joined
 * address, a distance in miles with two decimals, and one text line for each opening-hours entry.
 */
package obroren.mapping

import app.geo2.Distance
import app.geo2.ShopDetails
import com.tormebex.common.util.Converter
import com.tormebex.obroren.domain.model.ShopLocation
import java.math.BigDecimal
import java.math.RoundingMode

class ShopLocationMapper : Converter<Pair<ShopLocation, Float>, ShopDetails> {

    private val distanceUnit = Distance.Default.INSTANCE

    override fun convert(value: Pair<ShopLocation, Float>): ShopDetails {
        val (shopLocation, distance) = value

        val id = shopLocation.id
        val name = shopLocation.name

        val addressText: String = shopLocation.address.run {
            val fullAddress =  StringBuilder()
            // Each address line gets ", " after it, so street number 12, lines [a, b] and postcode
            // P give "12 a, b, P".
            address.forEach { fullAddress.append("${it}, ") }

            "${streetNo} ${fullAddress}${postCode}"
        }

        // Meters are divided by the unit's meters per mile and rounded half-even to two places, so
        // a quotient of 2.5 shows as "2.50".
        val distanceString = BigDecimal(distance.div(distanceUnit.metersPerMile).toDouble())
            .setScale(2, RoundingMode.HALF_EVEN)
            .toString()

        val latitude = shopLocation.coordinate.latitude
        val longitude = shopLocation.coordinate.longitude

        val openingHours: List<String> = shopLocation.openingHours.map {
            val fieldsHours = StringBuilder()
            fieldsHours.append(it.startDay)

            // A day range such as "Mon - Fri 09:00 - 17:00" is built only when endDay is set;
            // otherwise only the start day comes before the times.
            if(it.endDay != null) {
                fieldsHours.append(" - ${it.endDay}")
            }

            "$fieldsHours ${it.openTime} - ${it.closeTime}"
        }

        return ShopDetails(
            id = id,
            name = name,
            fullAddress = addressText,
            distance = distanceString,
            latitude = latitude,
            longitude = longitude,
            openingTimes = openingHours
        )
    }
}
