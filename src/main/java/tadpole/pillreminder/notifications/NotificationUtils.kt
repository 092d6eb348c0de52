/*
 * Schedules the app's alarms with AlarmManager; each alarm later wakes AlarmReceiver or
 * BootAndUpdatesBroadcastReceiver. programNotification builds the AlarmReceiver alarms and carries
 * the alarm type and time as extras. checkNextNotificationAndProgram picks the next reminder time
 * from a pill record, and programEverydaySecurityChecker sets a daily repeating alarm. Each alarm
 * type uses its own constant as the PendingIntent request code, so scheduling a type again
 * replaces its pending alarm rather than adding one.
 */
package tadpole.pillreminder.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import java.util.Calendar
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.receivers.BootAndUpdatesBroadcastReceiver

class NotificationUtils {

    companion object {
        // Notification types
        const val PILL_REMINDER = 2434
        const val PILL_REPEAT_REMINDER = 9585
        const val SECURITY_CHECKER = 3848

        // Keys
        const val REASON_KEY = "reason"
        const val TIMESTAMP_KEY = "timestamp"
    }

    fun programNotification(timeInMilliSeconds: Long, context: Context, notificationType: Int) {
        // A time of zero or less schedules nothing.
        if (timeInMilliSeconds > 0) {
            // Raise alarm manager
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Creating Intent
            val alarmIntent = Intent(context.applicationContext, AlarmReceiver::class.java)
            alarmIntent.putExtra(REASON_KEY, notificationType)
            alarmIntent.putExtra(TIMESTAMP_KEY, timeInMilliSeconds)
            // Creating Pending Intent
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            // The request code is the notification type, so a PILL_REMINDER and a
            // PILL_REPEAT_REMINDER can be pending at the same time. Scheduling either type again
            // replaces that type's earlier alarm.
            val pi = PendingIntent.getBroadcast(context, notificationType, alarmIntent, flags)
            // setExactAndAllowWhileIdle exists from API 23 and lets the alarm fire in Doze; older
            // versions use setExact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On API 31 and later, without exact-alarm permission the alarm is set inexact.
                    if (am.canScheduleExactAlarms()) {
                        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pi)
                    } else {
                        am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pi)
                    }
                } else {
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pi)
                }
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP, timeInMilliSeconds, pi)
            }
        }
    }

    fun programEverydaySecurityChecker(context: Context) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context.applicationContext, BootAndUpdatesBroadcastReceiver::class.java)
        alarmIntent.action = "tadpole.pillreminder.SECURITY_ALARM_CHECKER"
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        val pi = PendingIntent.getBroadcast(context, SECURITY_CHECKER, alarmIntent, flags)
        // The first run is one minute from now, then every INTERVAL_DAY. setRepeating is inexact
        // from API 19, so the daily firing time may drift.
        am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000 * 60, AlarmManager.INTERVAL_DAY, pi)
    }

    fun checkNextNotificationAndProgram(context: Context, reminderHour: Int, reminderMinute: Int, pillDay: PillDay) {
        // Pill not taken yet today
        if (!pillDay.pillTaken) {

            // Only HOUR_OF_DAY and MINUTE are set, so the target keeps today's date and the
            // current seconds. For example, with a reminder at 08:30, calling this at 07:10
            // schedules today at 08:30, and calling it at 09:00 schedules 09:05.
            val currentTime = Calendar.getInstance()
            val mTargetTime = Calendar.getInstance()
            mTargetTime.set(Calendar.HOUR_OF_DAY, reminderHour)
            mTargetTime.set(Calendar.MINUTE, reminderMinute)

            // Target is still ahead
            if (currentTime.timeInMillis - mTargetTime.timeInMillis < 0) {
                Log.e("NotificationUtils", "checkNextNotificationAndProgram -> Pill reminder on normal time")
                programNotification(mTargetTime.timeInMillis, context, PILL_REMINDER)
            } else {
                Log.e("NotificationUtils", "checkNextNotificationAndProgram -> Pill reminder in 5 minutes")
                // Past, we set delay for 5 minutes
                currentTime.add(Calendar.MINUTE, 5)
                programNotification(currentTime.timeInMillis, context, PILL_REMINDER)
            }
        } else {
            Log.e("NotificationUtils", "checkNextNotificationAndProgram -> Pill reminder for tomorrow")
            // Add one day
            val day = pillDay.day.clone() as Calendar
            day.add(Calendar.DAY_OF_YEAR, 1)
            day.set(Calendar.HOUR_OF_DAY, reminderHour)
            day.set(Calendar.MINUTE, reminderMinute)
            programNotification(day.timeInMillis, context, PILL_REMINDER)
        }
    }
}
