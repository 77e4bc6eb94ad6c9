package com.fungame.superlib.listener;

import android.view.animation.Animation;

/**
 * Follows the splash fade; onAnimationEnd comes once the splash is gone.
 */
public interface ISplashCallback extends Animation.AnimationListener {
}
