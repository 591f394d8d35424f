/*
 * Handles a press on a toggle: an accepted press clears scene.drueck, schedules a DrueckResetTask
 * with this listener after 2000 ms, then flips scene.klick and plays sound 8 if klick was true or
 * sound 9 if it was false.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Timer;

class DrueckClickListener implements OnClickListener {

	final Scene13AniStartHandler owner;
	
	DrueckClickListener(Scene13AniStartHandler aniStartHandler) {
		this.owner  = aniStartHandler;
	}

	@Override
	public void onClick(View arg0) {
		Timer drueckTimer = new Timer();
		// A press while drueck is false does nothing at all.
		if (owner.scene.drueck) {
			owner.scene.drueck = false;
			drueckTimer.schedule(new DrueckResetTask(this), 2000);
		    if (owner.scene.klick) {
		    	owner.scene.klick = false;
		    	if (owner.scene.soundOn && owner.scene.speakerfinished) {
					owner.scene.mSoundManager.playSound(8);
				}
		    } else {
		    	owner.scene.klick = true;
		    	if (owner.scene.soundOn && owner.scene.speakerfinished) {
					owner.scene.mSoundManager.playSound(9);
				}
		    }
		}
	}

}
