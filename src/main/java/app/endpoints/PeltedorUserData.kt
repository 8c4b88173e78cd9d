/*
 * Carries an optional string-to-string map under the serial key ab_sets, null when absent.
 */
package app.endpoints

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.fentavio.peltedor.data.PeltedorUserData")
data class PeltedorUserData(
    @SerialName("ab_sets")
    val abSets: Map<String, String>? = null
)
