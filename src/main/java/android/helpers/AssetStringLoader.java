package android.helpers;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetStringLoader {
    private static AssetStringLoader instance;
    private AssetManager assets;

    /**
     * Lazy singleton: only the AssetManager from the first call is kept, and later arguments are
     * ignored.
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
        InputStream stream = this.assets.open(fileName);
        byte[] bytes = new byte[stream.available()];
        stream.read(bytes);
        stream.close();
        // Bytes are decoded with the platform default charset.
        return new String(bytes);
    }

    private AssetStringLoader(AssetManager assetManager) {
        this.assets = assetManager;
    }
}
