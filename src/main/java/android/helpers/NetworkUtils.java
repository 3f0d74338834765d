/*
 * Reports whether the device has a network connection that is up or coming up.
 */
package android.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when there is an active network that is connected or connecting.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no default network, for example in airplane mode, and the method then
        // returns false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A connection that is still connecting also counts, so true does not yet mean data can
        // flow.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
