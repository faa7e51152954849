/*
 * Banner row item with no fields of its own.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

import com.bramenia.android.vgo.data.BaseData

class ChallengeHistoryBanner : BaseData() {
}
