// Stand-in for com.google.android.gms.ads (Google Mobile Ads), an ad service: not rebuilt here; a
// plain stand-in that only lets the app's code run. Nothing is shown or sent.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    fun setRequestConfiguration(configuration: RequestConfiguration) {
    }

    fun initialize(context: Context, listener: () -> Unit) = listener()
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = listOf<String>()

        fun setTestDeviceIds(testDeviceIds: List<String>) = apply { this.testDeviceIds = testDeviceIds }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
