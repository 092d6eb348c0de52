// Stand-in for the maker's framework (com.reticode.framework.ads.models): not served; written from
// this app's callers. What Gson reads from the ads-params JSON (assets/android_ads.json).
package com.reticode.framework.ads.models

/**
 * adsNetwork lists the ad networks in use; values holds the named values (the keys in Constants).
 */
class AdParams(
    var adsNetwork: ArrayList<String> = ArrayList(),
    var values: HashMap<String, String> = HashMap()
)
