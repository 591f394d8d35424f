/*
 * A tap sends a right-to-left direction message to the scene's page handler. The autoplay
 * listeners send this same message when they advance.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class Scene12RightToLeftListener implements View.OnClickListener {
    final Scene12Interface.Scene12 scene12;

    Scene12RightToLeftListener(Scene12Interface.Scene12 scene) {
        super();
        this.scene12 = scene;
    }

    public void onClick(View view) {
        Message msg = scene12.gHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("direction", "RIGHT2LEFT");
        msg.setData(bundle);
        scene12.gHandler.sendMessage(msg);
    }
}
