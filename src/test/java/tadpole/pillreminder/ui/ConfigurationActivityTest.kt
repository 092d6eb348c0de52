/*
 * Drives the cycle configuration screen under Robolectric and checks what a save leaves behind.
 * Each test fills the two day-count fields with fill and taps save. It then reads the stored cycle
 * from PillDataHelper, the stored days from PillDayDBHelper and the next started activity from the
 * shadow. One test first picks a start date in the date dialog and expects a full cycle stored.
 * The other leaves active days empty and expects nothing stored or started.
 */
package tadpole.pillreminder.ui

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import tadpole.pillreminder.R
import tadpole.pillreminder.app
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.utils.PillDataHelper

@RunWith(RobolectricTestRunner::class)
class ConfigurationActivityTest {

    /**
     * JUnit creates a new test-class instance for each test, so every test gets its own activity,
     * already taken through setup() and opened with the first-time flag set to true.
     */
    private val activity = Robolectric.buildActivity(ConfigurationActivity::class.java,
            ConfigurationActivity.getCallingIntent(app, true)).setup().get()

    private fun fill(activeDays: String, restDays: String) {
        activity.findViewById<EditText>(R.id.activeDaysEditText).setText(activeDays)
        activity.findViewById<EditText>(R.id.restDaysEditText).setText(restDays)
    }

    @Test
    fun savingStoresTheCycleAndItsDaysThenOpensTheCalendar() {
        activity.findViewById<android.view.View>(R.id.startDateBt).performClick()
        // The start-date button must have shown a DatePickerDialog; the cast fails the test if the
        // latest dialog is of another kind.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2026, Calendar.NOVEMBER, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs pending main-looper work so that whatever the positive button posted is done before
        // the fields are filled and saved.
        shadowOf(Looper.getMainLooper()).idle()
        fill("21", "7")
        activity.findViewById<android.view.View>(R.id.saveBt).performClick()

        val pillData = PillDataHelper.getPillData(app)
        assertTrue(pillData.saved)
        // The month is the zero-based Calendar constant, so November is stored as 10.
        assertEquals(listOf(20, Calendar.NOVEMBER, 2026, 21, 7),
                listOf(pillData.pillStartDay, pillData.pillStartMonth, pillData.pillStartYear, pillData.activeDays, pillData.restDays))
        // 21 active plus 7 rest days make one 28-day cycle, and that many days are expected in the
        // database.
        assertEquals(28, PillDayDBHelper.getPillDayAllData().size)
        // Taking last() as the start day means the test expects the days listed from latest to
        // earliest, with 20 November counted as pill day 1.
        val firstDay = PillDayDBHelper.getPillDayAllData().last()
        assertEquals(listOf(20, Calendar.NOVEMBER, 1), listOf(firstDay.day[Calendar.DAY_OF_MONTH], firstDay.day[Calendar.MONTH], firstDay.pillDayCount))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyActiveDaysFieldSavesNothing() {
        fill("", "7")
        activity.findViewById<android.view.View>(R.id.saveBt).performClick()

        // With active days blank, a save must neither mark the data saved, nor write any day, nor
        // leave the screen.
        assertFalse(PillDataHelper.getPillData(app).saved)
        assertEquals(0, PillDayDBHelper.getPillDayAllData().size)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
