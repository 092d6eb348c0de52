/*
 * Edits the cycle settings in a working PillData copy, filled from storage in onCreate and changed
 * in memory by the date and time pickers. On save it validates the active days, reads the
 * remaining fields from the form and stores the copy. It then compares the stored cycle fields
 * with the values read before storing to decide whether to rebuild the pill-day table. Nothing is
 * written before save, and closing the screen without saving leaves storage unchanged.
 */
package tadpole.pillreminder.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import com.reticode.framework.ads.AdsHelper
import com.reticode.framework.ui.BannerActivity
import com.reticode.framework.utils.SnackbarHelper

import java.text.DateFormat
import java.util.Calendar

import tadpole.pillreminder.Constants
import tadpole.pillreminder.R
import tadpole.pillreminder.databinding.ActivityConfigurationBinding
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillData
import tadpole.pillreminder.notifications.NotificationUtils
import tadpole.pillreminder.utils.PillDataHelper

/**
 * Sets up the cycle: start date, active and rest days, type, reminders. Saving rebuilds the pill
 * days when the cycle changed, programs the reminder and opens the calendar.
 */
class ConfigurationActivity : BannerActivity<ActivityConfigurationBinding>() {

    /**
     * Shared by the picker callbacks, the display helpers and save; only save persists it.
     */
    private lateinit var pillData: PillData

    override fun getScreenName() = "ConfigurationScreen"
    override fun getBannerUnitId(): Array<String> = AdsHelper.getAdUnitId(this, Constants.CONFIGURATION_BANNER_ID, false)
    override fun getBindingInflater(): (LayoutInflater) -> ActivityConfigurationBinding = ActivityConfigurationBinding::inflate
    override fun getChildDirectedBanner() = false

    // On first run there is no screen to go back to.
    override fun hasBackToolbarButton() = !intent.getBooleanExtra(FIRST_TIME_KEY, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pillData = PillDataHelper.getPillData(this)
        binding.activeDaysEditText.setText(pillData.activeDays.toString())
        binding.restDaysEditText.setText(pillData.restDays.toString())
        // The stored type is used as the spinner position, and save stores selectedItemPosition
        // back, so type values must stay in the same order as the spinner entries.
        binding.typeSpinner.setSelection(pillData.type)
        binding.placeboCheckBox.isChecked = pillData.placebo
        binding.reminderCheckBox.isChecked = pillData.reminder
        binding.repeatEditText.setText(pillData.repeat.toString())
        showStartDate()
        showReminderTime()

        binding.startDateBt.setOnClickListener {
            // The picker's month is zero-based like Calendar's, so it is stored and passed back to
            // startDate and the picker without conversion.
            DatePickerDialog(this, { _, year, month, day ->
                pillData.pillStartYear = year
                pillData.pillStartMonth = month
                pillData.pillStartDay = day
                showStartDate()
            }, pillData.pillStartYear, pillData.pillStartMonth, pillData.pillStartDay).show()
        }
        binding.reminderTimeBt.setOnClickListener {
            // true selects the 24-hour picker, which matches the HH:mm text from showReminderTime.
            TimePickerDialog(this, { _, hour, minute ->
                pillData.reminderHour = hour
                pillData.reminderMinute = minute
                showReminderTime()
            }, pillData.reminderHour, pillData.reminderMinute, true).show()
        }
        binding.saveBt.setOnClickListener { save() }
    }

    private fun startDate(): Calendar {
        val calendar = Calendar.getInstance()
        // Sets only year, month and day; hour, minute, second and millisecond keep the current
        // time of day.
        calendar.set(pillData.pillStartYear, pillData.pillStartMonth, pillData.pillStartDay)
        return calendar
    }

    private fun showStartDate() {
        binding.startDateBt.text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(startDate().time)
    }

    private fun showReminderTime() {
        // Zero-padded 24-hour text: hour 8 and minute 5 show as "08:05".
        binding.reminderTimeBt.text = String.format("%02d:%02d", pillData.reminderHour, pillData.reminderMinute)
    }

    private fun save() {
        // Empty or non-numeric text gives null, then 0, which the check below rejects. "21" is
        // saved as 21, while "" or "abc" shows the error and saves nothing.
        val activeDays = binding.activeDaysEditText.text.toString().toIntOrNull() ?: 0
        if (activeDays <= 0) {
            SnackbarHelper.showErrorMessage(this, R.string.active_days_required)
            return
        }
        pillData.activeDays = activeDays
        // Rest days and repeat get no range check: empty or non-numeric text is stored as 0.
        pillData.restDays = binding.restDaysEditText.text.toString().toIntOrNull() ?: 0
        pillData.type = binding.typeSpinner.selectedItemPosition
        pillData.placebo = binding.placeboCheckBox.isChecked
        pillData.reminder = binding.reminderCheckBox.isChecked
        pillData.repeat = binding.repeatEditText.text.toString().toIntOrNull() ?: 0

        // Read before savePillData, so it still holds the old settings to compare with.
        val previous = PillDataHelper.getPillData(this)
        PillDataHelper.savePillData(pillData, this)

        // Only the start date and the active and rest day counts count as a cycle change; changes
        // to type, placebo, reminder or repeat keep the existing pill days.
        val cycleChanged = previous.pillStartDay != pillData.pillStartDay || previous.pillStartMonth != pillData.pillStartMonth ||
                previous.pillStartYear != pillData.pillStartYear || previous.activeDays != pillData.activeDays ||
                previous.restDays != pillData.restDays
        // Also rebuilds when no pill day is stored yet, such as a first save that keeps the
        // default values.
        if (cycleChanged || PillDayDBHelper.getLastPillDay() == null) {
            // Old days are cleared before the new blister is written, so no days from the previous
            // cycle remain.
            PillDayDBHelper.clearData()
            PillDataHelper.createNextBlisterData(startDate(), pillData)
        }

        if (pillData.reminder) {
            // Looked up after any rebuild above, so today's day reflects the new cycle.
            val today = PillDayDBHelper.getPillDayByDay(Calendar.getInstance())
            NotificationUtils().checkNextNotificationAndProgram(this, pillData.reminderHour, pillData.reminderMinute, today)
        }

        // With CLEAR_TOP, an existing calendar screen in the task has the screens above it closed
        // and is reused instead of stacking a second one; finish also removes this screen.
        startActivity(MainActivity.getCallingIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    companion object {
        const val FIRST_TIME_KEY = "first_time_key"

        /**
         * firstTime true hides the toolbar back button through hasBackToolbarButton.
         */
        fun getCallingIntent(context: Context, firstTime: Boolean): Intent {
            val intent = Intent(context, ConfigurationActivity::class.java)
            intent.putExtra(FIRST_TIME_KEY, firstTime)
            return intent
        }
    }
}
