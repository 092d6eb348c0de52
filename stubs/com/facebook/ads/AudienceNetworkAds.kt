// Stand-in for com.facebook.ads (Audience Network), an ad service: not rebuilt here; a plain
// stand-in that only lets the app's code run. Nothing is shown or sent.
package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object AudienceNetworkAds {
    fun initialize(context: Context) {
    }
}

/** The native ad's container: a plain FrameLayout. */
class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
