package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.bh;
import com.google.android.gms.internal.ads.ch;

public abstract class AppEventListenerStub extends bh implements AppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    /**
     * A binder from this process returns its local listener; any other binder gets a proxy that
     * marshals calls.
     */
    public static AppEventListener asInterface(IBinder iBinder) {
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        if (queryLocalInterface instanceof AppEventListener) {
            return (AppEventListener) queryLocalInterface;
        }
        return new AppEventListenerProxy(iBinder);
    }

    @Override // com.google.android.gms.internal.ads.bh
    protected final boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        // Only transaction 1 is handled, and its two strings are read in the order the caller
        // wrote them. Other codes return false.
        if (code != 1) {
            return false;
        }
        String first = data.readString();
        String second = data.readString();
        ch.zzc(data);
        zzc(first, second);
        reply.writeNoException();
        return true;
    }
}
