package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

/**
 * Plays the open sound, changes the handle text to the close label and stops the blinking text
 * hint.
 */
class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final Scene26 scene;
	private final Button drawerHandler;

	DrawerOpenListener(Scene26 scene, Button drawerHandler) {
		this.scene = scene;
		this.drawerHandler = drawerHandler;
	}

	@Override
	public void onDrawerOpened() {

		/**************** SOUND ***************/
		if (scene.soundOn) {
			scene.mSoundManager.playSound(2);
		}
		// Any failure, for example a missing view or a background that is not an
		// AnimationDrawable, is swallowed silently.
		try {
			drawerHandler.setText(scene.getResources()
					.getString(R.string.slider_close));
			scene.textalarm = (ImageView) scene.getActivity().findViewById(
					R.id.textalarm);
			AnimationDrawable alarmani = (AnimationDrawable) scene.textalarm
					.getBackground();
			alarmani.stop();
		} catch (Exception e) {}
	}
}
