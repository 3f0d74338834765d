/*
 * Checks how InterstitialAd.load and RewardedInterstitialAd.load deliver their ad. Depending on
 * boolean flags that setFlags writes to the ads_settings shared preferences, the load either
 * answers straight through the main looper or waits on work given to ik0.b. Both loads refuse null
 * arguments with a message naming the argument, and refuse calls made off the main thread with
 * IllegalStateException. The two callbacks put every delivered ad into the shared loaded
 * reference, which tests reset to null between loads.
 */
package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.ik0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.ads.RewardedInterstitialAd;
import app.ads.RewardedLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    private static final String AD_UNIT = "ca-app-pub-0000000000000000/0000000000";
    /**
     * One Robolectric activity that has gone through setup serves as the load context and holds
     * the ads_settings preferences.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AtomicReference<Object> loaded = new AtomicReference<>();
    private final InterstitialAdLoadCallback interstitialCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            loaded.set(ad);
        }
    };
    private final RewardedLoadCallback rewardedCallback = new RewardedLoadCallback() {
        @Override
        public void onAdLoaded(RewardedInterstitialAd ad) {
            loaded.set(ad);
        }
    };

    @Test
    public void interstitialLoadsOnTheMainThreadUnlessBothFlagsAreOn() throws Exception {
        setFlags(true, false);
        InterstitialAd.load(activity, AD_UNIT, new AdRequest.Builder().build(), interstitialCallback);
        // Background loading is on but the executor flag is off, so the answer is already posted
        // and the main looper has pending work right after the call.
        assertFalse("a direct load answers on the main looper", shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((InterstitialAd) loaded.get()).getResponseInfo());

        loaded.set(null);
        setFlags(true, true);
        // With both flags on, the interstitial must wait on ik0.b before it answers.
        assertLoadsOnExecutor(() -> InterstitialAd.load(activity, AD_UNIT, new AdRequest.Builder().build(), interstitialCallback));
        assertTrue(loaded.get() instanceof InterstitialAd);
    }

    @Test
    public void rewardedLoadsDirectlyOrOnTheExecutor() throws Exception {
        // Background loading is off, so the rewarded load runs directly and answers once the main
        // looper runs.
        setFlags(false, true);
        RewardedInterstitialAd.load(activity, AD_UNIT, new AdRequest.Builder().build(), rewardedCallback);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.get() instanceof RewardedInterstitialAd);

        loaded.set(null);
        setFlags(true, true);
        assertLoadsOnExecutor(() -> RewardedInterstitialAd.load(activity, AD_UNIT, new AdRequest.Builder().build(), rewardedCallback));
        assertTrue(loaded.get() instanceof RewardedInterstitialAd);
    }

    @Test
    public void loadsRefuseNullArgumentsAndCallsOffTheMainThread() throws Exception {
        AdRequest request = new AdRequest.Builder().build();
        // Each null argument is refused with a NullPointerException whose message names it.
        expect(NullPointerException.class, "Context cannot be null.", () -> InterstitialAd.load(null, AD_UNIT, request, interstitialCallback));
        expect(NullPointerException.class, "AdUnitId cannot be null.", () -> InterstitialAd.load(activity, null, request, interstitialCallback));
        expect(NullPointerException.class, "AdRequest cannot be null.", () -> RewardedInterstitialAd.load(activity, AD_UNIT, null, rewardedCallback));
        expect(NullPointerException.class, "LoadCallback cannot be null.", () -> RewardedInterstitialAd.load(activity, AD_UNIT, request, null));

        AtomicReference<Throwable> interstitialError = new AtomicReference<>();
        AtomicReference<Throwable> rewardedError = new AtomicReference<>();
        // Failures are caught on the worker and stored, because an assertion error thrown there
        // would not fail the test. join makes the stored values visible to the test thread.
        Thread worker = new Thread(() -> {
            interstitialError.set(thrownBy(() -> InterstitialAd.load(activity, AD_UNIT, request, interstitialCallback)));
            rewardedError.set(thrownBy(() -> RewardedInterstitialAd.load(activity, AD_UNIT, request, rewardedCallback)));
        });
        worker.start();
        worker.join();
        assertTrue(interstitialError.get() instanceof IllegalStateException);
        assertTrue(rewardedError.get() instanceof IllegalStateException);
        // Running the main looper afterwards proves that no refused call queued a delivery.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loaded.get());
    }

    /**
     * commit writes at once, so the next load already sees these values. The two background-load
     * keys are always set together.
     */
    private void setFlags(boolean backgroundLoad, boolean executor) {
        activity.getSharedPreferences("ads_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("interstitial_background_load", backgroundLoad)
                .putBoolean("rewarded_interstitial_background_load", backgroundLoad)
                .putBoolean("background_load_executor", executor)
                .commit();
    }

    /** Holds the executor while loading: the load may only answer once the executor runs. */
    private void assertLoadsOnExecutor(Runnable load) throws InterruptedException {
        // A task that waits on release is queued on ik0.b before the load. While it blocks,
        // running the main looper must deliver nothing.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        ik0.b.execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        load.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loaded.get());
        // After release, done is queued on ik0.b after the load's work and awaited for up to five
        // seconds. The main looper then runs to deliver the callback.
        release.countDown();
        ik0.b.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The thrown type may be the given class or a subclass, and the message must match exactly.
     */
    private static void expect(Class<? extends Throwable> type, String message, Runnable call) {
        Throwable thrown = thrownBy(call);
        assertTrue(type.isInstance(thrown));
        assertEquals(message, thrown.getMessage());
    }

    /**
     * Returns whatever the call throws. A call that returns normally is reported by fail, which
     * throws, so the closing return is never reached.
     */
    private static Throwable thrownBy(Runnable call) {
        try {
            call.run();
        } catch (Throwable t) {
            return t;
        }
        fail("expected an exception");
        return null;
    }
}
