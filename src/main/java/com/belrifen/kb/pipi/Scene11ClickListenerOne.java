package com.belrifen.kb.pipi;

import android.view.View;

import java.util.Timer;

/**
 * Erstellt einen Click Listener für einen Traum.
 *
 */
class Scene11ClickListenerOne implements View.OnClickListener {
    /**
     * Click listener for a dream that plays sounds 4, 5 and 6 in turn, one per accepted click.
     */
    final Scene11AniStartHandler outer;


    Scene11ClickListenerOne(Scene11AniStartHandler aniStartHandler) {
        outer = aniStartHandler;
    }


    @Override
    public void onClick(View v) {

        // A new Timer is created on every click, even when the click is ignored.
        Timer drueckTimer = new Timer();
        // drueck acts as a shared lock: only one click is accepted within a two-second window
        // across all dream listeners.
        if (outer.outer.drueck) {
            outer.outer.drueck = false;

            // Nach 2 Sekunden ist wieder ein Klick moeglich
            drueckTimer.schedule(new Scene11ClickResetTaskOne(this), 2000);

            // klick moves through 1 to 2 to 3 and back to 1. Any other value falls through to the
            // last branch and resets to 1 with sound 6.
            if (outer.outer.klick == 1) {
                outer.outer.klick = 2;
                // Sounds play only with sound enabled and after the narration has finished, but
                // klick still advances when they stay silent.
                if (outer.outer.soundOn
                        && outer.outer.speakerfinished) {
                    //Dieser Sound wechselt mit jedem Klick
                    outer.outer. mSoundManager.playSound(4);
                }
            } else if (outer.outer.klick == 2) {
                outer.outer.klick = 3;
                if (outer.outer.soundOn
                        && outer.outer.speakerfinished) {
                    //Dieser Sound wechselt mit jedem Klick
                    outer.outer.mSoundManager.playSound(5);
                }
            } else {
                outer.outer.klick = 1;
                if (outer.outer.soundOn
                        && outer.outer.speakerfinished) {
                    //Dieser Sound wechselt mit jedem Klick
                    outer.outer.mSoundManager.playSound(6);
                }
            }

        }
    }
}
