package com.belrifen.kb.pipi;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * Handles the first swipe in the scene: shows the animated alarm text, closes the text drawer,
 * restarts the voice with the second narration and swaps the looping background track.
 */
class FirstSwipeHandler extends Handler {
    
    final Scene24Interface.Scene24 scene24;

    FirstSwipeHandler(Scene24Interface.Scene24 scene) {
        this.scene24 = scene;
    }

    @Override
    public void handleMessage(Message msg){
        Log.i(this.toString(), "FIRST SWIPE");
        this.scene24.textalarm = (ImageView)this.scene24.scene.findViewById(R.id.textalarm);
        this.scene24.textalarm.setBackgroundResource(R.anim.buttonbg);
        final AnimationDrawable buttonBg = (AnimationDrawable)this.scene24.textalarm.getBackground();
        // The frame animation is started from a posted runnable rather than directly, so it begins
        // only after the view has been attached and laid out.
        this.scene24.textalarm.post(new AnimStarter(buttonBg));
        this.scene24.textalarm.setVisibility(View.VISIBLE);
        if (this.scene24.textDrawer.isOpened()) {
            this.scene24.textDrawer.close();            
        }
        if (this.scene24.stimme != null) {
            if(this.scene24.stimme.isPlaying()){
                this.scene24.stimme.stop();
            }
            // The old player is released before being replaced, otherwise its native resources
            // stay held. If stimme was null, no voice is set up at all for this swipe.
            this.scene24.stimme.release();
            // MediaPlayer.create returns null on failure, and the next line would then throw.
            this.scene24.stimme = MediaPlayer.create(this.scene24.getActivity().getBaseContext(), R.raw.szene24a);
            this.scene24.stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer arg0) {
                    Log.i(this.toString(), "Erster Text aus JETZT");
                    Log.i(this.toString(), "AutoPlay "+ FirstSwipeHandler.this.scene24.autoPlay);
                    // With autoplay on, the end of the narration sends a right-to-left swipe to
                    // the gesture handler to move to the next page.
                    if (FirstSwipeHandler.this.scene24.autoPlay) {
                        final Message msg = FirstSwipeHandler.this.scene24.gHandler.obtainMessage();                
                        final Bundle b = new Bundle();
                        b.putString("direction", "RIGHT2LEFT");
                        msg.setData(b);    
                        FirstSwipeHandler.this.scene24.gHandler.sendMessage(msg);
                    } else {
                        // inscene is checked because the narration can finish after the scene was
                        // torn down; only then is the background raised back to full volume.
                        if (FirstSwipeHandler.this.scene24.inscene && FirstSwipeHandler.this.scene24.hintergrund != null) {
                            FirstSwipeHandler.this.scene24.speakerfinished = true;
                            FirstSwipeHandler.this.scene24.hintergrund.setVolume(1f,1f);
                        }
                    }
                }
            });
            if (this.scene24.sprecherOn) {
                this.scene24.stimme.start();
            }
            if (this.scene24.inscene && this.scene24.hintergrund != null && this.scene24.sprecherOn) {
                // Background is ducked to 10 percent while the voice plays; the completion
                // listener restores it to 1.0.
                this.scene24.hintergrund.setVolume(0.1f,0.1f);
            }
        }
        if (this.scene24.hintergrund != null) {
            if (this.scene24.soundOn) {
                // The old background player is stopped but not released before the field is
                // replaced.
                this.scene24.hintergrund.stop();
                this.scene24.hintergrund = MediaPlayer.create(this.scene24.getActivity().getBaseContext(), R.raw.oma_wecker_hund);
                // Checked twice because create can return null, leaving the scene with no
                // background track.
                if (this.scene24.hintergrund != null) {
                    this.scene24.hintergrund.setLooping(true);
                }
                if (this.scene24.hintergrund != null) {
                    this.scene24.hintergrund.start();
                }
            }
        }
    }
}
