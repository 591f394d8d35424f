/*
 * Sends a message whose Bundle holds direction LEFT2RIGHT to the scene's gHandler when clicked,
 * the counterpart of the RIGHT2LEFT message sent after the voice ends.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class LeftToRightClickListener implements View.OnClickListener {
	private final Scene14Interface.Scene14 outer;
	LeftToRightClickListener(final Scene14Interface.Scene14 s){
		this.outer = s;
	}
public void onClick(View arg0) {

		Message m3 = outer.gHandler.obtainMessage();
		Bundle b = new Bundle();
		b.putString("direction","LEFT2RIGHT");
		m3.setData(b);
		outer.gHandler.sendMessage(m3);
	}
}
