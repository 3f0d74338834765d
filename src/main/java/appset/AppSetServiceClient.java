/*
 * Outgoing proxy for the app set service. fetchAppSetId starts a parcel with the interface token,
 * writes the zza request and then the callback through ParcelHelper, and sends the parcel as
 * transaction 1.
 */
package appset;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.appset.zza;

import binder.ParcelHelper;

public final class AppSetServiceClient extends AppSetServiceProxy {

    AppSetServiceClient(IBinder binder) {
        super(binder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    public final void fetchAppSetId(zza request, AppSetIdCallback appSetIdCallback) {
        Parcel data = createRequestParcel();
        ParcelHelper.zzb(data, request);
        ParcelHelper.zzc(data, appSetIdCallback);
        transact(1, data);
    }
}
