/*
 * Binds wrong-answer rows. Each row has three slots, and each slot is a formula view stacked with
 * an image view. The question is formatted, then split at its first "?", which marks where the
 * wrong answer goes. The text around it is drawn into formula views at one shared fitted size. The
 * answer, stored as JSON stroke points, is rendered into a bitmap in the "?" slot. Slot sizes are
 * set in createViewHolder, and formulaWidth is recomputed in convert before any render reads it.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.commonview.util.FractionUtils;
import com.vallenix.android.leo.commonview.view.NewFormulaView;
import com.vallenix.android.leo.imgsearch.sdk.ui.FormulaTextFormatter;
import com.vallenix.android.solarlegacy.common.util.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.bramenia.android.leo.cm.business.wrongbook.list.model.OralErrorBO;
import com.bramenia.android.leo.cm.utils.StrokeRenderer;

import ui.adapter.ItemViewDelegate;
import util.ClipNumberFormat;
import com.vallenix.android.leo.utils.ext.ViewDefaultsStaticKtKt;
import json.JsonSerializer;
import res.Drawables;
import res.Ids;
import res.Layouts;

import java.util.List;

public class ErrorQuestionAdapter extends ItemViewDelegate<OralErrorBO, ErrorQuestionAdapter.ErrorQuestionViewHolder> {
    /**
     * Side in pixels of the answer bitmap; the oval case uses 7dp less.
     */
    public int bitmapSize = ClipNumberFormat.dpToPx(29);//把答案生成一个bitmap去显示
    /**
     * One stroke paint is shared by every answer bitmap this adapter draws.
     */
    public Paint paint = createPaint(Color.parseColor("#FF6539")); //红色

    public boolean hideDetail;
    /**
     * rectSize, ovalSize and formulaHeight are all 50dp, assigned when a holder is created.
     */
    public int rectSize;
    public int ovalSize;
    public int formulaHeight;//题目高度
    /**
     * Shared adapter state, rewritten on each bind before renderFormulaPair reads it.
     */
    public int formulaWidth;//题目宽度
    public final int textMargin = ClipNumberFormat.dpToPx(18); //textSize自适应留的边距。
    public final int offset = 0;
    public final int rightPadding = ClipNumberFormat.dpToPx(13); //宽度两边也需要留一点空白，不贴边

    public ErrorQuestionAdapter(boolean hideDetail) {
        this.hideDetail = hideDetail;
    }

    public final Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(ViewDefaultsStaticKtKt.dpToPxFloat(1.5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        return paint;
    }

    @Override
    public void convert(@NonNull ErrorQuestionViewHolder viewHolder, @NonNull OralErrorBO item, int index) {
        // Holders are recycled, so every view a bind may change is first reset to a known state.
        viewHolder.detailIcon.setVisibility(hideDetail ? View.GONE : View.VISIBLE);

        setFormulasVisible(viewHolder.firstFormula, viewHolder.secondFormula, viewHolder.thirdFormula);
        resetImageViews(viewHolder.firstBg, viewHolder.secondBg, viewHolder.thirdBg);

        String question = item.getQuestion().getContent();
        String questionText = FormulaTextFormatter.INSTANCE.formatFormula(question);
        viewHolder.headerDesc.setVisibility(View.GONE);
        // "\circle" in the text selects the oval answer slot.
        int wrongLength = questionText.contains("\\circle") ? ovalSize : rectSize;

        // Screen width minus 16dp on each side, the answer slot, offset and rightPadding. At
        // 1080px and density 3 this is 1080 - 96 - 150 - 0 - 39 = 795.
        formulaWidth = viewHolder.screenWidth - ClipNumberFormat.dpToPx(16) * 2 - wrongLength - offset - rightPadding;

        // Despite its name, this is the first "?".
        int lastIndex = questionText.indexOf("?");

        //没有？号 回退到展示式子
        if (lastIndex < 0) {
            renderFormula(questionText, viewHolder.firstFormula);
            viewHolder.secondFormula.setVisibility(View.GONE);
            viewHolder.thirdFormula.setVisibility(View.GONE);
            return;
        }

        String wrongScript = item.getQuestion().getWrongScript();

        // "?" at the end: the text goes in the first slot, the answer in the third, and the middle
        // slot is hidden.
        if (lastIndex == questionText.length() - 1){ //式子单独说
            renderFormula(questionText.substring(0,lastIndex), viewHolder.firstFormula);
            viewHolder.secondFormula.setVisibility(View.GONE);
            // The full question is passed only so showWrongAnswer can check for "\circle".
            showWrongAnswer(questionText,  viewHolder.thirdFormula, viewHolder.thirdBg, wrongScript, 0,  0);
            return;
        }

        // "?" at the start: the answer goes in the first slot, the text in the third.
        if (lastIndex == 0){
            renderFormula(questionText.substring(lastIndex + 1), viewHolder.thirdFormula);
            viewHolder.secondFormula.setVisibility(View.GONE);
            showWrongAnswer(questionText, viewHolder.firstFormula, viewHolder.firstBg, wrongScript, 0, 0);
            return;
        }

        //中间有相等的分式，需要位置保持页面居中
        String front = questionText.substring(0, lastIndex);
        String back = questionText.substring(lastIndex + 1, questionText.length());


        // Both halves get one size fitted to their combined text, so they match.
        renderFormulaPair(front, viewHolder.firstFormula, back, viewHolder.thirdFormula);
        showWrongAnswer(questionText, viewHolder.secondFormula, viewHolder.secondBg, wrongScript, 0, 0);
    }

    @NonNull
    @Override
    public ErrorQuestionViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(Layouts.view_error_question_item, viewGroup, false);

        // Set before any bind, because convert runs only on a holder built here.
        rectSize = ClipNumberFormat.dpToPx(50);
        ovalSize = ClipNumberFormat.dpToPx(50);
        formulaHeight = ClipNumberFormat.dpToPx(50);
        return new ErrorQuestionViewHolder(view);
    }

    public final void setFormulasVisible(NewFormulaView... formulas) {
        // Null or empty input does nothing.
        if (formulas == null || formulas.length <= 0) {
            return;
        }

        for (NewFormulaView formula : formulas) {
            formula.setVisibility(View.VISIBLE);
        }
    }

    public final void resetImageViews(ImageView... imageViews) {
        if (imageViews == null || imageViews.length <= 0) {
            return;
        }

        for (ImageView imageView : imageViews) {
            // Clears both the background shape and the bitmap, so no earlier answer shows.
            imageView.setBackgroundResource(0);
            imageView.setImageBitmap(null);
            imageView.setVisibility(View.GONE);
        }
    }

    public final void showWrongAnswer(String formula, NewFormulaView wrongFormula, ImageView wrongBGImageView, String wrongScript, int start, int end) {


        boolean isRect = !formula.contains("\\circle");
        int backgroundRes = isRect ? Drawables.shape_exercise_error_answer_bg_rectangle : Drawables.shape_exercise_error_answer_bg_oval;

        int wrongViewSize = isRect ? rectSize : ovalSize;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wrongViewSize, wrongViewSize);
        // Every caller passes 0, so the answer view gets no side margins.
        layoutParams.setMargins(start, 0, end, 0);

        int bitmapWidth = isRect ? bitmapSize : bitmapSize - ClipNumberFormat.dpToPx(7);

        // wrongScript parses as a list of strokes, each stroke a list of points.
        List<List<PointF>> answerList = JsonSerializer.fromJson(wrongScript, new TypeToken<List<List<PointF>>>() {
        });

        Bitmap errorBitmap = StrokeRenderer.INSTANCE.renderStrokes(bitmapWidth, answerList, paint);


        wrongBGImageView.setVisibility(View.VISIBLE);
        wrongBGImageView.setBackgroundResource(backgroundRes);
        wrongBGImageView.setImageBitmap(errorBitmap);
        wrongBGImageView.setLayoutParams(layoutParams);

        // The slot's formula view is hidden so only the answer image shows there.
        wrongFormula.setVisibility(View.GONE);

    }

    public final void renderFormulaPair(String front, NewFormulaView frontFormulaView, String back, NewFormulaView backFormulaView) {
        // Fitted to the joined text within formulaWidth × formulaHeight, with textMargin.
        // renderFormula passes "" as back, so only front is measured.
        float textSize = FractionUtils.INSTANCE.fitTextSize(front + back, formulaWidth, formulaHeight, textMargin);
        if (frontFormulaView != null) {
            frontFormulaView.setTexSize(textSize);
            frontFormulaView.setContent(front);
            frontFormulaView.setVisibility(View.VISIBLE);
            // Replaces any size set by showWrongAnswer in an earlier bind.
            frontFormulaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            frontFormulaView.setBackgroundResource(0);
        }
        if (backFormulaView != null) {
            backFormulaView.setTexSize(textSize);
            backFormulaView.setContent(back);
            backFormulaView.setVisibility(View.VISIBLE);
            backFormulaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            backFormulaView.setBackgroundResource(0);
        }
    }

    public final void renderFormula(String text, NewFormulaView textView) {
        // A null back view is skipped, so only one view is filled.
        renderFormulaPair(text, textView, "", null);
    }

    public class ErrorQuestionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read once when each holder is created.
         */
        public int screenWidth = ScreenUtils.getScreenWidth();

        public NewFormulaView firstFormula;
        public ImageView firstBg;

        public NewFormulaView secondFormula;
        public ImageView secondBg;

        public NewFormulaView thirdFormula;
        public ImageView thirdBg;

        public TextView headerDesc;

        public ImageView detailIcon;

        public ErrorQuestionViewHolder(View itemView) {
            super(itemView);

            this.firstFormula = itemView.findViewById(Ids.text_first);
            this.firstBg = itemView.findViewById(Ids.image_first_bg);
            this.secondFormula = itemView.findViewById(Ids.text_second);
            this.secondBg = itemView.findViewById(Ids.image_second_bg);
            this.thirdFormula = itemView.findViewById(Ids.text_third);
            this.thirdBg = itemView.findViewById(Ids.image_third_bg);
            this.headerDesc = itemView.findViewById(Ids.header_desc);
            this.detailIcon = itemView.findViewById(Ids.tv_to_detail);

        }
    }
}
