// Stand-in for the maker's framework (com.reticode.framework.ui): not served; written from this
// app's callers. Banners and interstitials are an ad service, not rebuilt here: none is loaded.
package com.reticode.framework.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Inflates the screen's binding and shows it; initUi runs once the subclass's onCreate has run.
 */
abstract class BannerActivity<B : ViewBinding> : AppCompatActivity() {
    protected lateinit var binding: B

    abstract fun getBindingInflater(): (LayoutInflater) -> B
    abstract fun getScreenName(): String
    abstract fun getBannerUnitId(): Array<String>
    abstract fun getChildDirectedBanner(): Boolean
    abstract fun hasBackToolbarButton(): Boolean

    open fun initUi() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBindingInflater()(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(hasBackToolbarButton())
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initUi()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * There is no interstitial to show here, so showInterstitial goes straight to the next screen.
 */
abstract class InterstitialBannerActivity<B : ViewBinding> : BannerActivity<B>() {
    abstract fun getInterstitialUnitId(): Array<String>
    abstract fun isInterstitialActivated(): Boolean
    abstract fun getChildDirectedInterstitial(): Boolean
    abstract fun showNextScreen()

    fun showInterstitial() = showNextScreen()

    /** The store-rating prompt: shows nothing here. */
    fun showRateDialogIfNeeded() {
    }
}
