/*
 * Static helpers for text files in the app's private internal storage: check that a file exists,
 * read a file into one string, and write a string as a file's whole content.
 */
package android.helpers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class InternalFileHelper {
    public static boolean fileExistsInInternalMemory(String fileName, Context context) {
        // getFileStreamPath only resolves the name inside the app's files directory; it does not
        // open or create the file.
        return context.getFileStreamPath(fileName).exists();
    }

    public static String readFileFromInternalMemory(String fileName, Context context) throws IOException {
        FileInputStream inputStream = context.openFileInput(fileName);
        // Closing the reader also closes the underlying file stream.
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return sb.toString();
                }
                // readLine strips line terminators and none are added back, so a file holding "a",
                // a newline and "b" is read as "ab".
                sb.append(line);
            }
        }
    }

    public static void saveFileToInternalMemory(String content, String fileName, Context context) throws IOException {
        // An existing file is replaced, not appended to. Text is encoded with the platform default
        // charset.
        FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        outputStream.write(content.getBytes());
        outputStream.flush();
        outputStream.close();
    }
}
