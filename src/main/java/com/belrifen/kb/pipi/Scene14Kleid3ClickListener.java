/*
 * One-shot click handler for szene14_kleid3. While kleid3 is true, a click plays sound 9 (shared
 * with kleid1) if sound is on, clears kleid3 to ignore further clicks, and animates the view with
 * szene14_runter.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene14Kleid3ClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14Kleid3ClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Timer drueckTimer = new Timer();
        if (this.outer.scene.kleid3) {
            if (this.outer.scene.soundOn) {
                this.outer.scene.mSoundManager.playSound(9);
            }
            this.outer.scene.kleid3 = false;
            final Animation kleid3Ani = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene14_runter);
            // Without fill-after the view would jump back to its start position once the animation
            // ends.
            kleid3Ani.setFillAfter(true);
            this.outer.scene.szene14_kleid3.startAnimation(kleid3Ani);
        }
    }
}
