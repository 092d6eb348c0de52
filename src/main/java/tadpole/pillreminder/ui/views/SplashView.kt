/*
 * Splash screen contract with one callback for when ad parameters are loaded.
 */
package tadpole.pillreminder.ui.views

import com.reticode.framework.ui.views.BaseView

interface SplashView : BaseView {
    fun admobParamsLoaded()

}
