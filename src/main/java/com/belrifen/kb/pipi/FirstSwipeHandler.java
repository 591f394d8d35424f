/*
 * Reacts to the first swipe in scene 14 by showing the animated alarm image, closing the text
 * drawer, replaying the voice clip szene14a and switching the looping background to kids1. All
 * state is read and written on the shared Scene14 object. A completion listener on the new voice
 * player then either sends a RIGHT2LEFT direction message to gHandler when autoPlay is set, or
 * restores the background volume.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class FirstSwipeHandler extends Handler{
	final Scene14Interface.Scene14 outer;
	FirstSwipeHandler(final Scene14Interface.Scene14 s){
		this.outer = s;
	}
	
public void handleMessage(Message m){
		Log.i(this.toString(), "FIRST SWIPE");
		//Alarmanlage anspringen lassen
		outer.textalarm = (ImageView)outer.scene.findViewById(R.id.textalarm);
		outer.textalarm.setBackgroundResource(R.anim.buttonbg);
		final AnimationDrawable buttonBg = (AnimationDrawable)outer.textalarm.getBackground();
		// post queues AnimStarter on the view's message queue instead of starting the animation
		// right away.
		outer.textalarm.post(new AnimStarter(buttonBg));
		outer.textalarm.setVisibility(View.VISIBLE);

		if (outer.textDrawer.isOpened()){
			outer.textDrawer.close();
		}

		// The voice is only recreated when a player already exists; if stimme is null, no voice is
		// played.
		if (outer.stimme != null){
			if (outer.stimme.isPlaying()){
				outer.stimme.stop();
			}
			outer.stimme.release();

			outer.stimme = MediaPlayer.create(outer.getActivity().getBaseContext(), R.raw.szene14a);
			outer.stimme.setOnCompletionListener(new SpeakerCompletionListener(this));
			if (outer.sprecherOn){
				outer.stimme.start();
			}
			if (outer.inscene){
				if (outer.hintergrund != null){
					if (outer.sprecherOn){
						// The background is ducked to 0.1 only while the speaker is on and the
						// scene is active; onCompletion raises it back to 1.
						outer.hintergrund.setVolume(0.1f, 0.1f);
					}
				}
			}
		}
		
		//Verändern des Hintergrundklangs
		if ( outer.hintergrund != null){
			if ( outer.soundOn ){
				// The old looping player is stopped and released before it is replaced with
				// kids1.
				outer.hintergrund.stop();
				outer.hintergrund.release();

				outer.hintergrund = MediaPlayer.create(outer.getActivity().getBaseContext(), R.raw.kids1);
				// MediaPlayer.create returns null when the player cannot be created, hence the
				// null checks before looping and starting.
				if (outer.hintergrund != null){
					outer.hintergrund.setLooping(true);
				}
				if (outer.hintergrund!=null){
					outer.hintergrund.start();
				}
			}
		}
}

static class SpeakerCompletionListener implements
MediaPlayer.OnCompletionListener {
	final private FirstSwipeHandler handler;
	SpeakerCompletionListener(final FirstSwipeHandler h){
		this.handler = h;
	}
public void onCompletion(MediaPlayer arg0){
	Log.i(this.toString(), "Erster Text aus JETZT");
	//Szene verlassen oder weitermachen in der Szene
	Log.i(this.toString(), "AutoPlay " + handler.outer.autoPlay );
	// Without autoPlay, speakerfinished is set only if the scene is active and a background player
	// exists.
	if (handler.outer.autoPlay){
		Message m2 = handler.outer.gHandler.obtainMessage();
			Bundle b = new Bundle();
			b.putString("direction","RIGHT2LEFT");
			m2.setData(b);
			handler.outer.gHandler.sendMessage(m2);
	}else{
		if (handler.outer.inscene){
			if (handler.outer.hintergrund != null){
				handler.outer.speakerfinished = true;
				handler.outer.hintergrund.setVolume(1, 1);
			}
		}
	}

}
}
}
