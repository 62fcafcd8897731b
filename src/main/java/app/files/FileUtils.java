/*
 * Copies a file or input stream into a target file in 8192-byte chunks; copyFile opens the source
 * and hands it to copy.
 */
package app.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtils {
    /**
     * Copies source to target, or into a file of the same name when target is a folder.
     */
    public static void copyFile(File source, File target) throws IOException {
        // For a folder target, copying a.jpg into dir writes dir/a.jpg.
        if (target.isDirectory()) {
            target = new File(target, source.getName());
        }
        try (InputStream input = new FileInputStream(source)) {
            copy(input, target);
        }
    }

    public static void copy(InputStream input, File target) throws IOException {
        try (OutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // Only the bytes just read are written, so a short last chunk adds no padding.
                output.write(buffer, 0, read);
            }
        }
    }
}
