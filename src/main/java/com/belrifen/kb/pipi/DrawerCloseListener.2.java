package com.belrifen.kb.pipi;

import android.widget.Button;
import android.widget.SlidingDrawer;

/* package */class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    private final Button drawerHandler;
    final Scene25Interface.Scene25 scene;

    DrawerCloseListener(Scene25Interface.Scene25 scene, Button button) {
        this.scene = scene;
        this.drawerHandler = button;
    }

    @Override
    public void onDrawerClosed() {

        // Effect sound 3 is the drawer-close sound.
        if (scene.soundOn)
            scene.mSoundManager.playSound(3);
        drawerHandler.setText(scene.getResources().getString(R.string.slider_text));
    }
}
