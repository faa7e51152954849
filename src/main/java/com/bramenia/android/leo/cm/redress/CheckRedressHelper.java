/*
 * Wraps a RedressRecognizeHelper and times each recognize call by the wall clock. It passes the
 * elapsed milliseconds to RedressController before returning the result, and release forwards to
 * the recognizer.
 */
package com.bramenia.android.leo.cm.redress;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 用于纠错保存时的一些处理
 */

public class CheckRedressHelper {

    public final RedressRecognizeHelper recognizer;

    public CheckRedressHelper(Context context) {
        recognizer = new RedressRecognizeHelper(context);
    }

    public RedressResult recognize(Bitmap bitmap){
        long start = System.currentTimeMillis();
        RedressResult result = recognizer.recognize(bitmap);
        long end = System.currentTimeMillis();
        RedressController.INSTANCE.recordCheck(end - start);
        return result;
    }

    public void release() {
        recognizer.release();
    }
}
