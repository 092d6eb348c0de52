/*
 * Application subclass that, on creation, stores itself in a companion field for process-wide
 * access, initializes Realm, and starts the Google Mobile Ads and Audience Network SDKs when
 * AdsHelper.showAds allows it.
 */
package tadpole.pillreminder

import android.app.Application
import android.content.Context

import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.reticode.framework.ads.AdsHelper

import io.realm.Realm

class ApplicationConfig : Application() {

    companion object {
        var application: Application? = null
        val instance: Application?
            get() = application

        /**
         * Uses a non-null assertion, so reading this before initialize has run throws a
         * NullPointerException.
         */
        val applicationContextInstance: Context
            get() = application!!.applicationContext
    }

    override fun onCreate() {
        super.onCreate()
        initialize()
    }

    fun initialize() {
        // Set first, so the companion getters work for anything that runs later in this method.
        application = this

        // Realm.getDefaultInstance, used throughout PillDayDBHelper, can only be called after this
        // init.
        Realm.init(this)

        if (AdsHelper.showAds(this)) {
            val testDeviceIds = listOf("")
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(this) { }

            AudienceNetworkAds.initialize(this)
        }
    }
}
