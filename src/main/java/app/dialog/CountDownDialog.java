/*
 * Plays a non-cancellable count-down: the view grows in, runs a frame animation, then shrinks out,
 * after which the playback listener is told to continue and the dialog closes itself. Screen
 * orientation is locked from the start until the shrink ends. The animationDisplayed flag is saved
 * across recreation and keeps the count-down from replaying: a recreated dialog skips the
 * animation in onCreateView and dismisses itself in onResume. Each step first checks for an
 * activity and quietly stops if there is none.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.norrilor.culturequestions.R;

import java.util.Objects;

import achievements.PlaybackListener;
import app.core.Logger;
import android.helpers.ResourceHelper;

public class CountDownDialog extends AppDialogFragment {
    private final static String TAG = CountDownDialog.class.getSimpleName();

    private boolean animationDisplayed;
    /**
     * Bound to the thread that creates the dialog; it schedules the shrink step and defers
     * dismissal out of the animation callback.
     */
    private Handler handler = new Handler();
    private PlaybackListener continuePlayingListener;

    private void startCountDownAnimation(View view) {
        FragmentActivity activity = getActivity();
        if (Objects.isNull(activity)) {
            Logger.i(TAG, "Activity null");
            return;
        }
        ResourceHelper.lockOrientation(activity);
        view.setBackgroundResource(R.drawable.count_down_animation);
        // The background resource must be an AnimationDrawable; its frames only start once the
        // grow animation ends.
        AnimationDrawable animation = (AnimationDrawable) view.getBackground();
        startGrowAnimation(view, animation);
        // The delay is counted from this call, which is when the grow animation starts, not from
        // when the frames begin.
        long animationDuration = getTotalDuration(animation);
        handler.postDelayed(() -> startDecreaseAnimation(view), animationDuration);
    }

    private void startGrowAnimation(View view, AnimationDrawable animationDrawable) {
        FragmentActivity activity = getActivity();
        if (Objects.isNull(activity)) {
            Logger.i(TAG, "Activity null");
            return;
        }
        Animation grow = AnimationUtils.loadAnimation(activity, R.anim.grow);
        grow.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                animationDrawable.start();
            }
        });
        view.startAnimation(grow);
    }

    private void startDecreaseAnimation(View view) {
        FragmentActivity activity = getActivity();
        if (Objects.isNull(activity)) {
            Logger.i(TAG, "Activity null");
            return;
        }
        Animation decrease = AnimationUtils.loadAnimation(activity, R.anim.decrease);
        decrease.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // setContinuePlayingListener must have been called before the shrink ends, because
                // the listener is invoked here without a check.
                continuePlayingListener.continuePlaying();
                animationDisplayed = true;
                ResourceHelper.unlockOrientation(getActivity());
                // Dismissal is posted so it runs after this animation callback returns, and only
                // while the fragment is still attached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            dismiss();
                        }
                    }
                });
            }
        });
        view.startAnimation(decrease);
    }

    private void showCountDown(View view) {
        view = view.findViewById(R.id.viewCountDown);
        startCountDownAnimation(view);
    }

    public static CountDownDialog newInstance() {
        return new CountDownDialog();
    }

    /**
     * Sums every frame's duration; for example, three frames of 1000 ms give 3000 ms, and an
     * animation with no frames gives 0.
     */
    protected long getTotalDuration(AnimationDrawable animationDrawable) {
        long result = 0;
        int count = animationDrawable.getNumberOfFrames();

        for (int i = 0; i < count; i++) {
            result += animationDrawable.getDuration(i);
        }
        return result;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            animationDisplayed = savedInstanceState.getBoolean("animationDisplayed");
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setDialogBackgroundTransparent();
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_count_down, null);
        if (!animationDisplayed) {
            showCountDown(view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a dialog recreated after the count-down already finished: it shows nothing and
        // closes as soon as it resumes.
        if (animationDisplayed && isAdded()) {
            Logger.d(TAG, "onResume dismiss");
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("animationDisplayed", animationDisplayed);
        super.onSaveInstanceState(outState);
    }

    public void setContinuePlayingListener(PlaybackListener continuePlayingListener) {
        this.continuePlayingListener = continuePlayingListener;
    }
}
