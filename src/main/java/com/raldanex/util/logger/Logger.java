package com.raldanex.util.logger;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    // Writes a debug line naming the method that called it
    public static void log() {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
        Log.d("mango", caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
    }
}
