/*
 * Hands out a new rotate animation on each call, so each view can run and cancel its own.
 */
package code.hanyu.com.inaxafsapp.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 动画工具类
 */
public class AppAnimationUtils {

    /**
     * Spins around the view's centre without end, until cancelled (refresh icons).
     */
    public static RotateAnimation getRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second at constant speed, because the linear interpolator has no
        // easing at the ends.
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
