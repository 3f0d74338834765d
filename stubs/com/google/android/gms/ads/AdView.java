// Stand-in for Google Mobile Ads' AdView (ad service cannot be had here).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner slot usable in layouts. loadAd fills it with a locally made banner; nothing refreshes,
 * so pause and resume have nothing to stop or restart.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the real AdView, nothing is requested, and a text banner appears at once.
     */
    public void loadAd(AdRequest adRequest) {
        removeAllViews();
        TextView banner = new TextView(getContext());
        banner.setGravity(Gravity.CENTER);
        banner.setText("Ad");
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
