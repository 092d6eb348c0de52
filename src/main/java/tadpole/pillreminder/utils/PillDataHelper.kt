/*
 * Keeps the app's PillData settings as Gson JSON under a single key in one private
 * SharedPreferences file, plus a counter in the same file, and generates the next cycle of PillDay
 * rows for the database. PillData is always written and read as a whole object, so a reader gets
 * the last saved one or a fresh default. Cycle generation moves the caller's Calendar forward in
 * place, one day per row.
 */
package tadpole.pillreminder.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.reticode.framework.ads.AdsHelper

import java.util.ArrayList
import java.util.Calendar

import tadpole.pillreminder.Constants
import tadpole.pillreminder.R
import tadpole.pillreminder.db.PillDayDB
import tadpole.pillreminder.db.PillDayDBHelper
import tadpole.pillreminder.models.PillData
import tadpole.pillreminder.models.PillDay

class PillDataHelper {

    companion object {
        const val PILL_REMINDER_PREFERENCE_FILE = "pill_reminder_preference"
        const val PILL_DATA_KEY = "pill_data_key"
        const val PILL_TAKEN_INTERSTITIAL_COUNT = "pill_taken_interstitial_count"
        const val PILL_TYPE = 0
        const val RING_TYPE = 1
        const val PATCH_TYPE = 2

        fun savePillData(pillData: PillData, ctx: Context)
        {
            // Set before serializing, so both the stored JSON and the caller's object record the
            // flag.
            pillData.saved = true
            val pillDataSP = ctx.getSharedPreferences(PILL_REMINDER_PREFERENCE_FILE, Context.MODE_PRIVATE)
            val pillDataString = Gson().toJson(pillData)
            val editPillDataSP: SharedPreferences.Editor = pillDataSP.edit()
            editPillDataSP.putString(PILL_DATA_KEY, pillDataString)
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so getPillData sees the new value immediately.
            editPillDataSP.apply()
        }

        fun getPillData(ctx: Context): PillData {
            val pillDataSP = ctx.getSharedPreferences(PILL_REMINDER_PREFERENCE_FILE, Context.MODE_PRIVATE)
            val pillDataString = pillDataSP.getString(PILL_DATA_KEY, null)
            // With nothing stored yet, a default-constructed PillData is returned, never null.
            return pillDataString?.let { Gson().fromJson(it, PillData::class.java) } ?: PillData()

        }

        /**
         * Adds activeDays pill rows, then restDays placebo rows, on consecutive days, each
         * numbered from 1 within its run; e.g. 21 and 7 starting on the 1st give pills on days
         * 1–21 and placebos on 22–28, leaving the passed Calendar on day 29.
         */
        fun createNextBlisterData(nextBlisterStartDate: Calendar, pillData: PillData)
        {
            val days: ArrayList<PillDay> = ArrayList()

            for(i: Int in 1..pillData.activeDays)
            {
                // Each row gets a clone because the Calendar is advanced right after.
                days.add(
                    PillDay(
                        nextBlisterStartDate.clone() as Calendar,
                        R.drawable.ic_pill,
                        false,
                        Constants.PILL_TYPE_PILL,
                        i,
                        null,
                        PillDayDB.NO_ID
                    ))

                nextBlisterStartDate.add(Calendar.DAY_OF_YEAR, 1)
            }

            for(i: Int in 1..pillData.restDays)
            {
                days.add(
                    PillDay(
                        nextBlisterStartDate.clone() as Calendar,
                        R.drawable.ic_placebo,
                        false,
                        Constants.PILL_TYPE_PLACEBO,
                        i,
                        null,
                        PillDayDB.NO_ID
                        ))

                nextBlisterStartDate.add(Calendar.DAY_OF_YEAR, 1)
            }

            PillDayDBHelper.savePillDays(days)

        }

        fun incrementPillTakenInterstitialCount(ctx: Context)
        {
            val pillTakenSP = ctx.getSharedPreferences(PILL_REMINDER_PREFERENCE_FILE, Context.MODE_PRIVATE)
            // Until a count is stored, this is the AdsHelper default, so the first increment
            // stores that default plus one.
            val count = getPillTakenInterstitialCount(ctx)
            val editPT: SharedPreferences.Editor =  pillTakenSP.edit()
            editPT.putInt(PILL_TAKEN_INTERSTITIAL_COUNT, (count+1))
            editPT.apply()
        }

        fun getPillTakenInterstitialCount(ctx: Context): Int {
            val pillTakenSP = ctx.getSharedPreferences(PILL_REMINDER_PREFERENCE_FILE, Context.MODE_PRIVATE)
            return pillTakenSP.getInt(
                PILL_TAKEN_INTERSTITIAL_COUNT,
                AdsHelper.getInterstitialConst(ctx, Constants.SHOW_PILL_TAKEN_INTERSTITIAL_CONST)
            )
        }
    }

}
