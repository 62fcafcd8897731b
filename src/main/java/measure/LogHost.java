package measure;

import android.util.Log;

/**
 * The log channels of the measurement code. Monitored channels are also watched by the monitoring
 * service; not monitored ones are not.
 */
public class LogHost {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE, "Measurement");
    public final LogChannel debug = new LogChannel(Log.DEBUG, "Measurement");
    public final LogChannel info = new LogChannel(Log.INFO, "Measurement");
    public final LogChannel warn = new LogChannel(Log.WARN, "Measurement");
    public final LogChannel warnMonitored = new LogChannel(Log.WARN, "Measurement-Monitored");
    public final LogChannel warnNotMonitored = new LogChannel(Log.WARN, "Measurement-NotMonitored");
    public final LogChannel error = new LogChannel(Log.ERROR, "Measurement");
    public final LogChannel errorMonitored = new LogChannel(Log.ERROR, "Measurement-Monitored");
    public final LogChannel errorNotMonitored = new LogChannel(Log.ERROR, "Measurement-NotMonitored");

    public LogHost logger() {
        return this;
    }
}
