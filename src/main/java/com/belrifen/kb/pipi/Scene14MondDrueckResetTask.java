/*
 * Timer task run 2000 ms after a moon press; it sets the scene's drueck flag true again on the
 * timer thread.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene14MondDrueckResetTask extends TimerTask
{
    final Scene14MondClickListener outer;

    Scene14MondDrueckResetTask(final Scene14MondClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.outer.scene.drueck = true;
    }
}
