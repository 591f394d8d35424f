/*
 * A tap sends a left-to-right direction message to the scene's page handler, which turns it into
 * the page change.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class Scene12LeftToRightListener implements View.OnClickListener {
    final Scene12Interface.Scene12 scene12;
    
    Scene12LeftToRightListener(Scene12Interface.Scene12 scene) {
        super();
        this.scene12 = scene;
    }

    public void onClick(View view) {
        Message msg = scene12.gHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("direction", "LEFT2RIGHT");
        msg.setData(bundle);
        scene12.gHandler.sendMessage(msg);
    }
}
