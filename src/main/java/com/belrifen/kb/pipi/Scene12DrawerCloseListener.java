/*
 * Sliding drawer close callback: plays sound 3 when soundOn is set, then resets the handle button
 * text to slider_text.
 */
package com.belrifen.kb.pipi;

import android.widget.Button;
import android.widget.SlidingDrawer;

class Scene12DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final Scene12Interface.Scene12 scene;
	private final Button drawerHandler;
	
	Scene12DrawerCloseListener(Scene12Interface.Scene12 scene, Button button) {
		this.scene = scene;
		drawerHandler = button;
	}

	public void onDrawerClosed() {
		if (scene.soundOn) {
			scene.mSoundManager.playSound(3);
		}
		drawerHandler.setText(scene.getResources().getString(R.string.slider_text));
	}

}
