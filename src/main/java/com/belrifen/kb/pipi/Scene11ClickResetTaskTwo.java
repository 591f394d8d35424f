/*
 * Timer task that sets the scene's drueck flag back to true, which lets ClickListenerTwo accept
 * clicks again.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene11ClickResetTaskTwo extends TimerTask {
    final Scene11ClickListenerTwo outer;


    Scene11ClickResetTaskTwo(Scene11ClickListenerTwo scene11ClickListenerTwo) {
        outer = scene11ClickListenerTwo;
    }


    @Override
    public void run() {
        outer.outer.outer.drueck = true;
    }
}
