/*
 * Drawer close callback that plays sound 3 while sound is on and then resets the handle button's
 * label to the slider_text string.
 */
package com.belrifen.kb.pipi;

import android.widget.Button;
import android.widget.SlidingDrawer;

class Scene11DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    private final Button drawerHandler;
    final Scene11Interface.Scene11 outer;


    Scene11DrawerCloseListener(Scene11Interface.Scene11 scene11, Button drawerHandler) {
        outer = scene11;
        this.drawerHandler = drawerHandler;
    }


    @Override
    public void onDrawerClosed() {
        // soundOn is switched by the sound switch handler.
        if (outer.soundOn) {
            outer.mSoundManager.playSound(3);
        }
        drawerHandler.setText(outer.getResources().getString(R.string.slider_text));
    }
}
