/*
 * Loads ad parameters on a worker thread and hands them to the callbacks on the post-execution
 * thread, trying the remote endpoint first. execute() stores the callbacks and submits this
 * runnable to the thread executor, and run() then reads them, so execute() has to come first. Any
 * failure, including a non-successful HTTP response, sends control down a fallback chain:
 * parameters saved earlier through AdsHelper, then the bundled android_ads.json asset, then
 * onError(). Each outcome logs one ads_params_loaded analytics event whose result, error and
 * solution values record which path was taken.
 */
package tadpole.pillreminder.interactors

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.reticode.framework.ads.AdsHelper
import com.reticode.framework.ads.models.AdParams
import com.reticode.framework.executors.PostExecutionThread
import com.reticode.framework.executors.ThreadExecutor
import com.reticode.framework.interactors.interfaces.GetAdsParamsInteractor
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import tadpole.pillreminder.ApplicationConfig
import tadpole.pillreminder.net.ApiClientEndpointsService

class GetAdsParamsInteractorImpl(private val threadExecutor: ThreadExecutor, private val postExecutionThread: PostExecutionThread) : GetAdsParamsInteractor {

    companion object {
        const val ADS_PARAMS_LOADED = "ads_params_loaded"
    }

    var callbacks: GetAdsParamsInteractor.Callbacks? = null
    /**
     * Built on first access, which happens inside run() on the worker thread.
     */
    val client: ApiClientEndpointsService by lazy { ApiClientEndpointsService.create() }


    override fun execute(callbacks: GetAdsParamsInteractor.Callbacks) {
        this.callbacks = callbacks
        this.threadExecutor.execute(this)
    }

    override fun run() {
        try {
            Thread.sleep(500)
            val call = client.getAdmobParams()
            val response = call.execute()
            if (!response.isSuccessful) {
                // Turning a failed response into an exception routes it into the same fallback
                // path as network errors.
                throw Exception(response.errorBody().toString())
            } else {
                val data = response.body()
                val firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationConfig.applicationContextInstance)
                val bundle =  Bundle()
                bundle.putString("result", "success")
                bundle.putString("error", "-")
                bundle.putString("solution", "-")
                firebaseAnalytics.logEvent(ADS_PARAMS_LOADED, bundle)

                this.postExecutionThread.post { callbacks!!.onComplete(data!!) }
            }

        } catch (e: Exception) {
            // Fall back to the stored params, then to the bundled json asset
            val firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationConfig.applicationContextInstance)
            val bundle =  Bundle()
            bundle.putString("result", "error")
            bundle.putString("error", e.message)
            // A saved parameter set is used only when its adsNetwork list is non-empty; otherwise
            // the bundled asset is tried.
            if (AdsHelper.getAdParams(ApplicationConfig.applicationContextInstance).adsNetwork.size > 0) {
                bundle.putString("solution", "previously saved json")
                firebaseAnalytics.logEvent(ADS_PARAMS_LOADED, bundle)
                val savedParams = AdsHelper.getAdParams(ApplicationConfig.applicationContextInstance)
                postExecutionThread.post { callbacks!!.onComplete(savedParams) }

            } else {
                val json = readDefaultJsonFile()
                // readDefaultJsonFile() returns an empty result when an IOException occurs, and
                // that case leads to onError().
                if (json.isNotEmpty()) {
                    val adParams = Gson().fromJson(json, AdParams::class.java)
                    bundle.putString("solution", "local json")
                    firebaseAnalytics.logEvent(ADS_PARAMS_LOADED, bundle)
                    postExecutionThread.post { callbacks!!.onComplete(adParams!!) }
                } else {
                    bundle.putString("solution", "error loading local json")
                    firebaseAnalytics.logEvent(ADS_PARAMS_LOADED, bundle)
                    postExecutionThread.post { callbacks!!.onError() }
                }
            }
        }

    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; on
     * IOException it prints the stack trace and returns an empty string.
     */
    private fun readDefaultJsonFile(): String {
        try {
            val inputStream: InputStream? = ApplicationConfig.instance?.assets?.open("android_ads.json")
            val size = inputStream!!.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return ""
        }
    }

}
