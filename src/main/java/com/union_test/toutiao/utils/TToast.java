/*
 * Shows a toast only while the static showLog flag is true, and otherwise does nothing; the
 * two-argument form uses Toast.LENGTH_SHORT.
 */
package com.union_test.toutiao.utils;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    /**
     * 为 true 时才显示提示
     */
    public static boolean showLog = false;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (showLog) {
            Toast.makeText(context, msg, duration).show();
        }
    }
}
