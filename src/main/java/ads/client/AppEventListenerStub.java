/*
 * Receiving side of an app-event listener over binder: asInterface picks a registered local
 * listener or wraps the binder in a proxy, and zzbI unpacks transaction code 1 into a name and a
 * data string and passes them to zzc.
 */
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

    public static AppEventListener asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        if (local instanceof AppEventListener) {
            return (AppEventListener) local;
        }
        return new AppEventListenerProxy(binder);
    }

    @Override
    protected final boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        // Any code other than 1 returns false, leaving the transaction unhandled by this stub.
        if (code != 1) {
            return false;
        }
        // The two strings must be read in the same order the sender wrote them, name first.
        String name = data.readString();
        String eventData = data.readString();
        ch.zzc(data);
        zzc(name, eventData);
        reply.writeNoException();
        return true;
    }
}
