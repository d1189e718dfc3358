// Stand-in for florent37's ViewAnimator library (not served by any registry here): the
// animate(view).rubber().repeatCount(n).duration(ms).start() chain MainFragment uses, built on
// Android's ObjectAnimator and AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final List<AnimationBuilder> mBuilders = new ArrayList<>();
    private long mDuration = 3000;
    private int mRepeatCount = 0;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().addAnimationBuilder(views);
    }

    private AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        mBuilders.add(builder);
        return builder;
    }

    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : mBuilders) {
            for (ObjectAnimator animator : builder.mAnimators) {
                // AnimatorSet has no repeat of its own, so each animator repeats itself.
                animator.setRepeatCount(mRepeatCount);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(mDuration);
        set.start();
        return this;
    }

    public static class AnimationBuilder {
        private final ViewAnimator mViewAnimator;
        private final View[] mViews;
        private final List<ObjectAnimator> mAnimators = new ArrayList<>();

        AnimationBuilder(ViewAnimator viewAnimator, View... views) {
            mViewAnimator = viewAnimator;
            mViews = views;
        }

        private AnimationBuilder property(String name, float... values) {
            for (View view : mViews) {
                mAnimators.add(ObjectAnimator.ofFloat(view, name, values));
            }
            return this;
        }

        /** Squash-and-stretch: scaleX and scaleY swing in opposite directions and settle at 1. */
        public AnimationBuilder rubber() {
            property("scaleX", 1f, 1.25f, 0.75f, 1.15f, 1f);
            return property("scaleY", 1f, 0.75f, 1.25f, 0.85f, 1f);
        }

        /** -1 (ValueAnimator.INFINITE) repeats for ever. */
        public AnimationBuilder repeatCount(int repeatCount) {
            mViewAnimator.mRepeatCount = repeatCount;
            return this;
        }

        public AnimationBuilder duration(long duration) {
            mViewAnimator.mDuration = duration;
            return this;
        }

        public ViewAnimator start() {
            return mViewAnimator.start();
        }
    }
}
