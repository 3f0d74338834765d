/*
 * Lazily created single loader that reads a whole asset file into a String through the
 * AssetManager it was first given.
 */
package android.helpers;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetStringLoader {
    private static AssetStringLoader instance;
    private AssetManager assets;

    /**
     * Double-checked locking creates the instance once; an AssetManager passed on any later call
     * is ignored.
     */
    public static AssetStringLoader getInstance(AssetManager assetManager) {
        if (instance == null) {
            synchronized (AssetStringLoader.class) {
                if (instance == null) {
                    instance = new AssetStringLoader(assetManager);
                }
            }
        }
        return instance;
    }

    public String loadAssetAsString(String fileName) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream stream = this.assets.open(fileName)) {
            // Copies in 8192-byte chunks until read returns -1, writing only the bytes actually
            // read each time.
            byte[] buffer = new byte[8192];
            for (int read; (read = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, read);
            }
        }
        // Decodes the bytes with the platform default charset.
        return bytes.toString();
    }

    private AssetStringLoader(AssetManager assetManager) {
        this.assets = assetManager;
    }
}
