/*
 * Timer task that sets the scene's drueck flag back to true, which lets ClickListenerOne accept
 * clicks again.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene11ClickResetTaskOne extends TimerTask {
    final Scene11ClickListenerOne outer;


    Scene11ClickResetTaskOne(Scene11ClickListenerOne scene11ClickListenerOne) {
        outer = scene11ClickListenerOne;
    }


    @Override
    public void run() {
        outer.outer.outer.drueck = true;
    }
}
