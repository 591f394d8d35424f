package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Turns a click into the same direction message that a right-to-left swipe delivers to gHandler.
 */
class Scene13RightToLeftListener implements View.OnClickListener    { 
    final Scene13Interface.Scene13 outer;

    Scene13RightToLeftListener(Scene13Interface.Scene13 outer) {
        this.outer = outer;
    }

    public void onClick(View arg0) {
	  	// A click acts like a right-to-left swipe, sent through the same gesture handler as real
	  	// swipes.
	  	Message msg = outer.gHandler.obtainMessage();
		//Create a bundle object and put the direction information in it.	
		Bundle b = new Bundle();
		// The gesture handler reads the "direction" key, so key and value must match exactly.
		b.putString("direction", "RIGHT2LEFT");
		// The clicked view is ignored; only the bundle is read.
		msg.setData(b);
		//Send the msg object to the gesture handler
		outer.gHandler.sendMessage(msg);
    } 
};
