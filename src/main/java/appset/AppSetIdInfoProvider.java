/*
 * Serves app set ID requests by asking AppSetClient first and answering selected failures from
 * LocalAppSetIdClient. The primary Task is chained with continueWithTask, so the caller gets one
 * Task that ends with the primary result, the fallback result or a replacement error.
 */
package appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetIdInfoProvider implements AppSetIdClient {

    private final AppSetIdClient primaryClient;

    private final AppSetIdClient fallbackClient;


    public AppSetIdInfoProvider(Context context) {
        this.primaryClient = new AppSetClient(context, com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance());
        this.fallbackClient = LocalAppSetIdClient.getInstance(context);
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        return this.primaryClient.getAppSetIdInfo().continueWithTask(task -> {
            // Success and cancellation pass through untouched; only failed tasks are inspected.
            if (task.isSuccessful() || task.isCanceled()) {
                return task;
            }

            Exception exception = task.getException();

            if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();

                switch (statusCode) {
                    // these codes are answered by the fallback client
                    case 43001:
                    case 43002:
                    case 43003:
                    case CommonStatusCodes.API_NOT_CONNECTED:
                        return fallbackClient.getAppSetIdInfo();
                    // 43000 and TIMEOUT become plain Exceptions carrying a retry message, so the
                    // caller no longer sees an ApiException status code for them.
                    case 43000:
                        return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                    case CommonStatusCodes.TIMEOUT:
                        return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
            // Failures that are not ApiExceptions, and any other status code, return the original
            // failed task.
            return task;
        });
    }

}
