/*
 * A Realm record for one calendar day of pills, with the date split into year, month and day
 * integers. The companion converts between it and the PillDay model. In that conversion, the date
 * is rebuilt into a Calendar and a drawable icon is picked from the taken flag, the type and the
 * note. The id doubles as the unsaved marker that PillDayDBHelper checks before assigning a real
 * key.
 */
package tadpole.pillreminder.db

import io.realm.RealmModel
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Calendar

import tadpole.pillreminder.Constants
import tadpole.pillreminder.R
import tadpole.pillreminder.models.PillDay

@RealmClass
open class PillDayDB : RealmModel {

    //region constants
    companion object {
        // Primary field
        const val PRIMARY_KEY_FIELD = "id"
        /**
         * Marks a record with no key yet; PillDayDBHelper.savePillDay replaces it with the next
         * free id.
         */
        val NO_ID = -1

        // Fields
        const val PILL_DAY_YEAR_FIELD = "pillYear"
        const val PILL_DAY_MONTH_FIELD = "pillMonth"
        const val PILL_DAY_DAY_FIELD = "pillDay"
        const val PILL_DAY_NOTE_FIELD = "note"

        fun getPillDay(pillDayDB: PillDayDB): PillDay {
            // Only year, month and day are overwritten, so the returned Calendar keeps the current
            // time of day from the moment of the call.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, pillDayDB.pillYear)
            calendar.set(Calendar.MONTH, pillDayDB.pillMonth)
            calendar.set(Calendar.DAY_OF_MONTH, pillDayDB.pillDay)
            val icon: Int

            // A taken placebo with note "x" gives ic_placebo_taken_note, and one with an empty
            // note gives ic_placebo_taken. An untaken day shows no note variant even if it has a
            // note.
            when {
                pillDayDB.pillTaken -> {
                    icon = if (pillDayDB.pillType == Constants.PILL_TYPE_PLACEBO) {
                        if (pillDayDB.note.isNullOrEmpty())
                            R.drawable.ic_placebo_taken
                        else
                            R.drawable.ic_placebo_taken_note
                    } else {
                        if (pillDayDB.note.isNullOrEmpty())
                            R.drawable.ic_pill_taken
                        else
                            R.drawable.ic_pill_taken_note
                    }
                }
                pillDayDB.pillType == Constants.PILL_TYPE_PLACEBO -> icon = R.drawable.ic_placebo
                else -> icon = R.drawable.ic_pill
            }

            return PillDay(calendar,
                icon,
                pillDayDB.pillTaken,
                pillDayDB.pillType,
                pillDayDB.pillDayCount,
                pillDayDB.note,
                pillDayDB.id)
        }

        fun getPillDayDB(pillDay: PillDay): PillDayDB {
            val pillDayDB = PillDayDB()

            pillDayDB.id = pillDay.id
            pillDayDB.pillDay = pillDay.day[Calendar.DAY_OF_MONTH]
            // Calendar.MONTH is zero-based, so January is stored as 0, and queries on pillMonth
            // must pass the same zero-based value.
            pillDayDB.pillMonth = pillDay.day[Calendar.MONTH]
            pillDayDB.pillYear = pillDay.day[Calendar.YEAR]
            pillDayDB.pillTaken = pillDay.pillTaken
            pillDayDB.pillType = pillDay.pillType
            pillDayDB.pillDayCount = pillDay.pillDayCount
            pillDayDB.note = pillDay.note

            return pillDayDB
        }
    }
    //endregion

    //region model
    @PrimaryKey
    var id: Int = 0

    var pillYear: Int = 0
    var pillMonth: Int = 0
    var pillDay: Int = 0
    var pillTaken: Boolean = false
    var pillType: Int = 0
    var pillDayCount: Int = 0
    var note: String? = null

    /**
     * Every freshly built PillDayDB starts as unsaved, including the blank fallbacks in
     * PillDayDBHelper, which also have year, month and day 0 and pillTaken false.
     */
    init {
        id = NO_ID
    }
    //endregion
}
