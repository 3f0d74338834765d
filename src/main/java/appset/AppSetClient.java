/*
 * Obtains the app set ID from the remote service through the GoogleApi machinery. The static
 * CLIENT_KEY, CLIENT_BUILDER and API_SPEC tie this API to ClientBuilderFactory, which builds the
 * AppSetRemoteClient connection. getAppSetIdInfo runs an AppSetIdRequestCall on that connection,
 * and the reply arrives through AppSetIdResultCallback, which completes the returned Task. The
 * availability helper and context are used only for the version check made before each request.
 */
package appset;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import appsetid.AppSetFeatures;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetClient extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {

    private static final Api.ClientKey<AppSetRemoteClient> CLIENT_KEY = new Api.ClientKey<AppSetRemoteClient>();
    private static final Api.AbstractClientBuilder<AppSetRemoteClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new ClientBuilderFactory();
    /**
     * API_SPEC reads CLIENT_BUILDER and CLIENT_KEY, so those two must stay declared above it;
     * static fields initialise in textual order, and a later declaration would still be null here.
     */
    private static final Api<Api.ApiOptions.NoOptions> API_SPEC = new Api<Api.ApiOptions.NoOptions>("AppSet.API", CLIENT_BUILDER, CLIENT_KEY);
    private final com.google.android.gms.common.GoogleApiAvailabilityLight availability;
    private final Context context;

    AppSetClient(Context context, com.google.android.gms.common.GoogleApiAvailabilityLight availability) {
        super(context, API_SPEC, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // The service is called only when the availability check against 212800000 succeeds.
        // Otherwise the call fails at once with API_NOT_CONNECTED, which AppSetIdInfoProvider
        // answers from the fallback client.
        if (availability.isGooglePlayServicesAvailable(context, 212800000) == ConnectionResult.SUCCESS) {
            // doRead submits the call with AppSetFeatures.ALL required and automatic resolution of
            // missing features turned off.
            return doRead(com.google.android.gms.common.api.internal.TaskApiCall.builder().setFeatures(AppSetFeatures.ALL).run(new AppSetIdRequestCall(this)).setAutoResolveMissingFeatures(false).setMethodKey(27601).build());
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
