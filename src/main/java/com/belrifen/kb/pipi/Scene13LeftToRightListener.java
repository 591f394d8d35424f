package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Turns a click into the same direction message that a left-to-right swipe delivers to gHandler.
 */
class Scene13LeftToRightListener implements View.OnClickListener    { 
    final Scene13Interface.Scene13 outer;

    Scene13LeftToRightListener(Scene13Interface.Scene13 outer) {
        this.outer = outer;
    }

    public void onClick(View arg0) {
    	// A click acts like a left-to-right swipe by sending the gesture handler a direction
    	// message.
    	Message msg = outer.gHandler.obtainMessage();
	//Create a bundle object and put the direction information in it.	
	Bundle b = new Bundle();
	// The gesture handler reads the "direction" key, so the spelling of key and value must match.
	b.putString("direction", "LEFT2RIGHT");
	// The clicked view is ignored; only the bundle is read.
	msg.setData(b);
	//Send the msg object to the gesture handler
	outer.gHandler.sendMessage(msg);
    } 
};
