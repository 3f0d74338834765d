/*
 * Robolectric tests of the ads binder classes, driven through raw Parcels. clientApi records which
 * stub method each transaction code reaches and how its arguments were unpacked. Every method
 * returns the same made object, so a test can check both dispatch and the returned binder. Further
 * tests cover asInterface choosing the local object or a proxy, the listener adapter turning an
 * error into an AdError result, and creators reading safe-parcel fields written out of order.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ads.bh;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.w50;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {
    /**
     * Every stub call appends a line here in call order; the final assert compares the whole list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The one object that every stub method returns, so replies can be checked with assertSame.
     */
    private final bh made = new bh("made");

    private final ClientApiStub clientApi = new ClientApiStub() {
        private IInterface record(String call) {
            calls.add(call);
            return made;
        }

        public IInterface zzb(IObjectWrapper w, String t, fa0 s, int n) { return record("zzb"); }
        public IInterface zzc(IObjectWrapper w, zzq o, String t, fa0 s, int n) { return record("zzc " + t + n); }
        public IInterface zzd(IObjectWrapper w, zzq o, String t, fa0 s, int n) {
            // Encodes whether the wrapper and the binder arrived, plus each field of the unpacked
            // zzq, so one string shows the whole decoding.
            return record("zzd " + (w != null) + " " + o.zza + o.zzb + "x" + o.zzc + " " + t + " " + (s != null) + " " + n);
        }
        public IInterface zze(IObjectWrapper w, zzq o, String t, fa0 s, int n) { return record("zze " + t + n); }
        public IInterface zzf(IObjectWrapper w, zzq o, String t, int n) { return record("zzf"); }
        public IInterface zzg(IObjectWrapper w, int n) { return record("zzg"); }
        public IInterface zzh(IObjectWrapper w, IObjectWrapper w2) { return record("zzh"); }
        public IInterface zzi(IObjectWrapper w, IObjectWrapper w2, IObjectWrapper w3) { return record("zzi"); }
        public IInterface zzj(IObjectWrapper w, fa0 s, int n, w50 s2) { return record("zzj " + (s != null) + n + (s2 != null)); }
        public IInterface zzk(IObjectWrapper w, fa0 s, int n) { return record("zzk"); }
        public IInterface zzl(IObjectWrapper w) { return record("zzl"); }
        public IInterface zzm(IObjectWrapper w, fa0 s, int n) { return record("zzm"); }
        public IInterface zzn(IObjectWrapper w, String t, fa0 s, int n) { return record("zzn " + t + n); }
        public IInterface zzo(IObjectWrapper w, fa0 s, int n) { return record("zzo"); }
    };

    /**
     * Starts each call with the interface token and a binder that is read as the first argument,
     * w.
     */
    private Parcel clientApiCall() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IClientApi");
        data.writeStrongBinder(new Binder());
        return data;
    }

    /**
     * Fails the test unless the stub accepts the code. It then rethrows any exception the stub
     * wrote into the reply and returns the binder the stub wrote back.
     */
    private IBinder transact(IBinder binder, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        assertTrue(binder.transact(code, data, reply, 0));
        reply.readException();
        return reply.readStrongBinder();
    }

    @Test
    public void clientApiStubDispatchesEachLayoutToItsMethod() throws RemoteException {
        Parcel banner = clientApiCall();
        // The 1 flags that a zzq object follows. Codes 13 and 2 get 0 instead and no object, and
        // their stub methods never read o.
        banner.writeInt(1);
        new zzq("BANNER", 320, 50).writeToParcel(banner, 0);
        banner.writeString("ca-app-pub-1/2");
        banner.writeStrongBinder(new Binder());
        banner.writeInt(7);
        // Code 1 reaches zzd, and the reply yields made itself because that binder lives in this
        // process.
        assertSame(made, transact(clientApi, 1, banner));

        Parcel sameLayout = clientApiCall();
        sameLayout.writeInt(0);
        sameLayout.writeString("unit");
        sameLayout.writeStrongBinder(null);
        sameLayout.writeInt(3);
        sameLayout.setDataPosition(0);
        // Codes 13 and 2 share one argument layout; the copy gives the second call the same bytes
        // in a parcel of its own.
        Parcel copy = Parcel.obtain();
        copy.appendFrom(sameLayout, 0, sameLayout.dataSize());
        transact(clientApi, 13, sameLayout);
        transact(clientApi, 2, copy);

        // Code 12 takes a string, a binder and an int with no zzq. It reaches zzn rather than zzb,
        // whose parameters look the same.
        Parcel textLayout = clientApiCall();
        textLayout.writeString("native");
        textLayout.writeStrongBinder(null);
        textLayout.writeInt(4);
        transact(clientApi, 12, textLayout);

        // After w, code 16 reads a binder, an int and a second binder, and it reaches zzj with
        // both binders non-null.
        Parcel lastBinder = clientApiCall();
        lastBinder.writeStrongBinder(new Binder());
        lastBinder.writeInt(5);
        lastBinder.writeStrongBinder(new Binder());
        transact(clientApi, 16, lastBinder);

        // Code 7 is accepted, yet it reaches none of the recording methods and replies with no
        // binder. An unknown code such as 99 is refused, and transact returns false.
        assertNull(transact(clientApi, 7, clientApiCall()));
        assertFalse(clientApi.transact(99, clientApiCall(), Parcel.obtain(), 0));
        assertEquals(List.of("zzd true BANNER320x50 ca-app-pub-1/2 true 7", "zzc unit3", "zze unit3", "zzn native4", "zzj true5true"), calls);
    }

    @Test
    public void listenerStubsFindLocalListenersOrTransactThroughProxies() throws RemoteException {
        List<String> events = new ArrayList<>();
        AppEventListenerStub local = new AppEventListenerStub() {
            public void zzc(String name, String data) {
                events.add(name + "=" + data);
            }
        };
        assertSame(local, AppEventListenerStub.asInterface(local));
        // A plain Binder offers no local interface, so asInterface must wrap it in a proxy.
        // Forwarding its transactions to local lets the proxy's marshalling be checked end to end.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        };
        AppEventListener proxy = AppEventListenerStub.asInterface(remote);
        assertTrue(proxy instanceof AppEventListenerProxy);
        // The proxy writes name and data into a parcel, which local unpacks back into its own zzc.
        proxy.zzc("quiz_end", "7");
        assertEquals(List.of("quiz_end=7"), events);

        AdMetadataListenerStub metadataListener = new AdMetadataListenerStub() {
            public void onAdMetadataChanged() {
            }
        };
        assertSame(metadataListener, AdMetadataListenerStub.asInterface(metadataListener));
        assertTrue(AdMetadataListenerStub.asInterface(new Binder()) instanceof AdMetadataChangedListenerProxy);
        assertNull(AdMetadataListenerStub.asInterface(null));
    }

    @Test
    public void adListenerAdapterTurnsAnErrorIntoAResult() {
        List<AdError> results = new ArrayList<>();
        // The adapter passes its converted AdError to the method reference, so results collects it
        // with the message text unchanged.
        new AdListenerAdapter(results::add).zze(new zzs(3, "No fill.", "com.google.android.gms.ads"));
        assertEquals("No fill.", results.get(0).getMessage());
    }

    @Test
    public void creatorsReadSafeParcelsInAnyFieldOrder() {
        Binder token = new Binder();
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Fields are written in the id order 3, 5, 9, 4, 2, 1, so the creator must place each one
        // by its id, not by position. No assert reads id 9.
        SafeParcelWriter.writeString(parcel, 3, "second", false);
        SafeParcelWriter.writeIBinder(parcel, 5, token, false);
        SafeParcelWriter.writeLong(parcel, 9, 42L);
        // The nested zze is read back through id 4 and keeps its own fields: zzb is "inner" and
        // zzd is null.
        SafeParcelWriter.writeParcelable(parcel, 4, new zze(2, "inner", null, null, null), 0, false);
        SafeParcelWriter.writeString(parcel, 2, "first", false);
        SafeParcelWriter.writeInt(parcel, 1, 7);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        zze request = zze.CREATOR.createFromParcel(parcel);
        assertEquals(7, request.zza);
        assertEquals("first", request.zzb);
        assertEquals("second", request.zzc);
        assertSame(token, request.zze);
        assertEquals("inner", request.zzd.zzb);
        assertNull(request.zzd.zzd);

        parcel = Parcel.obtain();
        start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "value", false);
        // Id 7 is written between the two strings, yet the pair still reads key and value from ids
        // 1 and 2.
        SafeParcelWriter.writeInt(parcel, 7, 1);
        SafeParcelWriter.writeString(parcel, 1, "key", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        zzc pair = zzc.CREATOR.createFromParcel(parcel);
        assertEquals("key", pair.zza);
        assertEquals("value", pair.zzb);
    }
}
