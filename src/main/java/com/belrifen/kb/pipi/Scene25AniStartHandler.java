/*
 * On its message, fades in the scene light and keeps it at the animation's end state, then makes
 * the bird image and the scene background clickable; both listeners are given this handler, and
 * the background listener also gets a new Timer.
 */
package com.belrifen.kb.pipi;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene25AniStartHandler extends Handler {
	/**
	 * All four fields point to the one scene passed to the constructor.
	 */
	final Scene25Interface.Scene25 scene25, owner, fragment, scene;

	Scene25AniStartHandler(Scene25Interface.Scene25 scene25) {
		this.scene25 = this.owner = this.fragment = this.scene = scene25;
	}

	public void handleMessage(Message msg) {

		// Licht einschalten
		Animation lichtAni = AnimationUtils.loadAnimation(scene25.getActivity()
				.getBaseContext(), R.anim.szene25_licht);
		lichtAni.setFillAfter(true);
		scene25.szene25_licht.startAnimation(lichtAni);
		// OnClickListener fuer das Vogelbild setzen
		scene25.szene13_vogel_klick
				.setOnClickListener(new Scene25VogelClickListener(this));

		// Abfangen der Beruehrung der Szene
		Timer drueckTimer = new Timer();
		// A new Timer is made each time a message is handled.
		scene25.bg.setOnClickListener(new Scene25TraumClickListener(this,
				drueckTimer));
	}
}
