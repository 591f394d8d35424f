package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

/**
 * Rebuilds the scene state when it is swiped to: it restarts the text hint, closes the drawer and
 * restarts the narration and music.
 */
class FirstSwipeHandler extends Handler {
	final Scene26 scene;

	FirstSwipeHandler(Scene26 scene) {
		this.scene = scene;
	}

	@Override
	public void handleMessage(Message msg) {
	
		Log.i(this.toString(), "FIRST SWIPE");
		
		scene.textalarm = (ImageView) scene.scene.findViewById(R.id.textalarm);
		scene.textalarm.setBackgroundResource(R.anim.buttonbg); 
		final AnimationDrawable buttonBg = (AnimationDrawable) scene.textalarm
				.getBackground();
		scene.textalarm.post(new AnimStarter(buttonBg));
		scene.textalarm.setVisibility(View.VISIBLE);
		
		
		if (scene.textDrawer.isOpened()) {
			scene.textDrawer.close();

			
		}

		
		
		if (scene.stimme!=null) {
		if (scene.stimme.isPlaying()) {
			scene.stimme.stop();
		}
		// A stopped or released player cannot simply be restarted, so a new one is created.
		scene.stimme.release();
		scene.stimme = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.szene26a);
		// No null check after create; a failed create throws here.
		scene.stimme.setOnCompletionListener(new SwipeCompletionListener(FirstSwipeHandler.this));
		// The player is created even when the speaker is off, so that turning it on later can
		// start it.
		if (scene.sprecherOn) {
			scene.stimme.start();
		}
		if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
			scene.hintergrund.setVolume(0.1f, 0.1f);
		}
	}
		if (scene.hintergrund != null && scene.soundOn) {
			// Restarts the music with a new looping player, since a stopped player cannot be
			// started again.
			scene.hintergrund.stop();
	
			scene.hintergrund = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.eisbaer);
			if (scene.hintergrund != null) {
				scene.hintergrund.setLooping(true);
			}
			if (scene. hintergrund != null) {
				scene.hintergrund.start();
			}
			
		}
		
		
	}
}
