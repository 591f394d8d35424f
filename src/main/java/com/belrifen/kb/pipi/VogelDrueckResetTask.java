/*
 * Timer task run 3000 ms after a bird tap; it sets drueck2 back to true so the next tap is
 * accepted.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class VogelDrueckResetTask extends TimerTask {
	final VogelClickListener listener;

	VogelDrueckResetTask(VogelClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.handler.scene.drueck2 = true;
	}
}
