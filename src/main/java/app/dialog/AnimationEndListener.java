/*
 * A subclass that overrides nothing ignores all three events; overriding only onAnimationEnd runs
 * code when the animation stops.
 */
package app.dialog;

import android.view.animation.Animation;

/**
 * Empty callbacks, so subclasses only override the ones they need, usually onAnimationEnd.
 */
public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
