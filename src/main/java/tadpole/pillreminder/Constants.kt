/*
 * Shared compile-time keys and values, read as Constants.NAME through the companion object; the
 * class itself is never instantiated here.
 */
package tadpole.pillreminder

class Constants {
    companion object {
        const val SPLASH_INTERSTITIAL_ID = "splashInterstitialId"
        const val MAIN_BANNER_ID = "mainBannerId"
        const val PILL_TAKEN_INTERSTITIAL_ID = "pillTakenInterstitialId"
        const val PILL_TAKEN_BANNER_ID = "pillTakenBannerId"
        const val NOTE_BANNER_ID = "noteBannerId"
        const val NOTES_BANNER_ID = "notesBannerId"
        const val NOTE_DETAIL_INTERSTITIAL_ID = "noteDetailInterstitialId"
        const val CONFIGURATION_BANNER_ID = "configurationBannerId"
        const val CALENDAR_DETAIL_INTERSTITIAL_ID = "calendarDetailInterstitialId"

        /**
         * The SHOW_* names are plain string keys, separate from the *_ID keys above.
         */
        const val SHOW_SPLASH_INTERSTITIAL = "showSplashInterstitial"
        const val SHOW_PILL_TAKEN_INTERSTITIAL = "showPillTakenInterstitial"
        const val SHOW_NOTE_DETAIL_INTERSTITIAL = "showNoteDetailInterstitial"
        const val SHOW_CALENDAR_DETAIL_INTERSTITIAL = "showCalendarDetailInterstitial"

        const val SHOW_PILL_TAKEN_INTERSTITIAL_CONST = "showPillTakenInterstitialConst"
        const val SHOW_NOTE_DETAIL_INTERSTITIAL_CONST = "showNoteDetailInterstitialConst"
        const val SHOW_CALENDAR_DETAIL_INTERSTITIAL_CONST = "showCalendarDetailInterstitialConst"

        const val AUTOPROMO_DIALOG_COUNT = 2

        const val APP_ID = "appId"
        const val ADMOB_JSON_PATH = "/apps/pillreminder/android_ads_v2.json"

        /**
         * PillDayDB.getPillDay compares pillType only against PILL_TYPE_PLACEBO, so this value, 0
         * or any other number falls through to the regular pill icons.
         */
        const val PILL_TYPE_PILL = 1
        const val PILL_TYPE_PLACEBO = 2
    }
}
