/*
 * Validates a nickname. It shows a toast and returns false for null or blank input, or for text
 * whose TextLengthUtils length exceeds 50; exactly 50 passes.
 */
package app.datetime

import app.res2.StringResourceIds
import app.resources.getString
import util.ToastUtils

object NickNameValidator {

    fun isValidNickName(nickName: String?): Boolean {
        if (nickName.isNullOrBlank()) {
            ToastUtils.show(getString(StringResourceIds.fill_in_information_empty_tip))
            return false
        } else {
            if (TextLengthUtils.getTextLength(nickName) > 50) {
                ToastUtils.show(getString(StringResourceIds.fill_in_information_letter_limit_50))
                return false
            } else {
                return true
            }
        }
    }

}
