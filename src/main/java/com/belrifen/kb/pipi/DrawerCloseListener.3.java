package com.belrifen.kb.pipi;

import android.widget.Button;
import android.widget.SlidingDrawer;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

/**
 * Plays the close sound if sound is on and sets the handle back to the text label.
 */
class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final Scene26 scene;
	private final Button drawerHandler;

	DrawerCloseListener(Scene26 scene, Button drawerHandler) {
		this.scene = scene;
		this.drawerHandler = drawerHandler;
	}

	@Override
	public void onDrawerClosed() {
		/**************** SOUND ***************/
		if (scene.soundOn) {
			scene.mSoundManager.playSound(3);
		}
		drawerHandler.setText(scene.getResources().getString(
				R.string.slider_text));
	}
}
