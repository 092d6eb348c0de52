/*
 * Shows the pill calendar and routes taps on its days to the screens for recording a pill, reading
 * a note or a short toast. MainPresenter loads month events and calls back through the MainView
 * methods: showLoading, hideLoading, showEvents and showError. showEvents asks the presenter to
 * create the next blister data, but only once until the flag is reset by a forward page change.
 * Opening a note may first show an interstitial, chosen by a counter that grows on each note tap.
 * The presenter must be attached before any load call so that its results reach this view.
 */
package tadpole.pillreminder.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.applandeo.materialcalendarview.EventDay
import com.applandeo.materialcalendarview.listeners.OnCalendarPageChangeListener
import com.applandeo.materialcalendarview.listeners.OnDayClickListener
import com.reticode.autopromo.AutoPromoBuilder
import com.reticode.framework.ads.AdsHelper
import com.reticode.framework.executors.JobExecutor
import com.reticode.framework.executors.UIThread
import com.reticode.framework.ui.InterstitialBannerActivity
import com.reticode.framework.utils.SnackbarHelper

import tadpole.pillreminder.Constants
import tadpole.pillreminder.R
import tadpole.pillreminder.databinding.ActivityMainBinding
import tadpole.pillreminder.interactors.CreateNextBlisterDataInteractorImpl
import tadpole.pillreminder.interactors.GetMonthEventsImpl
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.notifications.NotificationUtils
import tadpole.pillreminder.ui.presenters.MainPresenter
import tadpole.pillreminder.ui.views.MainView

class MainActivity : InterstitialBannerActivity<ActivityMainBinding>(), MainView {

    private lateinit var presenter: MainPresenter
    /**
     * Counts note openings, and checkInterstitialConst shows an interstitial whenever the counter
     * is a multiple of the configured constant.
     */
    private var adCounter = 0
    /**
     * Set just before checkInterstitialConst so that showNextScreen knows which day's note to
     * open.
     */
    private var selectedPillDay: PillDay? = null
    /**
     * Guards showEvents so that blister creation is requested only once per load, and forward
     * paging clears it.
     */
    private var createdBlisterDataFirstTime = false

    override fun getScreenName() = "MainScreen"
    override fun getBannerUnitId(): Array<String> = AdsHelper.getAdUnitId(this@MainActivity, Constants.MAIN_BANNER_ID, false)

