/*
 * When the timer fires, sets the scene's drueck flag back to true, reaching the scene through the
 * owning click listener.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class DrueckResetTask extends TimerTask {

	final DrueckClickListener owner;
	
	DrueckResetTask(DrueckClickListener drueckClickListener) {
		this.owner  = drueckClickListener;
	}
	
	@Override
	public void run() {
		owner.owner.scene.drueck = true;
	}

}
