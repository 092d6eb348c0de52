/*
 * Checks which screen the splash opens next. startAndGetNextScreen builds the splash, runs its
 * background work, requires it to be finishing and returns the intent it started. A first start
 * goes to configuration with the first-time flag, and the ad settings come from the bundled asset.
 * Once PillData has been saved, the calendar opens instead.
 */
package tadpole.pillreminder.ui

import com.reticode.framework.ads.AdsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tadpole.pillreminder.Constants
import tadpole.pillreminder.app
import tadpole.pillreminder.models.PillData
import tadpole.pillreminder.runBackgroundWork
import tadpole.pillreminder.utils.PillDataHelper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun startAndGetNextScreen(): android.content.Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The remote request fails here, so the bundled asset is the fallback.
        runBackgroundWork()
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartOpensConfigurationWithTheBundledAdParams() {
        val next = startAndGetNextScreen()

        assertEquals(ConfigurationActivity::class.java.name, next.component!!.className)
        // The default of false means a missing extra fails the check, as well as a false one.
        assertTrue(next.getBooleanExtra(ConfigurationActivity.FIRST_TIME_KEY, false))
        assertEquals(listOf("admob"), AdsHelper.getAdParams(app).adsNetwork)
        assertEquals(3, AdsHelper.getInterstitialConst(app, Constants.SHOW_PILL_TAKEN_INTERSTITIAL_CONST))
    }

    @Test
    fun laterStartsOpenTheCalendar() {
        // Saving a default PillData is enough to make the splash treat this as a later start.
        PillDataHelper.savePillData(PillData(), app)

        assertEquals(MainActivity::class.java.name, startAndGetNextScreen().component!!.className)
    }
}
