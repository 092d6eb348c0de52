/*
 * Wires the presenter to an interactor with a background executor and a UI-thread poster, then
 * starts loading ad parameters. When the presenter reports back, the saved flag of the stored
 * PillData picks the calendar or the first-run configuration. No content view is set here, and the
 * screen finishes itself once it has routed.
 */
package tadpole.pillreminder.ui

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.reticode.framework.executors.JobExecutor
import com.reticode.framework.executors.UIThread
import com.reticode.framework.utils.SnackbarHelper

import tadpole.pillreminder.interactors.GetAdsParamsInteractorImpl
import tadpole.pillreminder.ui.presenters.SplashPresenter
import tadpole.pillreminder.ui.views.SplashView
import tadpole.pillreminder.utils.PillDataHelper

/**
 * Launcher screen: loads the ad parameters, then opens the configuration on first run or the
 * calendar afterwards.
 */
class SplashActivity : AppCompatActivity(), SplashView {

    private lateinit var presenter: SplashPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = SplashPresenter(GetAdsParamsInteractorImpl(JobExecutor.getInstance(), UIThread.getInstance()))
        // Attached before loading starts, so a callback that arrives finds this activity as its
        // view.
        presenter.attachView(this)
        presenter.loadAdsParams()
    }

    /**
     * The presenter calls this after both success and failure, so routing does not wait on ads
     * succeeding.
     */
    override fun admobParamsLoaded() {
        if (PillDataHelper.getPillData(this).saved) {
            startActivity(MainActivity.getCallingIntent(this))
        } else {
            startActivity(ConfigurationActivity.getCallingIntent(this, true))
        }
        // Finishing keeps the launcher screen out of the back stack.
        finish()
    }

    override fun showError(errorResourceId: Int) = SnackbarHelper.showErrorMessage(this, errorResourceId)
    override fun getViewContext(): Context = this
}
