/*
 * Checks SignInCallbacksStub's binder dispatch and the ValueListCreator reader. The first test
 * marshals a sign-in result by hand as a safe-parcel and sends it under code 8, then checks that
 * onSignInResult receives it and that an unhandled code is refused. The second test writes fields
 * out of order and adds one the type doesn't have, then checks that the object read back marshals
 * to the same bytes as one built directly.
 */
package auth.signin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInCallbacksStubTest {
    private static final String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInCallbacks";

    @Test
    public void transactionEightPassesItsResultToOnSignInResult() throws Exception {
        // A one-element array lets the anonymous override hand the result out.
        zak[] received = new zak[1];
        SignInCallbacksStub stub = new SignInCallbacksStub() {
            @Override
            public void onSignInResult(zak result) {
                received[0] = result;
            }
        };
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // The 1 flags a non-null parcelable, which the stub reads next.
        data.writeInt(1);
        int start = SafeParcelWriter.beginObjectHeader(data);
        // Field 1 holds the int 1 and field 2 the ConnectionResult that the assertion reads back
        // through zaa().
        SafeParcelWriter.writeInt(data, 1, 1);
        SafeParcelWriter.writeParcelable(data, 2, new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED), 0, false);
        SafeParcelWriter.finishObjectHeader(data, start);

        assertTrue(stub.transact(8, data, reply, 0));
        assertEquals(ConnectionResult.SIGN_IN_REQUIRED, received[0].zaa().getErrorCode());
        reply.readException();

        Parcel unknown = Parcel.obtain();
        unknown.writeInterfaceToken(DESCRIPTOR);
        // A code the stub does not handle makes transact return false.
        assertFalse(stub.transact(5, unknown, Parcel.obtain(), 0));
    }

    @Test
    public void valueListCreatorReadsTheListAndStringInAnyOrder() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "scope", false);
        // Field 9 is not one of zag's fields, so the reader has to skip it.
        SafeParcelWriter.writeLong(parcel, 9, 5L);
        SafeParcelWriter.writeStringList(parcel, 1, Arrays.asList("a", "b"), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        // Rewinds so that createFromParcel reads from the object header.
        parcel.setDataPosition(0);
        zag read = (zag) new ValueListCreator().createFromParcel(parcel);

        Parcel actual = Parcel.obtain();
        read.writeToParcel(actual, 0);
        Parcel expected = Parcel.obtain();
        new zag(Arrays.asList("a", "b"), "scope").writeToParcel(expected, 0);
        // Equal bytes show that the list and the string were both read, whatever their order, and
        // that the extra field was dropped.
        assertArrayEquals(expected.marshall(), actual.marshall());
    }
}
