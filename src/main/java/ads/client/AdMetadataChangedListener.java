/*
 * A binder interface declaring a single no-argument notification, onAdMetadataChanged.
 */
package ads.client;

import android.os.IInterface;

public interface AdMetadataChangedListener extends IInterface {
    void onAdMetadataChanged();
}
