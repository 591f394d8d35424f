/*
 * One-shot click handler for szene14_lampe1. While lampe1 is true, a click clears the flag first,
 * plays sound 10 if sound is on, and runs szene14_runter on the view; later clicks are ignored.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene14Lampe1ClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14Lampe1ClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Timer drueckTimer = new Timer();
        if (this.outer.scene.lampe1) {
            this.outer.scene.lampe1 = false;
            if (this.outer.scene.soundOn) {
                this.outer.scene.mSoundManager.playSound(10);
            }
            final Animation lampe11Ani = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene14_runter);
            // Fill-after keeps the view in its end state after szene14_runter completes, so it
            // does not reappear in place.
            lampe11Ani.setFillAfter(true);
            this.outer.scene.szene14_lampe1.startAnimation(lampe11Ani);
        }
    }
}
