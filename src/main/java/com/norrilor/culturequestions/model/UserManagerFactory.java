/*
 * Builds a new UserManagerImpl on every call and hands it the application context instead of the
 * caller's context.
 */
package com.norrilor.culturequestions.model;

import android.content.Context;

public class UserManagerFactory {

    public static UserManager getUserManager(Context context) {
        return new UserManagerImpl(context.getApplicationContext());
    }
}
