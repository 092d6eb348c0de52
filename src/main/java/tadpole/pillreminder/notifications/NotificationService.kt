/*
 * Builds and posts the pill reminder notification as JobIntentService work queued by
 * AlarmReceiver. onHandleWork first makes sure the notification channel exists, then validates the
 * reason and timestamp extras. It loads the current day's pill record and builds a tap target that
 * opens PillTakenActivity on top of its parent stack. The notification is always posted under one
 * fixed id, so a newer reminder replaces any that is still shown instead of stacking.
 */
package tadpole.pillreminder.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.TaskStackBuilder
import java.util.Calendar
import tadpole.pillreminder.R
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.ui.PillTakenActivity

class NotificationService : JobIntentService() {

    companion object {
        /**
         * JobIntentService expects every enqueue for the same service class to use the same job
         * id.
         */
        private const val JOB_ID = 1

        fun enqueueWork(context: Context, work: Intent) {
            enqueueWork(
                    context,
                    NotificationService::class.java,
                    JOB_ID,
                    work
            )
        }
    }

    private lateinit var mNotification: Notification
    /**
     * Fixed id passed to notify, so each reminder replaces the previous one rather than adding
     * another.
     */
    private val mNotificationId = 1000

    /**
     * Channels exist only from API 26, so on older versions this does nothing and the builder sets
     * priority and sound instead. Creating a channel with an id that already exists keeps the
     * user's settings for it, so calling this for every work item does not reset them.
     */
    private fun createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.pill_reminder_notifications_channel_name)
            val description = getString(R.string.notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(getString(R.string.pill_reminder_notifications_channel_id), name, importance)
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.enableLights(true)
            channel.lightColor = Color.parseColor("#e8334a")
            channel.description = description
            // Public visibility shows the full reminder text on the lock screen.
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Register the channel with the system
            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Init channel
        createChannel()

        // Parse incoming intent
        var timestamp: Long = 0
        var reason = -1
        // Missing extras leave timestamp 0 and reason -1, which the check below rejects.
        if (intent.extras != null) {
            timestamp = intent.extras!!.getLong(NotificationUtils.TIMESTAMP_KEY)
            reason = intent.extras!!.getInt(NotificationUtils.REASON_KEY)
        }

        // check for incoming data
        if (timestamp > 0 && reason > 0) {
            val currentTime = Calendar.getInstance()
            val pillDay = PillDayDBHelper.getPillDayByDay(currentTime)

            // Create intents
            val resultIntent = PillTakenActivity.getCallingIntent(applicationContext, pillDay)
            val title: String
            val message: String
            // Any other reason, such as SECURITY_CHECKER, falls back to the app name as both title
            // and message.
            if (reason == NotificationUtils.PILL_REMINDER || reason == NotificationUtils.PILL_REPEAT_REMINDER) {
                title = getString(R.string.pill_reminder)
                message = getString(R.string.pill_reminder_notif_message)
            } else {
                title = getString(R.string.app_name)
                message = getString(R.string.app_name)
            }

            // Add extra data
            resultIntent.putExtra("title", title)
            resultIntent.putExtra("message", message)
            resultIntent.putExtra("notification", true)
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // addParentStack puts PillTakenActivity's declared parents before resultIntent, so
            // back navigation from the activity follows them.
            val stackBuilder: TaskStackBuilder = TaskStackBuilder.create(this).apply {
                addParentStack(PillTakenActivity::class.java)
                addNextIntent(resultIntent)
            }
            // FLAG_IMMUTABLE exists only from API 23. FLAG_CANCEL_CURRENT drops any earlier
            // PendingIntent with request code 0, so the tap target carries the latest extras.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            val resultPendingIntent: PendingIntent? = stackBuilder.getPendingIntent(0, flags)

            val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Build notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotification = Notification.Builder(this, getString(R.string.pill_reminder_notifications_channel_id))
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setStyle(Notification.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .build()

            } else {
                mNotification = Notification.Builder(this)
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(R.drawable.ic_stat_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentTitle(title)
                        .setStyle(Notification.BigTextStyle().bigText(message))
                        .setSound(alarmSound)
                        .setContentText(message)
                        .build()
            }

            // Create notification manager
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Notify notification
            notificationManager.notify(mNotificationId, mNotification)
        }
    }
}
