/*
 * Holds the pill-cycle and reminder settings and lets them move between Android components as a
 * Parcelable. writeToParcel writes each field as an int in declaration order, and Creator reads
 * them back in that same order, so both lists must change together. Booleans are sent as 1 or 0.
 */
package tadpole.pillreminder.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

@Suppress("EXPERIMENTAL_FEATURE_WARNING")
data class PillData(
        var saved: Boolean = false,
        var pillStartDay: Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
        var pillStartMonth: Int = Calendar.getInstance().get(Calendar.MONTH),
        var pillStartYear: Int = Calendar.getInstance().get(Calendar.YEAR),
        var type: Int = 0,
        var activeDays: Int = 21,
        var restDays: Int = 7,
        var placebo: Boolean = true,
        var reminder: Boolean = true,
        var reminderHour: Int = 9,
        var reminderMinute: Int = 0,
        var repeat: Int = 5
) : Parcelable {
    @SuppressLint("ParcelClassLoader")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PillData> = Creator()
    }

    class Creator : Parcelable.Creator<PillData> {
        override fun createFromParcel(parcel: Parcel): PillData {
            // The arguments are positional and match the writeToParcel order; any nonzero int
            // reads back as true.
            return PillData(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PillData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (saved) 1 else 0)
        dest.writeInt(pillStartDay)
        dest.writeInt(pillStartMonth)
        dest.writeInt(pillStartYear)
        dest.writeInt(type)
        dest.writeInt(activeDays)
        dest.writeInt(restDays)
        dest.writeInt(if (placebo) 1 else 0)
        dest.writeInt(if (reminder) 1 else 0)
        dest.writeInt(reminderHour)
        dest.writeInt(reminderMinute)
        dest.writeInt(repeat)
    }
}
