/*
 * Receiving side of the client API over binder: zzbI reads each transaction's arguments in a fixed
 * order from the data parcel, calls the matching abstract method and writes the returned interface
 * into the reply. Codes 1 to 16 are handled; 4 and 7 answer with a null interface without calling
 * any method, and any other code returns false.
 */
package ads.client;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.bh;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.ea0;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.v50;
import com.google.android.gms.internal.ads.w50;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class ClientApiStub extends bh implements ClientApi {
    public ClientApiStub() {
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    @Override
    protected final boolean zzbI(int code, Parcel data, Parcel reply, int flags) {
        // Set by each dispatching case and written once after the switch, so all those cases share
        // one reply step.
        IInterface result;
        switch (code) {
            // Codes 1, 2 and 13 share one argument layout, wrapper, options, text, service binder
            // and int, and differ only in the target method: zzd, zze or zzc.
            case 1: {
                // Each wrapper argument arrives as a strong binder and is wrapped through
                // IObjectWrapper.Stub.asInterface.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzq options = (zzq) ch.zza(data, zzq.CREATOR);
                String text = data.readString();
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                // In every case ch.zzc(data) follows the last read and precedes the call, so any
                // new argument must be read before it.
                ch.zzc(data);
                result = zzd(wrapper, options, text, service, number);
                break;
            }
            case 2: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzq options = (zzq) ch.zza(data, zzq.CREATOR);
                String text = data.readString();
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zze(wrapper, options, text, service, number);
                break;
            }
            // Code 3 has no options parcelable; code 12 uses the same layout but goes to zzn
            // instead of zzb.
            case 3: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String text = data.readString();
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zzb(wrapper, text, service, number);
                break;
            }
            case 4:
            case 7: {
                // the wrapper is read and ignored; the reply carries no interface
                IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ch.zzc(data);
                reply.writeNoException();
                ch.zzg(reply, null);
                // Returns early because there is no result for the shared reply step after the
                // switch, so this path writes its own reply.
                return true;
            }
            // Code 5 reads two wrappers and code 11 three, in that order, for zzh and zzi.
            case 5: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                IObjectWrapper otherWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ch.zzc(data);
                result = zzh(wrapper, otherWrapper);
                break;
            }
            // Codes 6, 14 and 15 read wrapper, service binder and int, dispatching to zzm, zzo and
            // zzk respectively.
            case 6: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zzm(wrapper, service, number);
                break;
            }
            // Code 8 carries only a wrapper; code 9 adds an int after it.
            case 8: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ch.zzc(data);
                result = zzl(wrapper);
                break;
            }
            case 9: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zzg(wrapper, number);
                break;
            }
            // Code 10 is the layout of code 1 without the service binder, calling zzf.
            case 10: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzq options = (zzq) ch.zza(data, zzq.CREATOR);
                String text = data.readString();
                int number = data.readInt();
                ch.zzc(data);
                result = zzf(wrapper, options, text, number);
                break;
            }
            case 11: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                IObjectWrapper otherWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                IObjectWrapper thirdWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                ch.zzc(data);
                result = zzi(wrapper, otherWrapper, thirdWrapper);
                break;
            }
            case 12: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String text = data.readString();
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zzn(wrapper, text, service, number);
                break;
            }
            case 13: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                zzq options = (zzq) ch.zza(data, zzq.CREATOR);
                String text = data.readString();
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zzc(wrapper, options, text, service, number);
                break;
            }
            case 14: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zzo(wrapper, service, number);
                break;
            }
            case 15: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                ch.zzc(data);
                result = zzk(wrapper, service, number);
                break;
            }
            // Code 16 reads a further binder after the int, turned into w50 by v50.zzc, and passes
            // all four arguments to zzj.
            case 16: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                fa0 service = ea0.zzf(data.readStrongBinder());
                int number = data.readInt();
                w50 otherService = v50.zzc(data.readStrongBinder());
                ch.zzc(data);
                result = zzj(wrapper, service, number, otherService);
                break;
            }
            // Unknown codes return false without writing anything to the reply.
            default:
                return false;
        }
        // Shared reply for every case that broke out of the switch: the no-exception marker first,
        // then the result interface through ch.zzg.
        reply.writeNoException();
        ch.zzg(reply, result);
        return true;
    }
}
