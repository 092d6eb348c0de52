/*
 * Checks under Robolectric how PillDataHelper.createNextBlisterData lays out one blister in the
 * pill-day store. It also checks how taking pills and adding notes change each day's icon and the
 * notes list. The first test traces a 21 + 7 cycle across a month boundary. The second uses a 2 +
 * 1 cycle with one note and then deletes that note.
 */
package tadpole.pillreminder

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillData
import tadpole.pillreminder.utils.PillDataHelper

@RunWith(RobolectricTestRunner::class)
class PillDataHelperTest {

    /**
     * The year is fixed so month lengths, and with them the March and April split, do not depend
     * on when the test runs.
     */
    private fun date(month: Int, day: Int): Calendar = Calendar.getInstance().apply { set(2026, month, day) }

    @Test
    fun createNextBlisterDataStoresActiveThenRestDays() {
        // 21 + 7 = 28 stored days from March 10: active days run March 10 to 30, and rest days run
        // March 31 to April 6.
        PillDataHelper.createNextBlisterData(date(Calendar.MARCH, 10), PillData(activeDays = 21, restDays = 7))

        assertEquals(28, PillDayDBHelper.getPillDayAllData().size)
        val firstDay = PillDayDBHelper.getPillDayByDay(date(Calendar.MARCH, 10))
        assertEquals(Constants.PILL_TYPE_PILL, firstDay.pillType)
        assertEquals(R.drawable.ic_pill, firstDay.drawable)
        assertEquals(1, firstDay.pillDayCount)
        // March 10 + 21 days is the first rest day; its count starts again at 1, so counts number
        // days within each phase.
        val firstRestDay = PillDayDBHelper.getPillDayByDay(date(Calendar.MARCH, 31))
        assertEquals(Constants.PILL_TYPE_PLACEBO, firstRestDay.pillType)
        assertEquals(R.drawable.ic_placebo, firstRestDay.drawable)
        assertEquals(1, firstRestDay.pillDayCount)
        // March 10 to 31 is 22 days; the remaining 6 fall on April 1 to 6.
        assertEquals(22, PillDayDBHelper.getMonthPillDaysData(Calendar.MARCH, 2026).size)
        assertEquals(6, PillDayDBHelper.getMonthPillDaysData(Calendar.APRIL, 2026).size)
        // The last stored day is the seventh rest day, April 6.
        assertEquals(7, PillDayDBHelper.getLastPillDay()!!.pillDayCount)
    }

    @Test
    fun takenDaysGetTheirIconsAndOnlyNonEmptyNotesAreListed() {
        // Asserts that the test starts with no pill day stored.
        assertNull(PillDayDBHelper.getLastPillDay())
        PillDataHelper.createNextBlisterData(date(Calendar.MARCH, 10), PillData(activeDays = 2, restDays = 1))

        markTaken(date(Calendar.MARCH, 10), "headache")
        // March 12 is the only rest day of the 2 + 1 cycle, marked taken without a note.
        markTaken(date(Calendar.MARCH, 12))

        assertEquals(3, PillDayDBHelper.getPillDayAllData().size)
        assertEquals(R.drawable.ic_pill_taken_note, PillDayDBHelper.getPillDayByDay(date(Calendar.MARCH, 10)).drawable)
        assertEquals(R.drawable.ic_placebo_taken, PillDayDBHelper.getPillDayByDay(date(Calendar.MARCH, 12)).drawable)
        assertEquals(listOf("headache"), PillDayDBHelper.getPillDaysWithNote().map { it.note })

        // Deleting the note leaves the day taken: it leaves the notes list and its icon falls back
        // to the plain taken-pill one.
        PillDayDBHelper.deletePillDayNote(PillDayDBHelper.getPillDaysWithNote()[0])
        assertEquals(0, PillDayDBHelper.getPillDaysWithNote().size)
        assertEquals(R.drawable.ic_pill_taken, PillDayDBHelper.getPillDayByDay(date(Calendar.MARCH, 10)).drawable)
    }
}
