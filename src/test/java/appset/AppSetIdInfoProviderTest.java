/*
 * Covers two ways of getting the app set ID. Without Play Services the provider falls back to
 * LocalAppSetIdClient, which keeps an id and its expiry in a preferences store and makes a new id
 * once the expiry has passed. The second test drives the binder path by hand: a fake service
 * binder reads the request and answers through the callback binder it was given, and
 * AppSetIdResultCallback turns that answer into the TaskCompletionSource's result.
 */
package appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zza;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import binder.ParcelHelper;

@RunWith(RobolectricTestRunner.class)
public class AppSetIdInfoProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static String idOf(Task<AppSetIdInfo> task) {
        // The task completes on the main looper, so the looper is drained before getResult.
        shadowOf(Looper.getMainLooper()).idle();
        return task.getResult().getId();
    }

    @Test
    public void withoutPlayServicesGivesTheLocalIdUntilItExpires() {
        AppSetIdInfoProvider provider = new AppSetIdInfoProvider(context);
        String id = idOf(provider.getAppSetIdInfo());
        assertEquals(id, idOf(provider.getAppSetIdInfo()));

        LocalAppSetIdClient local = LocalAppSetIdClient.getInstance(context);
        // An expiry 1 ms in the past forces the next call to make a new id.
        long expiry = DefaultClock.getInstance().currentTimeMillis() - 1;
        LocalAppSetIdClient.getState(local).edit().putLong(LocalAppSetIdClient.EXPIRY_KEY, expiry).commit();
        String renewed = idOf(provider.getAppSetIdInfo());
        assertNotEquals(id, renewed);
        // The new id is the one the local client now keeps.
        assertEquals(renewed, idOf(local.getAppSetIdInfo()));
    }

    @Test
    public void serviceAnswerReachesTheTaskThroughTheCallbackBinder() {
        IBinder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.appset.internal.IAppSetService");
                // The request parcelable is read only to move past it, so the callback binder is
                // the next value in the parcel.
                ParcelHelper.createParcelable(data, zza.CREATOR);
                IBinder callback = data.readStrongBinder();
                Parcel answer = Parcel.obtain();
                answer.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
                // The answer holds the callback's interface token, then a success status, then the
                // result with its id and scope.
                ParcelHelper.zzb(answer, Status.RESULT_SUCCESS);
                ParcelHelper.zzb(answer, new zzc("remote-id", AppSetIdInfo.SCOPE_DEVELOPER));
                try {
                    callback.transact(1, answer, null, 0);
                } catch (android.os.RemoteException e) {
                    throw new AssertionError(e);
                }
                // The reply header tells the caller that no exception occurred.
                reply.writeNoException();
                return true;
            }
        };
        TaskCompletionSource<AppSetIdInfo> source = new TaskCompletionSource<>();
        AppSetClient client = new AppSetClient(context, GoogleApiAvailabilityLight.getInstance());
        new AppSetServiceClient(service).fetchAppSetId(new zza(null, null), new AppSetIdResultCallback(client, source));
        // transact on a local Binder calls onTransact directly, so the callback has already
        // completed the task by this point.
        AppSetIdInfo info = source.getTask().getResult();
        assertEquals("remote-id", info.getId());
        assertEquals(AppSetIdInfo.SCOPE_DEVELOPER, info.getScope());
    }
}
