/*
 * One-shot click handler for szene14_kleid2. While kleid2 is true, a click plays sound 8 if sound
 * is on, clears kleid2 so repeat clicks are ignored, and runs szene14_runter on the view.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene14Kleid2ClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14Kleid2ClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Timer drueckTimer = new Timer();
        if (this.outer.scene.kleid2) {
            if (this.outer.scene.soundOn) {
                this.outer.scene.mSoundManager.playSound(8);
            }
            this.outer.scene.kleid2 = false;
            final Animation kleid2Ani = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene14_runter);
            // Fill-after holds the view at the end position of szene14_runter rather than
            // returning it to its layout place.
            kleid2Ani.setFillAfter(true);
            this.outer.scene.szene14_kleid2.startAnimation(kleid2Ani);
        }
    }
}
