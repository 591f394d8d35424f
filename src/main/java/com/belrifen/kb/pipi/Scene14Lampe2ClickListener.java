/*
 * One-shot click handler for szene14_lampe2, mirroring lampe1. While lampe2 is true, a click
 * clears the flag, plays sound 10 if sound is on, and starts szene14_runter on the view.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene14Lampe2ClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14Lampe2ClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Timer drueckTimer = new Timer();
        if (this.outer.scene.lampe2) {
            this.outer.scene.lampe2 = false;
            if (this.outer.scene.soundOn) {
                this.outer.scene.mSoundManager.playSound(10);
            }
            final Animation lampe21Ani = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene14_runter);
            // Fill-after leaves the view at the animation's last frame after it finishes.
            lampe21Ani.setFillAfter(true);
            this.outer.scene.szene14_lampe2.startAnimation(lampe21Ani);
        }
    }
}
