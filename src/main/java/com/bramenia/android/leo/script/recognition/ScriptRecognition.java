/*
 * Declares static native entry points that take point arrays, recognition type names and a
 * threshold. They are implemented in the scriptV2 library, which the static block loads when the
 * class is first initialized.
 */
package com.bramenia.android.leo.script.recognition;

public class ScriptRecognition {
    public static native String getResult(float[][] points, String[] recog_types,
            float threshold);

    public static native float[] getAnswersType(String[] recog_types);

    public static native float[] chineseScriptToImg(float[][] points);

    public static native float[] mathScriptToImg(float[][] points);

    public static native float[] englishScriptToImg(float[][] points);

    static {
        System.loadLibrary("scriptV2");
    }

}
