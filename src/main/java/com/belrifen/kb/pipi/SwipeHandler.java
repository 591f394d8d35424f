/*
 * Reacts to the first swipe: one handleMessage call shows the animated text alarm, closes the text
 * drawer, restarts the voice player with its first track and swaps the looping background sound.
 * Both players are fields of the shared scene, which CleanupHandler also tears down. When the
 * voice finishes, the completion callback either sends a RIGHT2LEFT direction to gHandler if
 * autoPlay is on, or, while inscene holds, marks the speaker finished and raises the background to
 * full volume.
 */
package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class SwipeHandler extends Handler {
		
		final Scene11Interface.Scene11 outer;

		
		SwipeHandler(Scene11Interface.Scene11 scene11) {
			outer = scene11;
		}

		// Shows the text alarm, plays the first voice text and switches the background sound
               public void handleMessage(Message message)
               { 
            	   Log.i(this.toString(), "FIRST SWIPE");
                   
            	   // textalarm is assigned here from the scene's layout.
            	   outer.textalarm = (ImageView) outer.scene.findViewById(R.id.textalarm);

            	   outer.textalarm.setBackgroundResource(R.anim.buttonbg);
        		   AnimationDrawable buttonBg = (AnimationDrawable) outer.textalarm.getBackground();
        		   // The start of the animation is handed to AnimStarter through post, so it runs
        		   // on a later pass of the view's message queue rather than inside this call.
        		   outer.textalarm.post(new AnimStarter(buttonBg));
        		   outer.textalarm.setVisibility(View.VISIBLE);
        		   if (outer.textDrawer.isOpened()) {
        			   outer.textDrawer.close();
        		   }
               		
                	// The voice track is replaced only when a player already exists: the old one
                	// is stopped if it is playing and released before the new one is created.
                	if (outer.stimme != null) {
             		if (outer.stimme.isPlaying()) {
             		outer.stimme.stop();
             		} 
             		outer.stimme.release();
                	outer.stimme = MediaPlayer.create(outer.getActivity().getBaseContext(), R.raw.szene11a);
                    outer.stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
                    {

                    	public void onCompletion(MediaPlayer arg0) {
                    		Log.i(this.toString(), "Erster Text aus JETZT");
                    		Log.i(this.toString(), "AutoPlay " + outer.autoPlay);

                        
                            // With autoPlay on, the next step goes to gHandler as a Bundle with
                            // direction RIGHT2LEFT. Otherwise the background returns to volume
                            // 1.0, but only while inscene is still true.
                            if (outer.autoPlay)	{
                    	        // Leads to the next event: RIGHT2LEFT
                        		Message msg = outer.gHandler.obtainMessage();
                   	 			Bundle b = new Bundle();
                    			b.putString("direction", "RIGHT2LEFT");
                    			msg.setData(b);
                    			outer.gHandler.sendMessage(msg);
                    		} else {
                    			if (outer.inscene) {
                    			if (outer.hintergrund != null) {
                			    	outer.speakerfinished = true;
                			    	outer.hintergrund.setVolume(1.0f, 1.0f);
                    			}
                    			}
                    		}
                        }
                    });
                    
             		if (outer.sprecherOn) {
             			outer.stimme.start();
             		}

             		// While the voice plays, the background is lowered to 0.1. The completion
             		// callback raises it back to 1.0 when autoPlay is off.
             		if (outer.inscene) {
             			if (outer.hintergrund != null) {
                        	if (outer.sprecherOn) {
        					outer.hintergrund.setVolume(0.1f, 0.1f);
             			}
             			}
             		}
        	   	}

                	
                	// The background is swapped only when a player exists and soundOn is set.
                	// MediaPlayer.create returns null when the player cannot be created, which is
                	// why setLooping and start are both guarded.
                	if (outer.hintergrund != null) {
                			if (outer.soundOn)
                			{
                				outer.hintergrund.stop();
                				outer.hintergrund = MediaPlayer.create(outer.getActivity().getBaseContext(), R.raw.fahradfahren);
                				if (outer.hintergrund != null) {
                					outer.hintergrund.setLooping(true);
                				}
                				if (outer.hintergrund != null) {
                					outer.hintergrund.start();
                				}
                			}
                	}

              }

	}
