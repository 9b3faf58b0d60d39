/*
 * Writes tagged Android log lines prefixed with the calling class, method and source line. Every
 * public method funnels into logAtLevel, the formatted ones through logFormatted first. The shared
 * static flag debugLogsEnabled gates every level below ERROR, so only errors appear until
 * enableDebugLogs is called.
 */
package com.dratetia.support.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "BRANONEX-LOG";
    /**
     * Starts false; being public and mutable, it can also be set back to false directly.
     */
    public static boolean debugLogsEnabled = false;

    public static void enableDebugLogs() {
        Logger.debugLogsEnabled = true;
    }

    /**
     * The no-argument variants log the placeholder "..." so the line still shows where it was
     * called from.
     */
    public static void logInfo() {
        logAtLevel(Log.INFO, null, "...");
    }

    public static void logDebug() {
        logAtLevel(Log.DEBUG, null, "...");
    }

    public static void logError() {
        logAtLevel(Log.ERROR, null, "...");
    }

    public static void logVerbose() {
        logAtLevel(Log.VERBOSE, null, "...");
    }

    public static void logWarn() {
        logAtLevel(Log.WARN, null, "...");
    }

    /**
     * A throwable-only call passes a null message, so the line holds just the caller prefix
     * followed by the stack trace.
     */
    public static void logVerbose(Throwable throwable) {
        logAtLevel(Log.VERBOSE, throwable, null);
    }

    public static void logVerbose(Object message) {
        logAtLevel(Log.VERBOSE, null, message);
    }

    public static void logVerbose(String format, Object... args) {
        logFormatted(Log.VERBOSE, null, format, args);
    }

    public static void logVerbose(Throwable throwable, Object message) {
        logAtLevel(Log.VERBOSE, throwable, message);
    }

    public static void logVerbose(Throwable throwable, String format, Object... args) {
        logFormatted(Log.VERBOSE, throwable, format, args);
    }

    public static void logDebug(Throwable throwable) {
        logAtLevel(Log.DEBUG, throwable, null);
    }

    public static void logDebug(Object message) {
        logAtLevel(Log.DEBUG, null, message);
    }

    public static void logDebug(String format, Object... args) {
        logFormatted(Log.DEBUG, null, format, args);
    }

    public static void logDebug(Throwable throwable, Object message) {
        logAtLevel(Log.DEBUG, throwable, message);
    }

    public static void logDebug(Throwable throwable, String format, Object... args) {
        logFormatted(Log.DEBUG, throwable, format, args);
    }

    public static void logInfo(Throwable throwable) {
        logAtLevel(Log.INFO, throwable, null);
    }

    public static void logInfo(Object message) {
        logAtLevel(Log.INFO, null, message);
    }

    public static void logInfo(String format, Object... args) {
        logFormatted(Log.INFO, null, format, args);
    }

    public static void logInfo(Throwable throwable, Object message) {
        logAtLevel(Log.INFO, throwable, message);
    }

    public static void logInfo(Throwable throwable, String format, Object... args) {
        logFormatted(Log.INFO, throwable, format, args);
    }

    public static void logWarn(Throwable throwable) {
        logAtLevel(Log.WARN, throwable, null);
    }

    public static void logWarn(Object message) {
        logAtLevel(Log.WARN, null, message);
    }

    public static void logWarn(String format, Object... args) {
        logFormatted(Log.WARN, null, format, args);
    }

    public static void logWarn(Throwable throwable, Object message) {
        logAtLevel(Log.WARN, throwable, message);
    }

    public static void logWarn(Throwable throwable, String format, Object... args) {
        logFormatted(Log.WARN, throwable, format, args);
    }

    public static void logError(Throwable throwable) {
        logAtLevel(Log.ERROR, throwable, null);
    }

    public static void logError(Object message) {
        logAtLevel(Log.ERROR, null, message);
    }

    public static void logError(String format, Object... args) {
        logFormatted(Log.ERROR, null, format, args);
    }

    public static void logError(Throwable throwable, Object message) {
        logAtLevel(Log.ERROR, throwable, message);
    }

    public static void logError(Throwable throwable, String format, Object... args) {
        logFormatted(Log.ERROR, throwable, format, args);
    }

    /**
     * With null or empty args the format string is logged unchanged, so a lone "%" is never
     * parsed; otherwise String.format fills it, e.g. ("id %d", 7) gives "id 7".
     */
    private static void logFormatted(int logLevel, Throwable throwable, String format, Object... args) {
        logAtLevel(logLevel, throwable, args != null && args.length != 0 ? String.format(format, args) : format);
    }

    private static void logAtLevel(int logLevel, Throwable throwable, Object message) {
        // ERROR lines pass whatever the flag says; other levels return here before the cost of
        // walking the stack.
        if (!debugLogsEnabled && logLevel != Log.ERROR) {
            return;
        }

        // The caller is the first frame past Logger's own, however many Logger layers lie between.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // For logInfo("x") called from MainActivity.onCreate, the first loop skips frames such as
        // getStackTrace, the second skips logAtLevel and logInfo, and index lands on onCreate.
        int index = 0;
        while (!Logger.class.getName().equals(stackTrace[index].getClassName())) index++;
        while (Logger.class.getName().equals(stackTrace[index].getClassName())) index++;
        StackTraceElement stackTraceElement = stackTrace[index];
        String callingClassName = stackTraceElement.getClassName();
        // Keeps only the simple class name, e.g. "a.b.MainActivity" becomes "MainActivity".
        callingClassName = callingClassName.substring(callingClassName.lastIndexOf(".") + 1);
        int lineNumber = stackTraceElement.getLineNumber();
        String callingMethod = stackTraceElement.getMethodName();

        StringBuilder stringBuilder = new StringBuilder();
        // Builds a prefix like "(42)MainActivity.onCreate(): " and then appends the message's
        // toString, if there is a message.
        stringBuilder.append("(").append(lineNumber).append(")").append(callingClassName).append(".")
                .append(callingMethod).append("(): ");
        if (message != null) {
            stringBuilder.append(message.toString());
        }

        // A level outside VERBOSE to ERROR, such as ASSERT, matches no case and logs nothing.
        switch (logLevel) {
            case Log.VERBOSE:
                if (throwable != null) {
                    Log.v(TAG, stringBuilder.toString(), throwable);
                } else {
                    Log.v(TAG, stringBuilder.toString());
                }
                break;
            case Log.DEBUG:
                if (throwable != null) {
                    Log.d(TAG, stringBuilder.toString(), throwable);
                } else {
                    Log.d(TAG, stringBuilder.toString());
                }
                break;
            case Log.INFO:
                if (throwable != null) {
                    Log.i(TAG, stringBuilder.toString(), throwable);
                } else {
                    Log.i(TAG, stringBuilder.toString());
                }
                break;
            case Log.WARN:
                if (throwable != null) {
                    Log.w(TAG, stringBuilder.toString(), throwable);
                } else {
                    Log.w(TAG, stringBuilder.toString());
                }
                break;
            case Log.ERROR:
                if (throwable != null) {
                    Log.e(TAG, stringBuilder.toString(), throwable);
                } else {
                    Log.e(TAG, stringBuilder.toString());
                }
                break;
        }
    }

    public static boolean isDebugLogsEnabled() {
        return debugLogsEnabled;
    }

}
