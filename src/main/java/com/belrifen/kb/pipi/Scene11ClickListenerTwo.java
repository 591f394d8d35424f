package com.belrifen.kb.pipi;

import android.view.View;

import java.util.Timer;

/**
 * Erstellt einen Click Listener für einen Traum.
 *
 */

class Scene11ClickListenerTwo implements View.OnClickListener {
    /**
     * Same sound cycle as Scene11ClickListenerOne, and it shares the klick counter and drueck lock
     * with it.
     */
    final Scene11AniStartHandler outer;


    Scene11ClickListenerTwo(Scene11AniStartHandler aniStartHandler) {
        outer = aniStartHandler;
    }


    @Override
    public void onClick(View v) {

        // A new Timer is created on every click, even when the click is ignored.
        Timer drueckTimer = new Timer();
        // Within two seconds of any accepted dream click, further clicks are ignored.
        if (outer.outer.drueck) {
            outer.outer.drueck = false;

            // Nach 2 Sekunden ist wieder ein Klick moeglich
            drueckTimer.schedule(new Scene11ClickResetTaskTwo(this), 2000);

            // The shared klick value means clicks on either dream move through one common sequence
            // of sounds 4, 5 and 6.
            if (outer.outer.klick == 1) {
                outer.outer.klick = 2;
                // Silent clicks still advance the cycle while sound is off or the narration is
                // still running.
                if (outer.outer.soundOn
                        && outer.outer.speakerfinished) {
                    //Dieser Sound wechselt mit jedem Klick
                    outer.outer.mSoundManager.playSound(4);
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
