package htmltext

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An image in rendered HTML text; it draws [drawable] with the bounds the drawable has at the time. */
class ChallengeRankViewAction(drawable: Drawable) : ImageSpan(drawable, ALIGN_BOTTOM)
