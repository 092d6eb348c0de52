// Stand-in for the maker's framework (com.reticode.framework.interactors.interfaces): not served;
// written from this app's callers.
package com.reticode.framework.interactors.interfaces

import com.reticode.framework.ads.models.AdParams
import com.reticode.framework.interactors.Interactor

interface BaseCallbacks {
    fun onError()
}

interface GetAdsParamsInteractor : Interactor {
    interface Callbacks : BaseCallbacks {
        fun onComplete(adParams: AdParams)
    }

    fun execute(callbacks: Callbacks)
}
