/*
 * Timer task whose run only sets the scene's drueck flag to true.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene12DrueckResetTask extends TimerTask {

	final Scene12PipiClickListener outerListener;
	
	Scene12DrueckResetTask(Scene12PipiClickListener task) {
		outerListener = task;
	}

	@Override
	public void run() {
		outerListener.outerHandler.scene.drueck = true;
	}

}
