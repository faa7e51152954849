/*
 * Gives each word-detail source an integer type and a page name; WrongBookDetail uses the generic
 * "other".
 */
package com.vallenix.android.leo.imgsearch.sdk

enum class WordDetailSourceType(val type: Int, val pageName: String) {
    DictationResult(1, "dictationResultPage"),
    DictationCheckResult(2, "checkDictationPage"),
    DictionaryWords(3, "dictionaryWordsPage"),
    DictionarySearchResult(4, "dictionarySearchResultPage"),
    WrongBookDetail(5, "other"),
    CheckResult(6, "checkResultPage"),
    CheckResultDetail(7, "checkResultDetailPage")
}
