/*
 * Timer task whose run only posts an empty message, what 0, to the scene's aniStartHandler.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene12AniStartTask extends TimerTask {

	final Scene12Interface.Scene12 scene;
	
	Scene12AniStartTask(Scene12Interface.Scene12 scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.aniStartHandler.sendEmptyMessage(0);
	}

};
