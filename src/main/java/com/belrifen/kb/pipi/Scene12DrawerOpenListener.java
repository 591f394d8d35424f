/*
 * Sliding drawer open callback. It plays sound 2 when soundOn is set, changes the handle button
 * text to slider_close and stops the textalarm view's background animation.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

class Scene12DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	private final Button drawerHandler;
	final Scene12Interface.Scene12 scene;
	
	Scene12DrawerOpenListener(Scene12Interface.Scene12 scene, Button button) {
		this.scene = scene;
		drawerHandler = button;
	}

	public void onDrawerOpened() {
		if (scene.soundOn) {
			scene.mSoundManager.playSound(2);
		}
		// Dreieck nach unten
		try {
			drawerHandler.setText(scene.getResources().getString(R.string.slider_close));
			// Untertitelanimation stoppen
			scene.textalarm = (ImageView) scene.getActivity().findViewById(R.id.textalarm);

			// Any exception here, such as a missing view or a background that is not an
			// AnimationDrawable, is swallowed so opening the drawer still completes.
			AnimationDrawable alarmani = (AnimationDrawable) scene.textalarm.getBackground();
			alarmani.stop();
		} catch (Exception e) {
		}
	}

}
