/*
 * Displays a single PillDay received as a parcelable intent extra: its date in medium format, a
 * placebo or normal label, and its note. Callers build the intent with getCallingIntent, which
 * stores the day under PILL_DAY_KEY, the same key onCreate reads.
 */
package tadpole.pillreminder.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import com.reticode.framework.ads.AdsHelper
import com.reticode.framework.ui.BannerActivity

import java.text.DateFormat

import tadpole.pillreminder.Constants
import tadpole.pillreminder.R
import tadpole.pillreminder.databinding.ActivityNoteBinding
import tadpole.pillreminder.models.PillDay

class NoteActivity : BannerActivity<ActivityNoteBinding>() {

    override fun getScreenName() = "NoteScreen"
    override fun getBannerUnitId(): Array<String> = AdsHelper.getAdUnitId(this@NoteActivity, Constants.NOTE_BANNER_ID, false)

    override fun getBindingInflater(): (LayoutInflater) -> ActivityNoteBinding = ActivityNoteBinding::inflate

    override fun getChildDirectedBanner() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The non-null assertion throws if the activity is started without the extra, so it must
        // be launched through getCallingIntent.
        val pillDay = intent.getParcelableExtra<PillDay>(PILL_DAY_KEY)!!
        val df = DateFormat.getDateInstance(DateFormat.MEDIUM)
        // Formatting in the day's own time zone keeps the shown date from shifting under the
        // device's zone.
        df.timeZone = pillDay.day.timeZone
        val dayInText = df.format(pillDay.day.time)

        // Placebo days are labelled as a placebo pill, and every other type as normal.
        if (pillDay.pillType == Constants.PILL_TYPE_PLACEBO) {
            binding.noteContent.pillTypeTextView.text = dayInText + " - " + getString(R.string.placebo_pill_type)
        } else {
            binding.noteContent.pillTypeTextView.text = dayInText + " - " + getString(R.string.normal_pill_type)
        }

        // MainActivity opens this screen only for days whose note is non-empty.
        binding.noteContent.noteTextView.text = pillDay.note
    }

    override fun hasBackToolbarButton() = true

    companion object {
        /**
         * Shared by getCallingIntent and onCreate, so both must use this same key.
         */
        const val PILL_DAY_KEY = "pill_day_key"

        fun getCallingIntent(context: Context, pillDay: PillDay): Intent {
            val intent = Intent(context, NoteActivity::class.java)
            intent.putExtra(PILL_DAY_KEY, pillDay)
            return intent
        }
    }
}
