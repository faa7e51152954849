package res;

/**
 * Drawable ids; each is the one aapt gives the resource of the same name.
 */
public final class Drawables {
    public static final int shape_exercise_error_answer_bg_oval = com.bramenia.android.leo.cm.R.drawable.shape_exercise_error_answer_bg_oval;
    public static final int shape_exercise_error_answer_bg_rectangle = com.bramenia.android.leo.cm.R.drawable.shape_exercise_error_answer_bg_rectangle;
}
