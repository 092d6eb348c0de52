/*
 * Drives the reminder chain under Robolectric and reads the shadow alarm, job and notification
 * managers. A saved cycle plus the security-check broadcast, or boot, should leave one pending
 * reminder alarm. AlarmReceiver handling a reminder on a day whose pill is due programs a repeat
 * alarm and queues one job. The notification service then posts a notification that opens the take
 * screen. Before each test, setUp grants exact alarms and clears JobIntentService's static state.
 */
package tadpole.pillreminder.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.JobIntentService
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import tadpole.pillreminder.R
import tadpole.pillreminder.app
import tadpole.pillreminder.daysFromToday
import tadpole.pillreminder.markTaken
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.receivers.BootAndUpdatesBroadcastReceiver
import tadpole.pillreminder.saveCycle
import tadpole.pillreminder.ui.PillTakenActivity
import tadpole.pillreminder.ui.MainActivity

@RunWith(RobolectricTestRunner::class)
class RemindersTest {

    /**
     * These getters read the shadows on every access, so each assertion sees the alarms, jobs and
     * notifications present at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
    private val jobs get() = (app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** The reasons of the pending alarms that AlarmReceiver will get. */
    private fun alarmReasons() = alarms.mapNotNull { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == AlarmReceiver::class.java.name }
            .map { it.getIntExtra(NotificationUtils.REASON_KEY, -1) }

    /**
     * Runs before each test; withoutExactAlarmsTheReminderIsStillProgrammed overrides the
     * permission afterwards.
     */
    @Before
    fun setUp() {
        // The user has granted "Alarms & reminders".
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // JobIntentService keeps each service's JobScheduler in a static map; a new test has a new one.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun securityCheckAndBootProgramTheNextReminder() {
        // Started three days ago, today is the fourth active day of a 21 + 7 cycle, so a pill is
        // due.
        saveCycle(daysFromToday(-3))

        // Setting the package lets the manifest receiver get the action; idling the main looper
        // delivers the broadcast.
        app.sendBroadcast(Intent("tadpole.pillreminder.SECURITY_ALARM_CHECKER").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one alarm for AlarmReceiver: the next reminder, with no repeat yet.
        assertEquals(listOf(NotificationUtils.PILL_REMINDER), alarmReasons())

        // Called directly with the boot action, which also programs the daily check: exactly one
        // alarm targets this receiver, and it carries the checker action.
        BootAndUpdatesBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val securityCheck = alarms.mapNotNull { shadowOf(it.operation).savedIntent }
                .single { it.component?.className == BootAndUpdatesBroadcastReceiver::class.java.name }
        assertEquals("tadpole.pillreminder.SECURITY_ALARM_CHECKER", securityCheck.action)
    }

    @Test
    fun withoutExactAlarmsTheReminderIsStillProgrammed() {
        // Exact alarms denied; the test still expects the same single reminder alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        saveCycle(daysFromToday(-3))

        app.sendBroadcast(Intent("tadpole.pillreminder.SECURITY_ALARM_CHECKER").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(NotificationUtils.PILL_REMINDER), alarmReasons())
    }

    @Test
    fun calendarProgramsTheDailySecurityCheck() {
        // Just creating and showing the calendar, with no saved cycle, must program the check; the
        // count of 1 also rules out a duplicate.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertEquals(1, alarms.count { shadowOf(it.operation).savedIntent.component?.className == BootAndUpdatesBroadcastReceiver::class.java.name })
    }

    /**
     * Built fresh on each call, so every delivery carries the current time.
     */
    private fun reminderIntent() = Intent().putExtra(NotificationUtils.REASON_KEY, NotificationUtils.PILL_REMINDER)
            .putExtra(NotificationUtils.TIMESTAMP_KEY, System.currentTimeMillis())

    @Test
    fun reminderOnAnUntakenDayNotifiesAndOpensTheTakeScreen() {
        saveCycle(daysFromToday(-3))

        AlarmReceiver().onReceive(app, reminderIntent())
        // On an untaken active day, both the next reminder and a repeat reminder are pending.
        assertEquals(setOf(NotificationUtils.PILL_REMINDER, NotificationUtils.PILL_REPEAT_REMINDER), alarmReasons().toSet())
        // The notification work is queued as one job instead of being posted at once.
        assertEquals(1, jobs.size)

        // The queued work, as JobScheduler would hand it to the service.
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // onHandleWork is not public, so it is invoked by reflection with the same extras the job
        // would carry.
        NotificationService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }.invoke(service, reminderIntent())

        val notification = notifications.single()
        assertEquals(app.getString(R.string.pill_reminder), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.pill_reminder_notif_message), notification.extras.getString(Notification.EXTRA_TEXT))
        // The last intent saved for the content PendingIntent is the one a tap would launch.
        val opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(PillTakenActivity::class.java.name, opened.component!!.className)
        val pillDay = opened.getParcelableExtra<PillDay>(PillTakenActivity.PILL_DAY_KEY)!!
        // The day passed to the take screen is today; only the day of year is compared.
        assertEquals(daysFromToday(0)[Calendar.DAY_OF_YEAR], pillDay.day[Calendar.DAY_OF_YEAR])
    }

    @Test
    fun noReminderForATakenPillOrAPlaceboDayWithoutPlaceboReminders() {
        saveCycle(daysFromToday(-3))
        // With today taken, no job is queued and only the next regular reminder remains, with no
        // repeat.
        markTaken(daysFromToday(0))
        AlarmReceiver().onReceive(app, reminderIntent())
        assertEquals(0, jobs.size)
        assertEquals(listOf(NotificationUtils.PILL_REMINDER), alarmReasons())

        // Clears the stored pill days so the next saveCycle can store a fresh blister; saveCycle
        // also overwrites the settings.
        PillDayDBHelper.clearData()
        // A start 22 days ago makes today index 22, the second rest day (active days are indexes 0
        // to 20); with placebo reminders off, nothing is queued.
        saveCycle(daysFromToday(-22), placebo = false)
        AlarmReceiver().onReceive(app, reminderIntent())
        assertEquals(0, jobs.size)

        PillDayDBHelper.clearData()
        saveCycle(daysFromToday(-22), placebo = true)
        AlarmReceiver().onReceive(app, reminderIntent())
        // The same rest day with placebo reminders on queues exactly one job.
        assertEquals(1, jobs.size)
    }
}
