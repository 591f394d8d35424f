/*
 * Timer task scheduled 2000 ms after a background press; it sets drueck true again on the timer
 * thread so presses are accepted.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene14BgDrueckResetTask extends TimerTask
{
    final Scene14BgClickListener outer;

    Scene14BgDrueckResetTask(final Scene14BgClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.outer.scene.drueck = true;
    }
}
