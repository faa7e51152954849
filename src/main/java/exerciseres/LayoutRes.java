/*
 * Re-exports the exercise pause dialog's layout id for this package.
 */
package exerciseres;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutRes {
    public static final int dialog_exercise_pause = com.bramenia.android.leo.cm.R.layout.dialog_exercise_pause;
}
