// Stand-in for the maker's framework (com.reticode.framework.utils): not served; written from this
// app's callers.
package com.reticode.framework.utils

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

object SnackbarHelper {
    fun showErrorMessage(activity: Activity, message: Int) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }
}
