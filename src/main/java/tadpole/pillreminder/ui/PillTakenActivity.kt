package tadpole.pillreminder.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater

import com.reticode.framework.ads.AdsHelper
import com.reticode.framework.ui.InterstitialBannerActivity

import tadpole.pillreminder.Constants
import tadpole.pillreminder.databinding.ActivityPillTakenBinding
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillDay
import tadpole.pillreminder.utils.PillDataHelper

/**
 * Class activity that allows the user to register a pill.
 *
 * @see InterstitialBannerActivity
 */
class PillTakenActivity : InterstitialBannerActivity<ActivityPillTakenBinding>()  {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityPillTakenBinding  =  ActivityPillTakenBinding::inflate

    override  fun getScreenName() = "PillTakenScreen"

    private lateinit var pillDay: PillDay

    companion object {
        /**
         * Shared by getCallingIntent and onCreate. Both must use the same key.
         */
        const val PILL_DAY_KEY = "pill_day_key"

        /**
         *@param context
         *@param pillDay
         * @return intent
         */
        fun getCallingIntent(context: Context, pillDay: PillDay): Intent {
            val intent = Intent(context, PillTakenActivity::class.java)
            // Pass the pill day to the screen.
            intent.putExtra(PILL_DAY_KEY, pillDay)
            return intent
        }
    }

    /**
     * Called when the view is created or first started.
     *
     * @param savedInstanceState - Stores current values for the views state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the information to be used from the pill day.
        // The screen must be started through getCallingIntent. If the extra is missing or is not a
        // PillDay, the cast throws.
        pillDay = intent.getParcelableExtra<Parcelable>(PILL_DAY_KEY) as PillDay
        // Start button with false to wait for user to complete field.
        binding.pillTakenContent.saveBt.isEnabled = false

        // Check if it is checked to activate function to save that pill has been taken.
        binding.pillTakenContent.pillTakenCheckBox.setOnCheckedChangeListener { _, _ ->
            binding.pillTakenContent.saveBt.isEnabled = binding.pillTakenContent.pillTakenCheckBox.isChecked
        }

        // Execute function for method that will later store in the database that the pill has been taken.
        binding.pillTakenContent.saveBt.setOnClickListener {
            // Mark the pill as taken and store the note.
            pillDay.pillTaken = true
            // The note text is stored as typed. An empty field saves an empty note.
            pillDay.note = binding.pillTakenContent.pillNoteEditText.text.toString()
            // The record is stored before the ad check, so it is saved whether or not an
            // interstitial follows.
            PillDayDBHelper.savePillDay(pillDay)
            checkInterstitialConst()
        }
    }

    /**
     * Method that validates if an interstitial is going to be shown.
     */
    private fun checkInterstitialConst() {
        // The count is kept by PillDataHelper rather than in this activity, so it continues across
        // launches. For example, with a value of 4, saves at counts 0, 4 and 8 show the
        // interstitial. A value of 0 makes the modulo throw ArithmeticException.
        if(PillDataHelper.getPillTakenInterstitialCount(this) % AdsHelper.getInterstitialConst(this,Constants.SHOW_PILL_TAKEN_INTERSTITIAL_CONST) == 0) {
            showInterstitial()
        } else {
            showNextScreen()
        }
        // Incremented after either branch, so every save advances the count.
        PillDataHelper.incrementPillTakenInterstitialCount(this)
    }

    /**
     * Returns a successful result and closes the screen.
     */
    override fun showNextScreen() {
        // RESULT_OK tells the caller that the pill was recorded as taken.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Get the value if the banner is child directed.
     */
    override fun getChildDirectedBanner() = false

    /**
     * Get the value if the interstitial is child directed.
     */
    override fun getChildDirectedInterstitial() = false

    /**
     * Retrieves the interstitial id.
     */
    override fun getInterstitialUnitId() = AdsHelper.getAdUnitId(this,Constants.PILL_TAKEN_INTERSTITIAL_ID, false)

    /**
     * Appears or does not appear the interstitial.
     */
    override fun isInterstitialActivated() = AdsHelper.showInterstitial(this, Constants.SHOW_PILL_TAKEN_INTERSTITIAL)

    /**
     * Recovers the banner id
     */
    override fun getBannerUnitId() = AdsHelper.getAdUnitId(this, Constants.PILL_TAKEN_BANNER_ID, false)

    /**
     * Shows the back button in the toolbar.
     */
    override fun hasBackToolbarButton() = true
}
