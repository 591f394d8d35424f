/*
 * Timer task that posts empty message 0 to the scene's aniStartHandler, which moves the work from
 * the timer thread onto that handler's looper.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene14AniStartTask extends TimerTask
{
    final Scene14Interface.Scene14 scene;

    Scene14AniStartTask(final Scene14Interface.Scene14 scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        this.scene.aniStartHandler.sendEmptyMessage(0);
    }
}
