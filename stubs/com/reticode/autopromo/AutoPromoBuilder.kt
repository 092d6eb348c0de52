// Stand-in for com.reticode.autopromo (the maker's cross-promotion dialog): not served, and an ad
// service is not rebuilt here, so it shows nothing.
package com.reticode.autopromo

import android.app.Activity
import androidx.fragment.app.FragmentManager

object AutoPromoBuilder {
    fun showPromoDialog(activity: Activity, fragmentManager: FragmentManager, count: Int) {
    }
}
