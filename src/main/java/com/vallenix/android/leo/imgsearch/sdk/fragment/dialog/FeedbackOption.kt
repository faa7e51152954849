/*
 * Defines the fixed set of feedback reasons, each pairing an integer type code with a display
 * string. Every string is resolved through ResUtils.getStringById once, when the enum class is
 * first initialized, so later language changes do not update value.
 */
package com.vallenix.android.leo.imgsearch.sdk.fragment.dialog

import app.res2.StringResourceIds
import com.bramenia.android.leo.cm.utils.UiUtils as ResUtils

enum class FeedbackOption(val type: Int, val value: String) {
    WRONG_CORRECTION(1, ResUtils.getStringById(StringResourceIds.feedback_error_wrong_correction)),
    INACCURATE_RECOGNITION(2,ResUtils.getStringById(StringResourceIds.feedback_error_inaccurante_recognition)),
    INCORRECT_SOLUTION_PROVIDED(3, ResUtils.getStringById(StringResourceIds.feedback_error_incorrect_solution)),
    SOLUTION_NOT_PROVIDED(4,ResUtils.getStringById(StringResourceIds.feedback_error_solution_notprovided)),
    INCORRECT_CONFUSING_EXPLANATION(5,ResUtils.getStringById(StringResourceIds.check_incorrect_explanation)),
    EXPLANATION_NOT_PROVIDED(6,ResUtils.getStringById(StringResourceIds.check_explanation_notprovided)),

    /**
     * The search entries reuse the codes 5, 6 and 1 from the entries above, so type alone does not
     * identify a single constant.
     */
    SEARCH_WRONG_EXPLANATION(5,ResUtils.getStringById(StringResourceIds.photo_search_wrong_explanation)),
    SEARCH_NO_EXPLANATION(6,ResUtils.getStringById(StringResourceIds.photo_search_no_explanation)),
    SEARCH_SOLUTION_NOT_MATCH(1,ResUtils.getStringById(StringResourceIds.photo_search_solution_not_match)),

    /**
     * 999 sits well outside the 1 to 6 range that the other reasons use.
     */
    OTHER(999,ResUtils.getStringById(StringResourceIds.feedback_error_other));

}
