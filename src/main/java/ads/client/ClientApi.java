package ads.client;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.fa0;
import com.google.android.gms.internal.ads.w50;

import wrapper.ObjectWrapper;

/**
 * IClientApi: each method makes one ad service object and returns its interface.
 */
public interface ClientApi {
    IInterface zzb(ObjectWrapper wrapper, String text, fa0 service, int number);

    IInterface zzc(ObjectWrapper wrapper, zzq options, String text, fa0 service, int number);

    IInterface zzd(ObjectWrapper wrapper, zzq options, String text, fa0 service, int number);

    IInterface zze(ObjectWrapper wrapper, zzq options, String text, fa0 service, int number);

    IInterface zzf(ObjectWrapper wrapper, zzq options, String text, int number);

    IInterface zzg(ObjectWrapper wrapper, int number);

    IInterface zzh(ObjectWrapper wrapper, ObjectWrapper otherWrapper);

    IInterface zzi(ObjectWrapper wrapper, ObjectWrapper otherWrapper, ObjectWrapper thirdWrapper);

    IInterface zzj(ObjectWrapper wrapper, fa0 service, int number, w50 otherService);

    IInterface zzk(ObjectWrapper wrapper, fa0 service, int number);

    IInterface zzl(ObjectWrapper wrapper);

    IInterface zzm(ObjectWrapper wrapper, fa0 service, int number);

    IInterface zzn(ObjectWrapper wrapper, String text, fa0 service, int number);

    IInterface zzo(ObjectWrapper wrapper, fa0 service, int number);
}