    override fun getBindingInflater(): (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    override fun getInterstitialUnitId(): Array<String> = AdsHelper.getAdUnitId(this@MainActivity, Constants.CALENDAR_DETAIL_INTERSTITIAL_ID, false)
    override fun isInterstitialActivated() = AdsHelper.showInterstitial(this@MainActivity, Constants.SHOW_CALENDAR_DETAIL_INTERSTITIAL)

    override fun initUi() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        NotificationUtils().programEverydaySecurityChecker(this)

        // With a constant of 5, a shown splash interstitial starts the counter at 4, so the first
        // note tap skips the ad (4 % 5 != 0) and the second shows it. Without the splash ad the
        // counter starts at 5, so the first tap shows one.
        adCounter = if (AdsHelper.showInterstitial(this@MainActivity, Constants.SHOW_SPLASH_INTERSTITIAL)) AdsHelper.getInterstitialConst(this@MainActivity, Constants.SHOW_CALENDAR_DETAIL_INTERSTITIAL_CONST) - 1 else AdsHelper.getInterstitialConst(this@MainActivity, Constants.SHOW_CALENDAR_DETAIL_INTERSTITIAL_CONST)

        // Promo dialog failures are logged and swallowed so they cannot abort onCreate.
        try {
            AutoPromoBuilder.showPromoDialog(this, supportFragmentManager, Constants.AUTOPROMO_DIALOG_COUNT)
        } catch (e: Exception) {
            Log.e("MainActivity", "Autopromo error", e)
        }

        presenter = MainPresenter(
                CreateNextBlisterDataInteractorImpl(JobExecutor.getInstance(), UIThread.getInstance()),
                GetMonthEventsImpl(JobExecutor.getInstance(), UIThread.getInstance())
        )
        presenter.attachView(this)

        binding.mainContent.configBt.setOnClickListener { startActivity(ConfigurationActivity.getCallingIntent(this@MainActivity, false)) }
        binding.mainContent.notesBt.setOnClickListener { startActivity(NotesActivity.getCallingIntent(this@MainActivity)) }

        // The first load of the visible month, and its showEvents callback also triggers the
        // one-time blister data creation.
        presenter.loadCurrentMonthEvents(binding.mainContent.calendarView.currentPageDate)

        binding.mainContent.calendarView.setOnDayClickListener(object : OnDayClickListener {
            override fun onDayClick(eventDay: EventDay) {
                (eventDay as? PillDay)?.let { pillDay ->
                    val currentCalendar = eventDay.getCalendar()
                    // Today is checked first because today's timestamp would also pass the
                    // past-day test below, and an untaken pill today goes straight to recording.
                    if (DateUtils.isToday(currentCalendar.timeInMillis) && !pillDay.pillTaken) {
                        startActivityForResult(PillTakenActivity.getCallingIntent(this@MainActivity, pillDay), PILL_TAKEN_REQUEST_CODE)
                    } else if (System.currentTimeMillis() - currentCalendar.timeInMillis > 0) {
                        if (pillDay.pillTaken) {
                            // Only a non-empty note opens NoteActivity, while a taken day without
                            // one just gets an informational dialog.
                            if (pillDay.note != null && pillDay.note!!.isNotEmpty()) {
                                selectedPillDay = pillDay
                                checkInterstitialConst()
                            }else{
                                val noNoteDialog = AlertDialog.Builder(this@MainActivity)
                                noNoteDialog.setTitle(R.string.pill_was_taken)
                                noNoteDialog.setMessage(R.string.no_note_for_day)
                                noNoteDialog.setPositiveButton(R.string.ok, null)
                                val dialog = noNoteDialog.create()
                                dialog.show()
                            }
                        } else {
                            // Past untaken days can still be recorded afterwards through the same
                            // result flow as today.
                            startActivityForResult(PillTakenActivity.getCallingIntent(this@MainActivity, pillDay), PILL_TAKEN_REQUEST_CODE)
                        }
                    } else {
                        Log.e("MainActivity", "future")
                        // Future days only show a toast, which tells a placebo day from a pill day.
                        if (pillDay.pillType == Constants.PILL_TYPE_PLACEBO) {
                            Toast.makeText(this@MainActivity, R.string.placebo_day, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(this@MainActivity, R.string.pill_day, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })

        binding.mainContent.calendarView.setOnForwardPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                // Clearing the flag lets the next showEvents call request blister creation again
                // for the newly shown page.
                createdBlisterDataFirstTime = false
                Log.e("MainActivity", "setOnForwardPageChangeListener")
                presenter.createNextBlisterDataIfNeeded(binding.mainContent.calendarView.currentPageDate, this@MainActivity)
            }
        })

        binding.mainContent.calendarView.setOnPreviousPageChangeListener(object : OnCalendarPageChangeListener {
            override fun onChange() {
                Log.e("MainActivity", "setOnPreviousPageChangeListener")
                // Backward paging only reloads events and leaves the flag alone, so it does not
                // trigger blister creation by itself.
                presenter.loadCurrentMonthEvents(binding.mainContent.calendarView.currentPageDate)
            }
        })
    }

    private fun checkInterstitialConst() {
        // A configured constant of zero would make this modulo throw ArithmeticException.
        if (adCounter % AdsHelper.getInterstitialConst(this@MainActivity, Constants.SHOW_CALENDAR_DETAIL_INTERSTITIAL_CONST) == 0) {
            showInterstitial()
        } else {
            showNextScreen()
        }
        // The counter grows whether or not an ad was shown, which spaces ads every constant-th
        // note tap.
        adCounter++
    }

    override fun showNextScreen() {
        // Does nothing when no day has been selected.
        selectedPillDay?.let { pillDay ->
            startActivity(NoteActivity.getCallingIntent(this@MainActivity, pillDay))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_info -> {
                val infoDialog = AlertDialog.Builder(this@MainActivity)
                val dialogView = layoutInflater.inflate(R.layout.dialog_information, null)
                infoDialog.setView(dialogView)
                infoDialog.setTitle(R.string.info)
                infoDialog.setPositiveButton(R.string.ok, null)
                val dialog = infoDialog.create()
                dialog.show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only a successful result from PillTakenActivity is handled here, and every other result goes
     * to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    PILL_TAKEN_REQUEST_CODE -> {
                        showRateDialogIfNeeded()
                        // Reloads the page so the calendar reflects the pill just recorded.
                        presenter.loadCurrentMonthEvents(binding.mainContent.calendarView.currentPageDate)
                    }
                    else -> super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Replaces the calendar's events, and after the first delivery it asks for the next blister
     * data so that paging forward has events to show.
     */
    override fun showEvents(events: List<EventDay>) {
        binding.mainContent.calendarView.setEvents(events)
        if (!createdBlisterDataFirstTime) {
            createdBlisterDataFirstTime = true
            presenter.createNextBlisterDataIfNeeded(binding.mainContent.calendarView.currentPageDate, this@MainActivity)
        }
    }

    override fun showError(error: Int) = SnackbarHelper.showErrorMessage(this@MainActivity, error)
    override fun getViewContext(): Context = this@MainActivity
    override fun showLoading() {
        binding.mainContent.progressBar.visibility = View.VISIBLE
    }
    override fun hideLoading() {
        binding.mainContent.progressBar.visibility = View.GONE
    }
    override fun getChildDirectedBanner() = false
    override fun getChildDirectedInterstitial() = false
    override fun hasBackToolbarButton() = false

    companion object {
        /**
         * Matched in onActivityResult to recognise results from PillTakenActivity.
         */
        const val PILL_TAKEN_REQUEST_CODE = 3883

        fun getCallingIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}
