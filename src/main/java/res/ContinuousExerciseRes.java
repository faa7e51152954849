package res;

/**
 * Resource ids; each is the one aapt gives the resource of the same name: continuous_exercise_1 is
 * a drawable, the monkey and the fireworks are the Lottie animations (raw) the streak page plays.
 */
public final class ContinuousExerciseRes {
    public static final int continuous_exercise_1 = com.bramenia.android.leo.cm.R.drawable.continuous_exercise_1;
    public static final int continuous_exercise_monkey = com.bramenia.android.leo.cm.R.raw.continuous_exercise_monkey;
    public static final int continuous_exercise_yanhua = com.bramenia.android.leo.cm.R.raw.continuous_exercise_yanhua;
}
