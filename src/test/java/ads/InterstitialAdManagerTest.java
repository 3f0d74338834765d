/*
 * Robolectric tests of the interstitial cycle behind InterstitialAdManager. Calling showAd before
 * a load finishes shows nothing. Idling the main looper completes the load, so the next showAd
 * displays a dialog. Dismissing that dialog and idling again loads a fresh ad, which the following
 * call shows as a different dialog. A failed load shows nothing, and showAd retries it.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsOneInterstitialPerQuizReturnAndLoadsTheNext() {
        InterstitialAdHolder holder = InterstitialAdManager.getInstance(activity, "ca-app-pub-0000000000000000/0000000000");
        holder.showAd();
        assertNull("nothing shows before the ad has loaded", ShadowDialog.getLatestDialog());

        // Runs the queued load on the main looper so that the ad is ready before the next showAd.
        shadowOf(Looper.getMainLooper()).idle();
        holder.showAd();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());

        first.dismiss();
        // Idling after the dismissal lets the holder load its next ad before the third showAd.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        holder.showAd();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void failedLoadShowsNothingAndRetriesOnTheNextCall() {
        // The test expects loads with this id to fail, and each failure to be logged under the
        // InterstitialAdHolder tag.
        InterstitialAdHolder holder = InterstitialAdManager.getInstance(activity, "not-an-ad-unit");
        shadowOf(Looper.getMainLooper()).idle();
        holder.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        holder.showAd();
        assertNull(ShadowDialog.getLatestDialog());
        // The first load and the retry of the first call have both failed.
        assertEquals(2, ShadowLog.getLogsForTag("InterstitialAdHolder").size());
    }
}
