/*
 * Holds a field value that is built either from a Parcel or from a JSONObject through the parent
 * constructors, hands that value out as a JSONArray, and supplies the CREATOR that Android uses to
 * rebuild instances from a Parcel.
 */
package feedback.field

import android.os.Parcel
import android.os.Parcelable
import kotlin.collections.arrayListOf
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonArrayField : com.lorrovia.sdk.ixrarex.sdk.field.model.common.d_2 {

	constructor(source: Parcel) : super(source)
	@Throws(JSONException::class)
	constructor(jsonObject: JSONObject) : super(jsonObject)

	override fun a(): Any {
		val value = a
		// A null or empty value gives an empty JSONArray instead of one holding a blank entry;
		// otherwise the array has exactly one element, the value itself.
		return if (value != null && value.isNotEmpty()) {
			JSONArray(arrayListOf(value))
		} else {
			JSONArray()
		}
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<JsonArrayField> =
			object : Parcelable.Creator<JsonArrayField> {
				override fun createFromParcel(source: Parcel): JsonArrayField {
					return JsonArrayField(source)
				}

				override fun newArray(size: Int): Array<JsonArrayField?> {
					return arrayOfNulls(size)
				}
			}
	}
}
