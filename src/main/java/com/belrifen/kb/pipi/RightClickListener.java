/*
 * Turns the page by sending the gesture handler a "RIGHT2LEFT" message, the same direction
 * autoplay sends when the narration ends.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

class RightClickListener implements View.OnClickListener {
	final Scene26 scene;

	RightClickListener(Scene26 scene) {
		this.scene = scene;
	}

	public void onClick(View v) {
		Message msg = scene.gHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("direction", "RIGHT2LEFT");
		msg.setData(bundle);
		scene.gHandler.sendMessage(msg);
	}
}
