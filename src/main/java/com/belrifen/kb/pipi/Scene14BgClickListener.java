/*
 * Click handler for the background. Each accepted press toggles the scene's klick flag and plays
 * sound 6 or 7. Clearing drueck blocks further presses until Scene14BgDrueckResetTask sets it true
 * two seconds later.
 */
package com.belrifen.kb.pipi;

import android.view.View;

import java.util.Timer;

class Scene14BgClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14BgClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Timer drueckTimer = new Timer();
        // drueck is the same scene flag that Scene14MondClickListener checks and clears, so a
        // press on either view blocks both for two seconds.
        if (this.outer.scene.drueck) {
            this.outer.scene.drueck = false;
            // accept the next press only after two seconds
            drueckTimer.schedule(new Scene14BgDrueckResetTask(this), 2000L);
            // klick alternates: true→false plays sound 6, false→true plays sound 7. The flag flips
            // even when soundOn or speakerfinished suppresses the sound.
            if (this.outer.scene.klick) {
                this.outer.scene.klick = false;
                if (this.outer.scene.soundOn && this.outer.scene.speakerfinished) {
                    this.outer.scene.mSoundManager.playSound(6);
                }
            }
            else {
                this.outer.scene.klick = true;
                if (this.outer.scene.soundOn && this.outer.scene.speakerfinished) {
                    this.outer.scene.mSoundManager.playSound(7);
                }
            }
        }
    }
}
