/*
 * Holds three named int constants, ascending and consecutive, inlined wherever they are read.
 */
package com.bramenia.android.leo.cm.feedback;

public final class FeedbackString
{
    public static final int take_question_shoot_tip = 2131820581;
    public static final int upload_guide_dialog_1 = 2131820582;
    public static final int upload_guide_dialog_3 = 2131820583;
}
