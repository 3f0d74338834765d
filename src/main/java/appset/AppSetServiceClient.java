package appset;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.appset.zza;

import binder.ParcelHelper;

public final class AppSetServiceClient extends AppSetServiceProxy {

    AppSetServiceClient(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appset.internal.IAppSetService");
    }

    /**
     * The request is written before the callback; this write order must match the order in which
     * the remote side reads them.
     */
    public final void fetchAppSetId(zza request, AppSetIdCallback appSetIdCallback) {
        Parcel createRequestParcel = createRequestParcel();
        ParcelHelper.zzb(createRequestParcel, request);
        ParcelHelper.zzc(createRequestParcel, appSetIdCallback);
        transact(1, createRequestParcel);
    }
}
