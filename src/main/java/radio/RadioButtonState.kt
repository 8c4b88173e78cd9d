/*
 * Radio button item state made Parcelable by hand, writing and reading its fields in one fixed
 * order.
 */
package radio

import android.os.Parcel
import android.os.Parcelable

data class RadioButtonState(
    val id: String,
    val title: String,
    val isEnabled: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The field order here must match createFromParcel; isEnabled is stored as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.run {
            writeString(id)
            writeString(title)
            writeInt(if (isEnabled) 1 else 0)
        }
    }

    private class RadioButtonStateCreator : Parcelable.Creator<RadioButtonState> {
        /**
         * Reads fields in write order; any nonzero int counts as enabled, and !! throws if the
         * parcel holds a null string.
         */
        override fun createFromParcel(p0: Parcel): RadioButtonState = RadioButtonState(
            id = p0.readString()!!,
            title = p0.readString()!!,
            isEnabled = p0.readInt() != 0
        )

        override fun newArray(p0: Int): Array<RadioButtonState?> {
            return arrayOfNulls(p0)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RadioButtonState> = RadioButtonStateCreator()
    }
}
