/*
 * When its message arrives, puts tap listeners on the pipi and bird tap overlays of the scene,
 * each with its own Timer that later re-enables taps.
 */
package com.belrifen.kb.pipi;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

//ANIMATIONEN STARTEN + Klick Manager
class AniStartHandler extends Handler {
	final Scene26 scene;

	AniStartHandler(Scene26 scene) {
		this.scene = scene;
	}
	@Override
	public void handleMessage(Message msg) {
	
		// Each message creates new timers and listeners, which replace any listeners set before.
		final Timer drueckTimer = new Timer();
		final Timer drueck2Timer = new Timer();
		scene.szene26_pipi_klick.setOnClickListener(new PipiClickListener(AniStartHandler.this, drueckTimer));
				
		scene.szene26_vogel_klick.setOnClickListener(new VogelClickListener(AniStartHandler.this, drueck2Timer));

		}
		
}
