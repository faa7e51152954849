/*
 * Turns the model's per-step probability rows, one column per vocabulary token, into a string.
 * decode first tries each candidate answer in list order. An answer is split into vocabulary
 * tokens, and it matches when every step's probability for its token, including a final end token,
 * reaches the threshold. If no answer matches, it falls back to taking the highest column in each
 * row until the end token. Characters outside the vocabulary are logged as unsupported events.
 */
package com.bramenia.android.leo.cm.business.recognition

import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import kotlin.text.trim

/**
 * True when there is no answer to match: no answers, or only blank ones.
 */
fun isAnswersEmpty(answers: List<String>): Boolean = answers.all { it.isBlank() }

/**
 * 模型后处理
 */
class MathModelResultMapper {

    fun logUnsupported(character: String, answer: String) {
        FrogLoggerFactory.create()
            .extra("char", character)
            .extra("answer", answer)
            .logEvent("mathRecognizer/unsupported")
    }

    /**
     * Position in this array is the model output column: vocabulary[i] is the token for column i
     * of every row, e.g. "<EOS>" is 1, "0" is 4 and "\times" is 17.
     */
    private val vocabulary = arrayOf(
        "<GO>",
        "<EOS>",
        "<UNK>",
        "<PAD>",
        "0",
        "1",
        "2",
        "3",
        "4",
        "5",
        "6",
        "7",
        "8",
        "9",
        ".",
        "+",
        "-",
        "\\times",
        "\\div",
        "=",
        ">",
        "<",
        "\\frac",
        "{",
        "}",
        "?",
        "#",
    )

    /**
     * Backslash tokens are also stored under their first two characters, so "\times" is found by
     * "\t" (17), "\div" by "\d" (18) and "\frac" by "\f" (22); require fails if two commands share
     * such a prefix.
     */
    private val characterIndex: Map<String, Int> by lazy {
        val index = hashMapOf<String, Int>()
        for (i in vocabulary.indices) {
            val char = vocabulary[i]
            index.put(char, i)
            if (char[0] == '\\' && char.length > 2) {
                val preKey = char.substring(0, 2)
                val oldKey = index.put(preKey, i)
                require(oldKey == null) { "Conflicts for key $preKey at $oldKey and $i" }
            }
        }
        return@lazy index
    }
    private val endOfString: Int by lazy {
        characterIndex["<EOS>"] ?: throw IllegalArgumentException("<EOS> is not present in index.")
    }

    /**
     * Default 0.1; MathScriptRecognizer overwrites it from the model loader before each decode.
     */
    private var threshold = 0.1f
    fun setThreshold(threshold: Float) {
        this.threshold = threshold
    }

    /**
     * Returns the token's column and how many characters of the answer it consumes. Reading past
     * the end yields the end token, so every match also checks for termination. For "3\times4" at
     * index 1, the prefix "\t" gives 17 and advances 6 characters to "4". The lookup uses only the
     * two-character prefix.
     */
    private fun matchTokenAt(answer: String, index: Int): Pair<Int, Int> {
        return if (index >= answer.length) {
            endOfString to 1
        } else if (answer[index] != '\\') {
            val char = answer[index].toString()
            val charIndex = characterIndex[char]
            // -1 marks a character with no column; matchesAnswer rejects the answer on it.
            if (charIndex == null) {
                logUnsupported(char, answer)
                -1 to 1
            } else {
                charIndex to 1
            }
        } else {
            val char = answer.substring(index, index + 2)
            val charIndex = characterIndex[char]
            if (charIndex == null) {
                logUnsupported(char, answer)
                -1 to 1
            } else {
                charIndex to vocabulary[charIndex].length
            }
        }
    }

    /**
     * 依次检测每个答案是否与模型输出匹配
     * 若都不匹配，则取模型每步最大值的结果作为输出
     */
    fun decode(modelOutput: Array<FloatArray>, answers: List<String>): String {
        if (!isAnswersEmpty(answers)) {
            val result = answers.firstOrNull { matchesAnswer(modelOutput, it) }
            if (result != null) return result
        }
        // trim('.') strips dots only at the start and end, e.g. ".5." becomes "5".
        return decodeGreedy(modelOutput).trim('.')
    }

    private fun decodeGreedy(output: Array<FloatArray>): String {
        val builder = StringBuilder()
        for (prob in output) {
            // Starting from 0f with a strict comparison, a row with no positive value picks column
            // 0, and ties keep the lower column.
            var maxValue = 0f
            var maxIndex = 0
            for (i in prob.indices) {
                val predValue = prob[i]
                if (predValue > maxValue) {
                    maxIndex = i
                    maxValue = predValue
                }
            }
            if (maxIndex == endOfString) {
                break
            }
            // Appends the token text, so a command column yields for example "\times" in the
            // output.
            builder.append(vocabulary[maxIndex])
        }
        return builder.toString()
    }

    private fun matchesAnswer(modelOutput: Array<FloatArray>, ans: String): Boolean {
        var position = 0
        var predIndex = 0
        // The loop runs once per token plus once for the end token: "12" checks column 5 on row 0,
        // column 6 on row 1 and "<EOS>" (1) on row 2.
        while (position <= ans.length) {
            val (maxIndex, wordLength) = matchTokenAt(ans, position)
            if (maxIndex == -1) return false
            position += wordLength
            // The expected token only has to reach the threshold on its row; it does not have to
            // be that row's largest value.
            if (modelOutput[predIndex][maxIndex] < threshold) {
                return false
            }
            predIndex++
        }
        return true
    }
}
