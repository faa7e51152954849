/*
 * Shows one oral arithmetic question across three formula slots. The user's answer, or "?" when it
 * is empty, goes in the slot where the question mark sits in the render content, and the formula
 * text fills the slots around it. init inflates the layout, finds the three formula views and
 * their three result animation views, creates the text-size cache and reads the styled colors,
 * backgrounds and animation times, so it must run before renderViews. renderViews splits the
 * content at its first "?" and then calls setAnswer on the answer slot and setFormula on the rest,
 * and both size their text through the cached getTextSize. setAnswer tags its view true, and
 * getAnswerView reads that tag to find the answer slot.
 */
package com.bramenia.android.leo.cm.business.exercise.oral;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.vallenix.android.leo.commonview.util.FractionUtils;
import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.NewFormulaView;
import com.vallenix.android.solarcommonlegacy.ui.container.FbRelativeLayout;
import com.vallenix.android.solarlegacy.common.util.ScreenUtils;

import util.ClipNumberFormat;
import util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import app.res.ViewIds;
import exerciseres.ChallengeRankItem;
import app.res.DrawableRes2;
import app.res.LayoutRes2;

import baseres.ColorRes;

import app.res2.MiscIds;

public class ExerciseCommonItem extends FbRelativeLayout {
    /**
     * These are upper bounds for fitted text, 30dp in a focused row and 22dp in an unfocused one.
     */
    private static final int FOCUS_MAX_TEXT_SIZE = ClipNumberFormat.dp(30);
    private static final int UNFOCUS_MAX_TEXT_SIZE = ClipNumberFormat.dp(22);
    private NewFormulaView firstText;
    private NewFormulaView secondText;
    private NewFormulaView thirdText;
    private MyLottieView firstResult;
    private MyLottieView secondResult;
    private MyLottieView thirdResult;
    /**
     * Keyed by the strings getTextSize builds. Only put adds entries here and nothing shown
     * removes them, so the map grows with each new view, size and text combination.
     */
    private Map<String, Float> textSizeMap;
    private int formulaFocusColor;
    private int formulaUnFocusColor;
    private int formulaFocusSquareAnswerBgId;
    private int formulaUnFocusSquareAnswerBgId;
    private int formulaFocusCircleAnswerBgId;
    private int formulaUnFocusCircleAnswerBgId;
    /**
     * Target play times for the right and wrong animations, in the same unit as the Lottie
     * duration, 500 by default. showAnimation divides the duration by them to get the speed.
     */
    private int rightAnimationTime;
    private int wrongAnimationTime;

    public ExerciseCommonItem(Context context) {
        super(context);
    }

    public ExerciseCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseCommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Cached by view identity hash, width, height, maxSize and text. Empty text skips fitting and
     * returns maxSize.
     */
    private float getTextSize(NewFormulaView textView, String text, int width, int height, float maxSize) {
        if (StringUtils.isEmpty(text)) {
            return maxSize;
        }
        // The view hash keeps the same text in different slots apart. For example, hash 123, a 200
        // by 200 box, maxSize 66.0 and text "7" give "123|200|200|66.0|7".
        String key = textView.hashCode() + "|" + width + "|" + height + "|" + maxSize + "|" + text;
        // Stored values are boxed floats and never null, so unboxing the cached value cannot fail.
        if (textSizeMap.containsKey(key)) {
            return textSizeMap.get(key);
        }

        // The fitted size is stored, so later renders of the same text and box skip the fitting
        // work.
        float ts = FractionUtils.INSTANCE.fitTextSize(text, width, height, maxSize);
        textSizeMap.put(key, ts);
        return ts;
    }

    private void setAnswer(OralQuestionVO question, NewFormulaView textView, MyLottieView resultView, boolean isFocus, int status) {
        int size;
        int result;
        // The answer box is 75dp square when focused and 50dp when not.
        if (isFocus) {
            size = ClipNumberFormat.dp(75);
            result = ClipNumberFormat.dp(75);
        } else {
            size = ClipNumberFormat.dp(50);
            result = ClipNumberFormat.dp(50);
        }
        int bgId;
        // Shape 1 uses the square backgrounds and a 75dp result view. Any other shape uses the
        // circle backgrounds and a 70dp result view, whatever the focus state.
        if (question.getAnswerShape() == 1) {
            if (isFocus) {
                bgId = formulaFocusSquareAnswerBgId;
            } else {
                bgId = formulaUnFocusSquareAnswerBgId;
            }
            result = ClipNumberFormat.dp(75);
        } else {
            if (isFocus) {
                bgId = formulaFocusCircleAnswerBgId;
            } else {
                bgId = formulaUnFocusCircleAnswerBgId;
            }
            result = ClipNumberFormat.dp(70);
        }
        // The cast needs the formula view's parent to be a FrameLayout, or it throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        int margin = ClipNumberFormat.dp(5);
        // Only inner sides get the 5dp gap: the first slot has no left margin, the third has no
        // right margin, and the middle slot gets both.
        layoutParams.setMargins(textView == firstText ? 0 : margin, 0, textView == thirdText ? 0 : margin, 0);
        textView.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams resultLayoutParams = (FrameLayout.LayoutParams) resultView.getLayoutParams();
        resultLayoutParams.height = result;
        resultLayoutParams.width = result;
        resultView.setLayoutParams(resultLayoutParams);
        // Status 1 plays the right animation and -1 plays the wrong one. Any other status leaves
        // the result view GONE, as renderViews set it.
        if (question.getStatus() == 1) {
            showAnimation(resultView, true);
        } else if (question.getStatus() == -1) {
            showAnimation(resultView, false);
        }
        String userAnswer;
        if (StringUtils.isEmpty(question.getUserAnswer())) {
            userAnswer = "?";
        } else {
            userAnswer = question.getUserAnswer();
        }
        // The answer text is fitted into the square box itself, size by size.
        float textSizeFloat = getTextSize(textView, userAnswer, size, size, isFocus ? FOCUS_MAX_TEXT_SIZE : UNFOCUS_MAX_TEXT_SIZE);
        textView.setBackgroundResource(bgId);
        textView.setTexSize(textSizeFloat);
        textView.setTextColor(isFocus ? formulaFocusColor : formulaUnFocusColor);
        textView.setContent(userAnswer);
        // Marks this view as the answer slot for getAnswerView. renderViews resets every tag to
        // false before this call.
        textView.setTag(true);
    }

