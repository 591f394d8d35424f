/*
 * Advances the scene automatically once playback ends: the completion callback posts a message
 * carrying direction RIGHT2LEFT to the scene's gHandler.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.util.Log;

class Scene14AutoPlayCompletionListener implements android.media.MediaPlayer.OnCompletionListener
{

    final Scene14Interface.Scene14 scene;
    
    Scene14AutoPlayCompletionListener(final Scene14Interface.Scene14 scene) {this.scene = scene;}
    
    public void onCompletion(android.media.MediaPlayer mp) {
        // With autoPlay false, playback ending sends nothing and the scene waits for a click
        // instead.
        if (scene.autoPlay) {
            android.os.Message msg = scene.gHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("direction","RIGHT2LEFT");
            Log.i(this.toString(),"Es geht weiter");
            msg.setData(b);
            scene.gHandler.sendMessage(msg);
        }
    }}
