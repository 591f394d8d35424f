/*
 * On a click, posts a message whose data bundle holds direction RIGHT2LEFT to the scene's
 * gHandler, whatever the autoPlay flag says.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.view.View;

class Scene14RightToLeftListener implements android.view.View.OnClickListener
{

    final Scene14Interface.Scene14 scene;
    
    Scene14RightToLeftListener(final Scene14Interface.Scene14 scene) {this.scene = scene;}
    
    public void onClick(final View v) {
        final android.os.Message msg = scene.gHandler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("direction","RIGHT2LEFT");
        msg.setData(b);
        scene.gHandler.sendMessage(msg);
    }
}
