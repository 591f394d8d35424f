/*
 * When the drawer opens, plays sound 2 if sound is on, relabels the handle button with
 * slider_close and stops the frame animation on the textalarm view.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer.OnDrawerOpenListener;

class DrawerOpenListener implements OnDrawerOpenListener {

	final Scene13Interface.Scene13 scene;
	private final Button drawerHandler;
	
	DrawerOpenListener(Scene13Interface.Scene13 scene, Button drawerHandler) {
		this.scene = scene;
		this.drawerHandler = drawerHandler;
	}
	
	@Override
	public void onDrawerOpened() {
		if (scene.soundOn) {
			scene.mSoundManager.playSound(2);
		}
		// Any failure here, such as a missing textalarm view or a background that is not an
		// AnimationDrawable, is swallowed, so opening the drawer never fails on it.
		try {
			drawerHandler.setText(scene.getResources().getString(R.string.slider_close));
			scene.textalarm = (ImageView) scene.getActivity().findViewById(R.id.textalarm);
			AnimationDrawable alarmani = (AnimationDrawable) scene.textalarm.getBackground();
			alarmani.stop();
		} catch (Exception e) {
		}
	}
}
