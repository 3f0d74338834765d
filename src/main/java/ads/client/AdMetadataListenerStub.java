/*
 * Base for the receiving side of the metadata listener over binder, registered under a fixed
 * interface descriptor; asInterface turns a binder into a listener, returning the local object
 * when one is registered in this process and a proxy otherwise.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.bh;

public abstract class AdMetadataListenerStub extends bh implements AdMetadataChangedListener {
    protected AdMetadataListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    public static AdMetadataChangedListener asInterface(IBinder binder) {
        // A null binder yields a null listener rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        if (local instanceof AdMetadataChangedListener) {
            return (AdMetadataChangedListener) local;
        }
        return new AdMetadataChangedListenerProxy(binder);
    }
}
