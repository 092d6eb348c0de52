/*
 * Declares a Retrofit endpoint that fetches ad parameters as JSON, and a factory that builds the
 * client. create() wires a default OkHttp client and a Gson converter, so the response body is
 * parsed into AdParams.
 */
package tadpole.pillreminder.net

import com.reticode.framework.ads.models.AdParams
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import tadpole.pillreminder.Constants

interface ApiClientEndpointsService {
    /**
     * The relative path comes from Constants and is resolved against API_URL.
     */
    @GET(Constants.ADMOB_JSON_PATH)
    fun getAdmobParams(): Call<AdParams>

    companion object {
        val API_URL = "https://api.example"

        fun create(): ApiClientEndpointsService {
            val client = OkHttpClient().newBuilder()
            val retrofit = Retrofit.Builder()
                    .baseUrl(API_URL)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            return retrofit.create(ApiClientEndpointsService::class.java)
        }
    }
}
