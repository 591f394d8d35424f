/*
 * Timer task that passes the start of the scene's animation to aniStartHandler by sending it an
 * empty message.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class AniStartTask extends TimerTask {

    final Scene25Interface.Scene25 scene;

    AniStartTask(Scene25Interface.Scene25 scene) {
        super();
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.aniStartHandler.sendEmptyMessage(0);
    }
}
