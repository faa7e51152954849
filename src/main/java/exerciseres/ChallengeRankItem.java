/*
 * Re-exports one styleable for code in this package: the attribute array to pass to
 * obtainStyledAttributes, and the indices that read each attribute back from the resulting
 * TypedArray.
 */
package exerciseres;

/**
 * Styleable arrays and attribute indices; each is the one aapt gives the resource of the same name.
 */
public final class ChallengeRankItem {
    /**
     * Passed as the attrs array. The TypedArray it yields has one slot per attribute, in this
     * array's order.
     */
    public static final int[] ExerciseCommonItem = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem;
    /**
     * Each index picks its attribute's slot, e.g. getColor(ExerciseCommonItem_formulaFocusColor,
     * fallback) for the focus colour. Indices are valid only for a TypedArray made from
     * ExerciseCommonItem.
     */
    public static final int ExerciseCommonItem_formulaFocusCircleAnswerBgId = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_formulaFocusCircleAnswerBgId;
    public static final int ExerciseCommonItem_formulaFocusColor = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_formulaFocusColor;
    public static final int ExerciseCommonItem_formulaFocusSquareAnswerBgId = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_formulaFocusSquareAnswerBgId;
    public static final int ExerciseCommonItem_formulaUnFocusCircleAnswerBgId = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_formulaUnFocusCircleAnswerBgId;
    public static final int ExerciseCommonItem_formulaUnFocusSquareAnswerBgId = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_formulaUnFocusSquareAnswerBgId;
    public static final int ExerciseCommonItem_formulaUnfocusColor = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_formulaUnfocusColor;
    public static final int ExerciseCommonItem_rightAnimationTime = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_rightAnimationTime;
    public static final int ExerciseCommonItem_wrongAnimationTime = com.bramenia.android.leo.cm.R.styleable.ExerciseCommonItem_wrongAnimationTime;
}
