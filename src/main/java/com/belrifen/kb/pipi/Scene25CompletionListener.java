/*
 * When a MediaPlayer finishes, and only while the scene's autoPlay flag is true, sends the scene's
 * gHandler a message whose bundle holds "direction" set to "RIGHT2LEFT".
 */
package com.belrifen.kb.pipi;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

class Scene25CompletionListener implements OnCompletionListener
{
	Scene25Interface.Scene25 scene;
	
	Scene25CompletionListener(Scene25Interface.Scene25 s)
	{
		scene = s;
	}

	public void onCompletion(MediaPlayer mp)
	{
		if (scene.autoPlay == true)
		{
			// Obtaining the message from the same handler it is sent to sets that handler as its
			// target.
			Message msg = scene.gHandler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putString("direction", "RIGHT2LEFT");
			Log.i(this.toString(), "Es geht weiter");
			msg.setData(bundle);
			scene.gHandler.sendMessage(msg);
		}
		
	}

}
