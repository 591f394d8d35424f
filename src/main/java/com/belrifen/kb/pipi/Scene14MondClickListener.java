/*
 * Click handler for szene14_mond, gated by the shared drueck flag. An accepted click clears drueck
 * and schedules Scene14MondDrueckResetTask to restore it after two seconds. It then plays sound 11
 * if sound is on and runs the szene13_mond animation with fill-after.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene14MondClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14MondClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Timer drueckTimer = new Timer();
        // Because the background click uses this same flag, a moon press also blocks background
        // presses for those two seconds, and the other way round.
        if (this.outer.scene.drueck) {
            this.outer.scene.drueck = false;
            // accept the next press only after two seconds
            drueckTimer.schedule(new Scene14MondDrueckResetTask(this), 2000L);
            if (this.outer.scene.soundOn) {
                this.outer.scene.mSoundManager.playSound(11);
            }
            final Animation mondAni = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene13_mond);
            mondAni.setFillAfter(true);
            this.outer.scene.szene14_mond.startAnimation(mondAni);
        }
    }
}
