/*
 * Handles a tap on the bird overlay like the pipi tap, but with a single clip. drueck2 blocks
 * repeat taps for 3000 ms, clip 7 plays when sound is on and the speaker has finished, and the
 * bird view switches to a frame animation. That animation is started through the view's queue and
 * stopped by a task after 3000 ms.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.Timer;

class VogelClickListener implements View.OnClickListener {
	final AniStartHandler handler;
	private final Timer drueck2Timer;

	VogelClickListener(AniStartHandler handler, Timer drueck2Timer) {
		this.handler = handler;
		this.drueck2Timer = drueck2Timer;
	}

	@Override
	public void onClick(View arg0) {
		if (handler.scene.drueck2) {
			handler.scene.drueck2 = false;
			drueck2Timer.schedule(new VogelDrueckResetTask(
					VogelClickListener.this), 3000);

			if (handler.scene.soundOn && handler.scene.speakerfinished) {
				handler.scene.mSoundManager.playSound(7);
			}

			handler.scene.szene26_vogel.setImageBitmap(null);
			handler.scene.szene26_vogel.setBackgroundResource(R.anim.szene26_vogel);
			final AnimationDrawable vogelAnimation = (AnimationDrawable) handler.scene.szene26_vogel
					.getBackground();
			try {
				handler.scene.szene26_vogel.post(new VogelStartRunnable(
						VogelClickListener.this, vogelAnimation));
			} catch (Exception e) {
			}

			// A new Timer, and with it a new timer thread, is created on every accepted tap.
			Timer aniTimer = new Timer();
			aniTimer.schedule(new VogelStopTask(VogelClickListener.this,
					vogelAnimation), 3000);

		}
	}
}
