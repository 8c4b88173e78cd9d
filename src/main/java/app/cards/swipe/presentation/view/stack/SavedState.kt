/*
 * Parcels the stack's top card index as a single int. The private parcel constructor reads it back
 * in the order writeToParcel writes it, and CREATOR lets the platform rebuild it.
 */
package app.cards.swipe.presentation.view.stack

import android.os.Parcel
import android.os.Parcelable

/** The card stack's saved place: the index of its top card. */
class SavedState() : Parcelable {

    var topIndex: Int = 0

    private constructor(parcel: Parcel) : this() {
        topIndex = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(topIndex)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
    }
}
