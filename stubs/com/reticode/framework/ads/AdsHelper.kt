// Stand-in for the maker's framework (com.reticode.framework.ads.AdsHelper), an ad service: not
// served, and ads are not rebuilt here, so ads stay off. It only keeps the last ad parameters.
package com.reticode.framework.ads

import android.content.Context
import com.google.gson.Gson
import com.reticode.framework.ads.models.AdParams

object AdsHelper {
    private const val PREFERENCE_FILE = "ads_helper_preference"
    private const val AD_PARAMS_KEY = "ad_params_key"

    fun showAds(context: Context) = false

    fun showInterstitial(context: Context, key: String) = false

    fun getAdUnitId(context: Context, key: String, childDirected: Boolean): Array<String> = arrayOf()

    fun saveAdParams(context: Context, adParams: AdParams) {
        context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
            .putString(AD_PARAMS_KEY, Gson().toJson(adParams)).apply()
    }

    fun getAdParams(context: Context): AdParams {
        val json = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getString(AD_PARAMS_KEY, null)
        return json?.let { Gson().fromJson(it, AdParams::class.java) } ?: AdParams()
    }

    /** The named value from the saved params, or 1 when none is saved (callers divide by it). */
    fun getInterstitialConst(context: Context, key: String): Int = getAdParams(context).values[key]?.toIntOrNull() ?: 1
}
