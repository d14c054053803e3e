/* Stand-in for the PrideVio core SDK, the host that loads the router: it cannot be had here. */
package com.pridevio.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String message) {
        Log.e("PrideVio", message);
    }
}
