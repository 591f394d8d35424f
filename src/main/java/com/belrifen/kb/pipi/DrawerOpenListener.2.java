package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

/* package */class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    private final Button drawerHandler;
    final Scene25Interface.Scene25 scene;

    DrawerOpenListener(Scene25Interface.Scene25 scene, Button button) {
        this.scene = scene;
        this.drawerHandler = button;
    }

    @Override
    public void onDrawerOpened() {
        // Effect sound 2 is the drawer-open sound loaded in loadSounds().
        if (scene.soundOn)
            scene.mSoundManager.playSound(2);

        try {
            drawerHandler.setText(scene.getResources().getString(R.string.slider_close));
            // The view is looked up again from the activity. The try block swallows any failure,
            // such as a missing view or a background that is not an AnimationDrawable.
            scene.textalarm = (ImageView) scene.getActivity().findViewById(R.id.textalarm);
            AnimationDrawable alarmani = (AnimationDrawable) scene.textalarm.getBackground();
            alarmani.stop();
        } catch (Exception e) {
        }
    }
}