    private void setFormula(String text, NewFormulaView textView, boolean isFocus) {
        // Passing an empty second part and a null view makes the shared-size branch below skip the
        // second view.
        setFormula(text, textView, "", null, isFocus);
    }

    private void setFormula(String text, NewFormulaView textView, String secondFormulaAnswer, NewFormulaView secondText, boolean isFocus) {
        int maxSize = isFocus ? FOCUS_MAX_TEXT_SIZE : UNFOCUS_MAX_TEXT_SIZE;
        int size = isFocus ? ClipNumberFormat.dp(75) : ClipNumberFormat.dp(50);
        int color = isFocus ? formulaFocusColor : formulaUnFocusColor;
        int blankSpace = ClipNumberFormat.dp(160);
        // The text size is fitted to both parts joined, so the two formula halves share one size.
        // The width is the screen width less 160dp, which at density 3 on a 1080px screen is 1080
        // - 480 = 600px.
        float textSize = getTextSize(textView, text + secondFormulaAnswer, ScreenUtils.getScreenWidth() - blankSpace, size, maxSize);

        // Fresh wrap-content params and a null background undo the fixed size, margins and answer
        // background that setAnswer may have left when this view was the answer slot in an earlier
        // render.
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
        textView.setTexSize(textSize);
        textView.setTextColor(color);
        textView.setBackground(null);
        textView.setContent(text);
        if (StringUtils.isNotEmpty(secondFormulaAnswer) && secondText != null) {
            secondText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size));
            secondText.setTexSize(textSize);
            secondText.setTextColor(color);
            secondText.setBackground(null);
            secondText.setContent(secondFormulaAnswer);
        }
    }

    private void showAnimation(MyLottieView lottieAnimatorView, boolean result) {
        int animationResId = result ? MiscIds.exercise_stroke_right : MiscIds.exercise_stroke_wrong;
        LottieOnCompositionLoadedListener onCompositionLoadedListener = composition -> {
            // Speed is the composition duration divided by the target time, so playback lasts the
            // target. A 1000 duration with a 500 target gives speed 2.0.
            double animationTime = result ? (double) lottieAnimatorView.getDuration() / rightAnimationTime : (double) lottieAnimatorView.getDuration() / wrongAnimationTime;
            lottieAnimatorView.setSpeed((float) animationTime);
            lottieAnimatorView.setRepeatCount(0);
            lottieAnimatorView.playAnimation();
            // The view becomes visible only once the composition has loaded and playback has
            // started.
            lottieAnimatorView.setVisibility(VISIBLE);
        };
        lottieAnimatorView.addLottieOnCompositionLoadedListener(onCompositionLoadedListener);
        // The listener is added before the animation is set, so it is in place for the load that
        // this call starts.
        lottieAnimatorView.setAnimation(animationResId);
    }

    public View getAnswerView() {
        // Checks the slots in order and returns the first one tagged true, or null if none is. The
        // tags must be set, meaning renderViews has run with non-empty content. Otherwise getTag
        // returns null and the cast to boolean throws.
        if ((boolean) firstText.getTag()) {
            return firstText;
        }
        if ((boolean) secondText.getTag()) {
            return secondText;
        }
        if ((boolean) thirdText.getTag()) {
            return thirdText;
        }
        return null;
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Inflates into this view, so the lookups below find the children of this layout.
        inflater.inflate(LayoutRes2.view_exercise_common_item, this);
        firstText = findViewById(ViewIds.text_first);
        secondText = findViewById(ViewIds.text_second);
        thirdText = findViewById(ViewIds.text_third);
        firstResult = findViewById(ViewIds.result_first);
        secondResult = findViewById(ViewIds.result_second);
        thirdResult = findViewById(ViewIds.result_third);
        textSizeMap = new HashMap<>();
        // No default style attribute or style resource is given, so only the attributes in the XML
        // and the fallbacks below apply.
        TypedArray attributeArray = getContext().obtainStyledAttributes(attrs, ChallengeRankItem.ExerciseCommonItem, 0, 0);
        formulaFocusColor = attributeArray.getColor(ChallengeRankItem.ExerciseCommonItem_formulaFocusColor, getResources().getColor(ColorRes.text_content));
        formulaUnFocusColor = attributeArray.getColor(ChallengeRankItem.ExerciseCommonItem_formulaUnfocusColor, getResources().getColor(ColorRes.text_verfication_enable));
        formulaFocusSquareAnswerBgId = attributeArray.getResourceId(ChallengeRankItem.ExerciseCommonItem_formulaFocusSquareAnswerBgId, DrawableRes2.shape_exercise_answer_bg_rectangle_focus);
        formulaUnFocusSquareAnswerBgId = attributeArray.getResourceId(ChallengeRankItem.ExerciseCommonItem_formulaUnFocusSquareAnswerBgId, DrawableRes2.shape_exercise_answer_bg_rectangle_unfocus);
        formulaFocusCircleAnswerBgId = attributeArray.getResourceId(ChallengeRankItem.ExerciseCommonItem_formulaFocusCircleAnswerBgId, DrawableRes2.shape_exercise_answer_bg_oval_light);
        // Both circle backgrounds fall back to the same drawable, so without attributes the
        // focused and unfocused circles look the same.
        formulaUnFocusCircleAnswerBgId = attributeArray.getResourceId(ChallengeRankItem.ExerciseCommonItem_formulaUnFocusCircleAnswerBgId, DrawableRes2.shape_exercise_answer_bg_oval_light);
        rightAnimationTime = attributeArray.getInt(ChallengeRankItem.ExerciseCommonItem_rightAnimationTime, 500);
        wrongAnimationTime = attributeArray.getInt(ChallengeRankItem.ExerciseCommonItem_wrongAnimationTime, 500);
        // Recycled here because every value has already been copied into fields.
        attributeArray.recycle();
    }

    public void renderViews(OralQuestionVO question, boolean isFocus) {
        // All result views are hidden first, so at most the answer slot's animation can show after
        // this render.
        firstResult.setVisibility(GONE);
        secondResult.setVisibility(GONE);
        thirdResult.setVisibility(GONE);
        String renderContent = question.getRenderContent();
        // With empty content all three slots go INVISIBLE. They keep their space, and their tags
        // keep the values from the last render.
        if (StringUtils.isNotEmpty(renderContent)) {
            firstText.setVisibility(VISIBLE);
            secondText.setVisibility(VISIBLE);
            thirdText.setVisibility(VISIBLE);
            firstText.setTag(false);
            secondText.setTag(false);
            thirdText.setTag(false);
            // The content must contain a "?". With none, index is -1, control falls to the last
            // branch, and substring(0, -1) throws.
            int index = renderContent.indexOf("?");
            // "?" at the end, as in "3+4=?", puts "3+4=" in the first slot and the answer in the
            // third. Content of just "?" also lands here, with an empty formula that getTextSize
            // sizes at maxSize.
            if (index == renderContent.length() - 1) {
                secondText.setVisibility(GONE);
                String firstFormula = renderContent.substring(0, index);
                if (isFocus) {
                    setAnswer(question, thirdText, thirdResult, true, question.getStatus());
                    setFormula(firstFormula, firstText, true);
                } else {
                    setAnswer(question, thirdText, thirdResult, false, question.getStatus());
                    setFormula(firstFormula, firstText, false);
                }
            } else if (index == 0) {
                secondText.setVisibility(GONE);
                String thirdFormula = renderContent.substring(index + 1);
                if (isFocus) {
                    setAnswer(question, firstText, firstResult, true, question.getStatus());
                    setFormula(thirdFormula, thirdText, true);
                } else {
                    setAnswer(question, firstText, firstResult, false, question.getStatus());
                    setFormula(thirdFormula, thirdText, false);
                }
            } else {
                // A "?" inside, as in "3+?=7", puts the answer in the middle slot, "3+" in the
                // first and "=7" in the third, and both halves share one fitted size.
                secondText.setVisibility(VISIBLE);
                String firstFormula = renderContent.substring(0, index);
                String thirdFormula = renderContent.substring(index + 1);
                if (isFocus) {
                    setAnswer(question, secondText, secondResult, true, question.getStatus());
                    setFormula(firstFormula, firstText, thirdFormula, thirdText, true);
                } else {
                    setAnswer(question, secondText, secondResult, false, question.getStatus());
                    setFormula(firstFormula, firstText, thirdFormula, thirdText, false);
                }
            }
        } else {
            firstText.setVisibility(INVISIBLE);
            secondText.setVisibility(INVISIBLE);
            thirdText.setVisibility(INVISIBLE);
        }
    }
}
