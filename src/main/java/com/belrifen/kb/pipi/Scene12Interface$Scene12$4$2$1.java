package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene12Interface$Scene12$4$2$1 extends TimerTask {

	final Scene12Interface$Scene12$4$2 outerTask;
	
	Scene12Interface$Scene12$4$2$1(Scene12Interface$Scene12$4$2 task) {
		outerTask = task;
	}

	@Override
	public void run() {
		// Runs on a timer thread; only flips the flag that re-enables pressing.
		outerTask.outerListener.scene.drueck = true;
	}

}
