/*
 * Turns a click into a Message whose Bundle holds direction LEFT2RIGHT and queues it on the
 * scene's gHandler.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

class Scene11LeftToRightListener implements View.OnClickListener{

    final Scene11Interface.Scene11 scene;

    Scene11LeftToRightListener(Scene11Interface.Scene11 scene){
        this.scene = scene;
    }
    @Override
    public void onClick(View view) {
        // obtainMessage reuses a pooled Message already targeted at gHandler.
        Message msg = scene.gHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("direction", "LEFT2RIGHT");
        msg.setData(b);
        scene.gHandler.sendMessage(msg);
    }
}
