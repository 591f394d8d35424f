/*
 * Handles a tap on the pipi overlay: it plays sounds, swaps the pipi view to a frame animation,
 * starts it on the UI thread and stops it after 3000 ms. drueck blocks further taps for 3000 ms.
 * klick alternates the clips: the first tap plays 4 and 5, the next plays 6, and so on.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.Timer;

class PipiClickListener implements View.OnClickListener {
	final AniStartHandler handler;
	private final Timer drueckTimer;

	PipiClickListener(AniStartHandler handler, Timer drueckTimer) {
		this.handler = handler;
		this.drueckTimer = drueckTimer;
	}

	@Override
	public void onClick(View arg0) {
		// Taps are ignored while drueck is false. PipiDrueckResetTask sets it back on the timer
		// thread after 3000 ms.
		if (handler.scene.drueck) {
			handler.scene.drueck = false;

			drueckTimer.schedule(new PipiDrueckResetTask(PipiClickListener.this),
					3000);

			if (handler.scene.klick) {
				handler.scene.klick = false;

				if(handler.scene.soundOn){
					handler.scene.mSoundManager.playSound(4);
				}

				// Clips 5 and 6 need speakerfinished, which is set when the narration ends, or at
				// once when the narrator is off.
				if (handler.scene.soundOn && handler.scene.speakerfinished) {

					handler.scene.mSoundManager
							.playSound(5);
				}

			} else {
				handler.scene.klick = true;
				if (handler.scene.soundOn && handler.scene.speakerfinished) {
					handler.scene.mSoundManager
							.playSound(6);
				}
			}

			// The image bitmap is cleared so the animation, set as background, is what shows.
			// getBackground then returns the AnimationDrawable inflated from the resource.
			handler.scene.szene26_pipi.setImageBitmap(null);
			handler.scene.szene26_pipi.setBackgroundResource(R.anim.szene26_pipi);
			final AnimationDrawable pipiAnimation = (AnimationDrawable) handler.scene.szene26_pipi
					.getBackground();
			try {
				handler.scene.szene26_pipi.post(new PipiStartRunnable(
						PipiClickListener.this, pipiAnimation));
			} catch (Exception e) {}
			Timer ani2Timer = new Timer();
			ani2Timer.schedule(new PipiStopTask(PipiClickListener.this,
					pipiAnimation), 3000);

		}
	}
}
