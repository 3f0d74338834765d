/*
 * Supplies the installation id from the InstallationId helper for the given context.
 */
package questions.client;

import android.content.Context;

import android.helpers.InstallationId;

public class DefaultInstallationIdProvider implements InstallationIdProvider
{
    @Override
    public String getInstallationId(Context context) {
        return InstallationId.id(context);
    }
}
