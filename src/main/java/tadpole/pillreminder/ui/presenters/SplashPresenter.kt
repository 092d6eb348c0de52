/*
 * Runs the ad-parameters interactor and reports to the attached SplashView through
 * admobParamsLoaded on either outcome. On success it first stores the parameters with the view's
 * context. Without an attached view, both results are dropped.
 */
package tadpole.pillreminder.ui.presenters

import com.reticode.framework.ads.AdsHelper
import com.reticode.framework.ads.models.AdParams
import com.reticode.framework.interactors.interfaces.GetAdsParamsInteractor

import tadpole.pillreminder.ui.views.SplashView

/**
 * Start screen presenter: loads the ad parameters; the app opens with or without them.
 */
class SplashPresenter(private val getAdsParamsInteractor: GetAdsParamsInteractor) {

    private var view: SplashView? = null

    fun attachView(view: SplashView) {
        this.view = view
    }

    fun loadAdsParams() {
        getAdsParamsInteractor.execute(object : GetAdsParamsInteractor.Callbacks {
            override fun onComplete(adParams: AdParams) {
                view?.let {
                    // Stored before admobParamsLoaded, since that call opens the next screen and
                    // finishes the splash.
                    AdsHelper.saveAdParams(it.getViewContext(), adParams)
                    it.admobParamsLoaded()
                }
            }

            override fun onError() {
                // Failure is not shown as an error; the app goes on without stored parameters.
                view?.admobParamsLoaded()
            }
        })
    }
}
