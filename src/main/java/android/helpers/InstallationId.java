/*
 * Gives a per-installation identifier: on first use it writes a random UUID into a file named
 * INSTALLATION in the app's files directory if that file does not exist, then reads the file back
 * and caches the text for the rest of the process.
 */
package android.helpers;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {
    private static String cachedId;

    private static String readIdFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int) randomAccessFile.length()];
        randomAccessFile.readFully(bytes);
        randomAccessFile.close();
        return new String(bytes);
    }

    private static void writeIdFile(File file) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        fileOutputStream.write(UUID.randomUUID().toString().getBytes());
        fileOutputStream.close();
    }

    /**
     * Static synchronization keeps concurrent first calls in this process from both creating the
     * file or racing on the cache.
     */
    public static synchronized String id(Context context) {
        if (cachedId == null) {
            File file = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!file.exists()) {
                    writeIdFile(file);
                }
                // The value is always read back from disk, even right after writing, so new and
                // existing files take the same path.
                cachedId = readIdFile(file);
            } catch (Exception e) {
                // Any I/O failure surfaces as an unchecked RuntimeException wrapping the cause.
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }
}
