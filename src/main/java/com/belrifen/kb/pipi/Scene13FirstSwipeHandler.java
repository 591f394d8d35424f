/*
 * Runs the scene's first-swipe setup. It shows the textalarm view with a frame animation and
 * closes the text drawer. If a voice player exists, it replaces it with the szene13a narration,
 * whose completion is handled by Scene13FirstTextCompletionListener. While the narration plays,
 * the background and absaug players are turned down to 10% volume. With sound on, it also swaps
 * the existing background player for the looping szene_13_nacht track.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

//
// first swipe
// 
class Scene13FirstSwipeHandler extends Handler {
    final Scene13Interface.Scene13 outer;

    Scene13FirstSwipeHandler(Scene13Interface.Scene13 outer) {
        this.outer = outer;
    }

    public void handleMessage(android.os.Message msg) {
    	Log.i(toString(), "FIRST SWIPE");
    	
     	 outer.textalarm = (ImageView) outer.scene.findViewById(R.id.textalarm);
    	 
    	 outer.textalarm.setBackgroundResource(R.anim.buttonbg); 
         // The cast requires R.anim.buttonbg to be a frame animation resource; starting it is
         // posted to the view so it runs after this message returns.
         final AnimationDrawable txalrm = (AnimationDrawable) outer.textalarm.getBackground(); 
     	 
    	        outer.textalarm.post(new AnimStarter(txalrm));
    	       
    	        outer.textalarm.setVisibility(View.VISIBLE);
    	        if (outer.textDrawer.isOpened())
    	        	outer.textDrawer.close();
 
    	        // If no voice player exists, this whole block is skipped and no narration starts.
    	        if (outer.stimme!=null ) {   	        	
      
     	        	if (outer.stimme.isPlaying()) {
     	        		outer.stimme.stop();
      	        	}
     	        	
        			// The old player is stopped only if it is playing, then always released before
        			// the field is overwritten, so its native resources are freed.
        			outer.stimme.release();
        			outer.stimme = MediaPlayer.create(outer.getActivity().getBaseContext(), R.raw.szene13a);
        			outer.stimme.setOnCompletionListener(new Scene13FirstTextCompletionListener(this)); 
        			if (outer.sprecherOn)
        				outer.stimme.start();
        			// Ducks the other players to 10% while the narrator speaks;
        			// Scene13FirstTextCompletionListener restores them to full volume.
        			if (outer.inscene && outer.hintergrund!=null && outer.sprecherOn) {
        				outer.hintergrund.setVolume(0.1f, 0.1f);
        			}
        			
        			if (outer.inscene && outer.absaug!=null && outer.sprecherOn) {
        				outer.absaug.setVolume(0.1f, 0.1f);
        			}
    				
    	        }

    		// The background track is swapped only if a player already exists; MediaPlayer.create
    		// can return null, hence the checks that follow.
    		if (outer.hintergrund!=null && outer.soundOn) {
        		outer.hintergrund.stop();
        		outer.hintergrund.release();
	        	outer.hintergrund = MediaPlayer.create(outer.getActivity().getBaseContext(), R.raw.szene_13_nacht);
	        	if (outer.hintergrund!=null)
	        		outer.hintergrund.setLooping(true);
	        	// The new player starts at full volume, so the ducking is applied again here
	        	// whenever a voice player exists.
	        	if (outer.hintergrund!=null && outer.stimme!=null && outer.inscene && outer.sprecherOn)
	        		outer.hintergrund.setVolume(0.1f, 0.1f);
	        	if (outer.hintergrund!=null)
	        		outer.hintergrund.start();        			
        	}

 	        	        
    }
};
