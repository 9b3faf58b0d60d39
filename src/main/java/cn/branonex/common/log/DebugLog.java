/*
 * Thin static wrappers over Logger: each level maps to one Logger call, and debug puts the tag and
 * a colon before the message.
 */
package cn.branonex.common.log;

import com.dratetia.support.util.Logger;

/**
 * Short names for the app's debug log, written through Logger.
 */
public class DebugLog {

    public static void log(String msg) {
        Logger.logDebug(msg);
    }

    public static void debug(String tag, String msg) {
        // Example: tag "Net" with msg "ok" logs "Net: ok".
        Logger.logDebug(tag + ": " + msg);
    }

    public static void info(String msg) {
        Logger.logInfo(msg);
    }

    public static void error(String msg) {
        Logger.logError(msg);
    }

    public static void e(Exception e) {
        Logger.logError(e);
    }
}
