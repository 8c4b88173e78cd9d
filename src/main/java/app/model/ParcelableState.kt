/*
 * Holds a width, a height and an enabled flag that can be written to and rebuilt from a Parcel.
 * CREATOR reads the three values back in the order writeToParcel wrote them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class ParcelableState(val width: Int, val height: Int, val enabled: Boolean) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        // The Boolean is stored as an Int, 1 for true and 0 for false.
        out.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ParcelableState> {
        override fun createFromParcel(parcel: Parcel): ParcelableState {
            // Arguments are read in write order: width, height, then flag. Any nonzero flag value
            // gives true.
            return ParcelableState(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ParcelableState?> {
            return arrayOfNulls(size)
        }
    }

}
