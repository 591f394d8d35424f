/*
 * One-shot click handler for szene14_kleid1. The first click while kleid1 is true plays sound 9
 * (if sound is on), clears kleid1, and slides the view with szene14_runter. Later clicks do
 * nothing until kleid1 is set true again.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene14Kleid1ClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14Kleid1ClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Timer drueckTimer = new Timer();
        if (this.outer.scene.kleid1) {
            if (this.outer.scene.soundOn) {
                this.outer.scene.mSoundManager.playSound(9);
            }
            this.outer.scene.kleid1 = false;
            final Animation kleid1Ani = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene14_runter);
            // Fill-after keeps the view at the animation's final frame instead of snapping back
            // when it ends.
            kleid1Ani.setFillAfter(true);
            this.outer.scene.szene14_kleid1.startAnimation(kleid1Ani);
        }
    }
}
