/*
 * Models one calendar day with its icon, whether the pill was taken, the pill type, a day count
 * and an optional note. It is shown as an EventDay and passed between components as a Parcelable.
 */
package tadpole.pillreminder.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.applandeo.materialcalendarview.EventDay

import java.util.Calendar

import tadpole.pillreminder.Constants

/**
 * The day and drawable values are also passed to the EventDay constructor.
 */
class PillDay(
        var day: Calendar,
        var drawable: Int,
        var pillTaken: Boolean = false,
        var pillType: Int = Constants.PILL_TYPE_PILL,
        var pillDayCount: Int = 0,
        var note: String?,
        val id: Int
) : EventDay(day, drawable), Parcelable {
    @SuppressLint("ParcelClassLoader")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillDay> = Creator()
    }

    class Creator : Parcelable.Creator<PillDay> {
        /**
         * The Calendar comes back through readSerializable and is cast, and the note may be null.
         * The read order must match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): PillDay {
            return PillDay(
                    parcel.readSerializable() as Calendar,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PillDay?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Calendar is Serializable, so the whole object is written rather than a timestamp.
        dest.writeSerializable(day)
        dest.writeInt(drawable)
        dest.writeInt(if (pillTaken) 1 else 0)
        dest.writeInt(pillType)
        dest.writeInt(pillDayCount)
        dest.writeString(note)
        dest.writeInt(id)
    }

}
