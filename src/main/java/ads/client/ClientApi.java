/*
 * Each method creates one ad service object from its arguments and returns it as a plain
 * IInterface, so the caller casts it to the interface it needs. The methods share no state and
 * differ only in name and argument list. Most take an IObjectWrapper first. zzc, zzd and zze have
 * the same signature, so only the method name decides which object is made.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.w50;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * IClientApi: each method makes one ad service object and returns its interface.
 */
public interface ClientApi {
    IInterface zzb(IObjectWrapper wrapper, String text, fa0 service, int number);

    IInterface zzc(IObjectWrapper wrapper, zzq options, String text, fa0 service, int number);

    IInterface zzd(IObjectWrapper wrapper, zzq options, String text, fa0 service, int number);

    IInterface zze(IObjectWrapper wrapper, zzq options, String text, fa0 service, int number);

    /**
     * The same arguments as zzc to zze, but without an fa0.
     */
    IInterface zzf(IObjectWrapper wrapper, zzq options, String text, int number);

    IInterface zzg(IObjectWrapper wrapper, int number);

    IInterface zzh(IObjectWrapper wrapper, IObjectWrapper otherWrapper);

    IInterface zzi(IObjectWrapper wrapper, IObjectWrapper otherWrapper, IObjectWrapper thirdWrapper);

    IInterface zzj(IObjectWrapper wrapper, fa0 service, int number, w50 otherService);

    IInterface zzk(IObjectWrapper wrapper, fa0 service, int number);

    IInterface zzl(IObjectWrapper wrapper);

    IInterface zzm(IObjectWrapper wrapper, fa0 service, int number);

    IInterface zzn(IObjectWrapper wrapper, String text, fa0 service, int number);

    IInterface zzo(IObjectWrapper wrapper, fa0 service, int number);
}
