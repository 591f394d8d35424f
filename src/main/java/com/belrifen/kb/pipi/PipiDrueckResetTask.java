/*
 * Runs on the Timer thread 3000 ms after a pipi tap and re-enables further pipi taps.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class PipiDrueckResetTask extends TimerTask {
	final PipiClickListener listener;

	PipiDrueckResetTask(PipiClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.handler.scene.drueck = true;
	}
}
