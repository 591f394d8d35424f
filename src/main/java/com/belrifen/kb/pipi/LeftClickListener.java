/*
 * Turns the page by sending the scene's gesture handler a message whose bundle carries direction
 * "LEFT2RIGHT".
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

// NAVIGATION
class LeftClickListener implements View.OnClickListener {
	final Scene26 scene;

	LeftClickListener(Scene26 scene) {
		this.scene = scene;
	}

	public void onClick(View v) {
		Message msg = scene.gHandler.obtainMessage();
		Bundle bundle = new Bundle();
		bundle.putString("direction", "LEFT2RIGHT");
		msg.setData(bundle);
		scene.gHandler.sendMessage(msg);
	}
}
