/*
 * Timer task whose run sends an empty message, code 0, to the scene's aniStartHandler.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene11AniStartTask extends TimerTask {

    final Scene11Interface.Scene11 outer;

    Scene11AniStartTask(Scene11Interface.Scene11 scene11) {
        outer = scene11;
    }

    @Override
    public void run() {
        outer.aniStartHandler.sendEmptyMessage(0);
    }
}
