/*
 * Writes log lines at one fixed priority under one tag through android.util.Log.println; the
 * argument variants only build the message text, which ends with the arguments in call order.
 */
package measure;

import android.util.Log;

/**
 * One log channel: a priority and a tag. Arguments follow the message after a colon.
 */
public final class LogChannel {
    public final int priority;
    public final String tag;

    public LogChannel(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String message) {
        Log.println(priority, tag, message);
    }

    /**
     * Example: an argument of 1 with message "a" logs "a: 1", and two arguments 1 and 2 log "a: 1,
     * 2".
     */
    public void logWithArg(Object arg, String message) {
        log(message + ": " + arg);
    }

    public void logWithArgs(Object first, Object second, String message) {
        log(message + ": " + first + ", " + second);
    }

    public void logWithThreeArgs(String message, Object first, Object second, Object third) {
        log(message + ": " + first + ", " + second + ", " + third);
    }
}
