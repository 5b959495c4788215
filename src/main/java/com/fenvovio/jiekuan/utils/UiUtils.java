/*
 * Converts density-independent sizes to screen pixels.
 */
package com.fenvovio.jiekuan.utils;

import android.content.Context;

public class UiUtils {
    /**
     * Adding 0.5 makes the cast round rather than truncate: 10 dp at density 2.75 gives 27.5 +
     * 0.5, which is 28.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
