/*
 * Binder callback that receives the Status and zzc result of an ID request.
 */
package appset;

import android.os.IInterface;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public interface AppSetIdCallback extends IInterface{
    void onResult(Status status, zzc result);
}
