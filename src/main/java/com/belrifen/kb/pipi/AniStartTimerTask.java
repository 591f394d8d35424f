/*
 * When the timer fires, posts empty message 0 to the scene's aniStartHandler, so the work runs on
 * that handler's thread.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class AniStartTimerTask extends TimerTask {


	final Scene13Interface.Scene13 scene;
	
	AniStartTimerTask(Scene13Interface.Scene13 scene) {
		this.scene  = scene;
	}

	@Override
	public void run() {
		scene.aniStartHandler.sendEmptyMessage(0);
	}

}
