/*
 * Sits on BinderStub and seals handleTransaction, passing every incoming call unchanged to
 * dispatchTransaction. A subclass hands its descriptor up and decodes calls by code there.
 */
package binder;

import android.os.Parcel;

import appset.BinderStub;

/**
 * Receiving side of a binder interface named by its descriptor; subclasses handle the calls in
 * dispatchTransaction.
 */
public abstract class BaseBinderStub extends BinderStub {

    protected BaseBinderStub(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        return dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
