package encode;

import java.io.File;

/**
 * Writes data to a file.
 */
public interface DataEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
