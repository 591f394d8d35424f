package com.belrifen.kb.pipi;

import java.util.TimerTask;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

/**
 * Runs on the Timer thread, so it hands the work to the handler instead of touching views itself.
 */
class AniStartTask extends TimerTask {
	final Scene26 scene;

	AniStartTask(Scene26 scene) {
		this.scene = scene;
	}

	@Override
	public void run() {
		scene.aniStartHandler.sendEmptyMessage(0);
	}
}
