/*
 * When the sliding drawer closes, plays sound 3 if scene sound is on and sets the handle button's
 * text back to the slider_text resource.
 */
package com.belrifen.kb.pipi;

import android.widget.Button;
import android.widget.SlidingDrawer.OnDrawerCloseListener;

class DrawerCloseListener implements OnDrawerCloseListener {

	final Scene13Interface.Scene13 scene;
	private final Button drawerHandler;

	DrawerCloseListener(Scene13Interface.Scene13 scene, Button sliderHandler) {
		this.scene = scene;
		this.drawerHandler = sliderHandler;
	}
	
	@Override
	public void onDrawerClosed() {
		if (scene.soundOn) {
			scene.mSoundManager.playSound(3);
		}
		drawerHandler.setText(scene.getResources().getString(R.string.slider_text));
	}

}
