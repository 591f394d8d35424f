package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

//TON ON/OFF
class TonHandler extends Handler {
	final Scene26 scene;

	TonHandler(Scene26 scene) {
		this.scene = scene;
	}

	/**
	 * A missing "switch" extra throws. After stop() a MediaPlayer needs prepare before start()
	 * works again.
	 */
	@Override
	public void handleMessage(Message msg) {
		Bundle msgBundle = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + msgBundle.getString("switch"));
		if (msgBundle.getSerializable("switch").equals("ON")) {
			if (scene.hintergrund != null) {
				scene.hintergrund.start();
			}
			scene.soundOn = true;
		} else {
			scene.soundOn = false;
			scene.mSoundManager.stopAllSounds();
			if (scene.hintergrund != null && scene.hintergrund.isPlaying()) {
				scene.hintergrund.stop();
			}
		}
		
	}
}
