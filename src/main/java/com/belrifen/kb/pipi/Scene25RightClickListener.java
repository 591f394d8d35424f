/*
 * Each click sends gHandler a message with "direction" set to RIGHT2LEFT, the same message the
 * voice-completion listener sends under autoplay.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class Scene25RightClickListener implements View.OnClickListener {
	final Scene25Interface.Scene25 scene25;

	Scene25RightClickListener(Scene25Interface.Scene25 scene25) {
		this.scene25 = scene25;
	}

	public void onClick(View arg0) {
		// Nachricht mit Richtung RIGHT2LEFT an gHandler senden
		android.os.Message msg = scene25.gHandler.obtainMessage();
		Bundle b = new Bundle();
		// The key and value must match what gHandler reads.
		b.putString("direction", "RIGHT2LEFT");
		msg.setData(b);
		scene25.gHandler.sendMessage(msg);
	}
}
