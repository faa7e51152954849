/*
 * Formats challenge data into the text of the challenge card views. A binder built with a binding
 * fills that card through bind. The shared instance has no binding, so its bind does nothing and
 * it serves only formatTime.
 */
package app.format

import app.ui.binding2.ExerciseInfoBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text for the challenge cards: the home page's (end time only) and the challenge card at the top
 * of the challenge detail pages ([ExerciseInfoBinding]: title, creator, participants, end time, PIN).
 */
class ChallengeCardBinder private constructor() {

    private var binding: ExerciseInfoBinding? = null

    constructor(binding: ExerciseInfoBinding) : this() {
        this.binding = binding
    }

    /** A challenge's end time (epoch millis) as local date and time, e.g. "2026-12-14 18:30". */
    fun formatTime(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))

    /** Fills the card with [challenge]; the edit icon's visibility is left to the caller. */
    fun bind(challenge: ExerciseChallengeVO) {
        // Null only for the binding-less shared instance, whose bind returns here.
        val card = binding ?: return
        val context = card.root.context
        card.titleText.text = challenge.knowledgePointName
        // Labels come from string resources and are joined to their values with ": "; a null
        // creator nickname shows as an empty name.
        card.creatorText.text = context.getString(R.string.challenge_Initiated_by) + ": " + challenge.creatorNickname.orEmpty()
        card.numText.text = context.getString(R.string.challenge_Number_of_participants) + ": " + challenge.participantCnt
        card.timeText.text = context.getString(R.string.challenge_End_time) + ": " + formatTime(challenge.endTime)
        card.codeText.text = challenge.pinCode
    }

    companion object {
        val instance = ChallengeCardBinder()
    }
}
