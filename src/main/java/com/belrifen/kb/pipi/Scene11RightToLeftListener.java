/*
 * Turns a click into a Message whose Bundle holds direction RIGHT2LEFT and queues it on the
 * scene's gHandler.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class Scene11RightToLeftListener implements View.OnClickListener {

    final Scene11Interface.Scene11 scene;
    Scene11RightToLeftListener(Scene11Interface.Scene11 scene){
        this.scene = scene;
    }

    @Override
    public void onClick(View view) {
        Message msg = scene.gHandler.obtainMessage();
        Bundle b = new Bundle();
        // The autoplay completion listener sends this same value.
        b.putString("direction", "RIGHT2LEFT");
        msg.setData(b);
        scene.gHandler.sendMessage(msg);
    }
}
