/*
 * Re-exports one layout id from R.layout as an ExerciseLayouts field, with no other state.
 */
package resource;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class ExerciseLayouts {
    public static final int cm_exercise_model_view_hundred_table_cell = com.bramenia.android.leo.cm.R.layout.cm_exercise_model_view_hundred_table_cell;
}
