package com.belrifen.kb.pipi;

import java.util.TimerTask;

/**
 * Timer thread cannot touch views, so it only posts an empty message to aniStartHandler.
 */
class Scene12Interface$Scene12$13 extends TimerTask {

	final Scene12Interface.Scene12 scene;
	
	Scene12Interface$Scene12$13(Scene12Interface.Scene12 scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.aniStartHandler.sendEmptyMessage(0);
	}

};
