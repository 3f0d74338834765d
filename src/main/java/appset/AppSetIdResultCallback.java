/*
 * Completes the request's Task when the service replies through the callback binder.
 */
package appset;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.appset.AppSetIdInfo;

import com.google.android.gms.common.api.internal.TaskUtil;

import com.google.android.gms.tasks.TaskCompletionSource;

final class AppSetIdResultCallback extends AppSetIdCallbackStub {
    final TaskCompletionSource taskSource;

    AppSetIdResultCallback(AppSetClient appSetClient, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status, zzc result) {
        // A non-null zzc is turned into an AppSetIdInfo from zzb() and zza(); TaskUtil then
        // decides from the status whether the Task gets this value or an ApiException.
        TaskUtil.setResultOrApiException(status, result != null ? new AppSetIdInfo(result.zzb(), result.zza()) : null, this.taskSource);
    }
}
