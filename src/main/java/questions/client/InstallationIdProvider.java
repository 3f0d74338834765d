/*
 * Source of the per-installation id sent in the User-uuid header.
 */
package questions.client;

import android.content.Context;

public interface InstallationIdProvider
{
    String getInstallationId(Context context);
}
