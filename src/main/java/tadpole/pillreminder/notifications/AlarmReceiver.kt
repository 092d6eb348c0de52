/*
 * Handles every alarm scheduled through NotificationUtils.programNotification. It reads the reason
 * extra, loads the reminder settings and the current day's pill record, and reschedules the
 * following alarms. Only after that does it hand off to NotificationService to show a
 * notification. Scheduling runs before the notification checks, so the chain of alarms continues
 * even when no notification is shown.
 */
package tadpole.pillreminder.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.Calendar
import tadpole.pillreminder.Constants
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.utils.PillDataHelper

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.e("AlarmReceiver", "onReceive pill alarm 1")

        // Get data
        val reason = intent.getIntExtra(NotificationUtils.REASON_KEY, -1)
        val settings = PillDataHelper.getPillData(context)
        val currentTime = Calendar.getInstance()
        val pillDay = PillDayDBHelper.getPillDayByDay(currentTime)

        // Program the next pill reminder for tomorrow
        if (reason == NotificationUtils.PILL_REMINDER) {
            // Cloning leaves the stored pillDay.day untouched. For example, a reminder at 08:30 on
            // day D gives D+1 at 08:30, with seconds and milliseconds carried over from
            // pillDay.day.
            val day = pillDay.day.clone() as Calendar
            day.add(Calendar.DAY_OF_YEAR, 1)
            day.set(Calendar.HOUR_OF_DAY, settings.reminderHour)
            day.set(Calendar.MINUTE, settings.reminderMinute)
            Log.e("AlarmReceiver", ">>> PILL_REMINDER timeinMillis = " + day.timeInMillis)
            NotificationUtils().programNotification(day.timeInMillis, context, NotificationUtils.PILL_REMINDER)
        }

        // Program a repeat reminder if repeats are enabled and the pill is not taken yet
        if (settings.repeat > 0 && !pillDay.pillTaken) {
            // settings.repeat is minutes from now: repeat = 15 at 10:00 queues
            // PILL_REPEAT_REMINDER for 10:15. This runs for any reason, so each repeat alarm that
            // fires while the pill is untaken queues the next one.
            val checkReminder = Calendar.getInstance()
            checkReminder.add(Calendar.MINUTE, settings.repeat)
            NotificationUtils().programNotification(checkReminder.timeInMillis, context, NotificationUtils.PILL_REPEAT_REMINDER)
        }

        // We create notification
        Log.e("AlarmReceiver", "onReceive pill alarm 2")
        if (reason == NotificationUtils.PILL_REMINDER || reason == NotificationUtils.PILL_REPEAT_REMINDER) {
            Log.e("AlarmReceiver", "onReceive pill alarm 3")
            if (settings.reminder) {
                Log.e("AlarmReceiver", "onReceive pill alarm 4")
                if (!pillDay.pillTaken) {
                    Log.e("AlarmReceiver", "onReceive pill alarm 5")
                    // Placebo days only when placebo reminders are enabled, pill days always
                    if (pillDay.pillType == Constants.PILL_TYPE_PLACEBO && settings.placebo || pillDay.pillType == Constants.PILL_TYPE_PILL) {
                        Log.e("AlarmReceiver", "onReceive pill alarm 6")
                        createNotification(context, reason, intent.getLongExtra(NotificationUtils.TIMESTAMP_KEY, 0L))
                    }
                }
            }
        }
    }

    /**
     * Forwards the reason and the fired alarm's timestamp to NotificationService, which drops the
     * work unless both are positive. The 0L default used in onReceive therefore suppresses the
     * notification.
     */
    private fun createNotification(context: Context, reason: Int, timestamp: Long) {
        // Creating Intent for Notification Service
        val notificationService = Intent()
        notificationService.putExtra(NotificationUtils.REASON_KEY, reason)
        notificationService.putExtra(NotificationUtils.TIMESTAMP_KEY, timestamp)
        NotificationService.enqueueWork(context, notificationService)
    }
}
