package tadpole.pillreminder.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.Calendar

import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.notifications.NotificationUtils
import tadpole.pillreminder.utils.PillDataHelper

/**
 * On boot, on app update and on the daily security alarm, programs the next pill reminder.
 */
class BootAndUpdatesBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Alarms do not survive a reboot, so the daily check is programmed again.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            NotificationUtils().programEverydaySecurityChecker(context)
        }

        val pillData = PillDataHelper.getPillData(context)
        if (pillData.saved && pillData.reminder) {
            val today = PillDayDBHelper.getPillDayByDay(Calendar.getInstance())
            NotificationUtils().checkNextNotificationAndProgram(context, pillData.reminderHour, pillData.reminderMinute, today)
        }
    }
}
