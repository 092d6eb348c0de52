// Stand-in for the maker's framework (com.reticode.framework.ui.views): not served; written from
// this app's callers.
package com.reticode.framework.ui.views

import android.content.Context

interface BaseView {
    fun showError(errorResourceId: Int)
    fun getViewContext(): Context
}
