/*
 * Runs once per message on the handler's thread. It shakes the whole picture, pulses the two light
 * layers and starts four dream flights, each made of a move on a container plus a rotation on the
 * picture inside it. Each flight's move gets its own end listener, which is handed both the move
 * and the rotation objects so it can carry on after the flight. Every view it animates is read
 * from the Scene11 fields, so those must be set before a message arrives.
 */
package com.belrifen.kb.pipi;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// Starts the shaking, light and dream animations of scene 11 and wires up the click listeners.
class Scene11AniStartHandler extends Handler {
    final Scene11Interface.Scene11 outer;

    Scene11AniStartHandler(Scene11Interface.Scene11 scene) {
        this.outer = scene;
    }

    /**
     * Every animation here gets setFillAfter(true), so its view keeps the last frame when the
     * animation ends instead of snapping back to its laid-out place.
     */
    public void handleMessage(Message msg) {
        RelativeLayout    gesamtBild = (RelativeLayout)this.outer.scene.findViewById(R.id.bg);
        Animation camera1Ani = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_wackeln);
        camera1Ani.setFillAfter(true);
        gesamtBild.startAnimation(camera1Ani);
        // fernglas is looked up and stored on the scene before its click listener is attached to
        // it.
        this.outer.fernglas= (ImageView)this.outer.scene.findViewById(R.id.fernglas);
        // Both click listeners are given this handler rather than the scene itself.
        this.outer.bg.setOnClickListener(new Scene11ClickListenerOne(this));
        this.outer.fernglas.setOnClickListener(new Scene11ClickListenerTwo(this));
        // The two light layers reuse scene 9's animation resources szene9_lichter1 and
        // szene9_lichter2.
        Animation  lichter1Ani = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene9_lichter1);
        lichter1Ani.setFillAfter(true);
        this.outer.szene11_lichter1.startAnimation(lichter1Ani);
        Animation  lichter2Ani = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene9_lichter2);
        lichter2Ani.setFillAfter(true);
        this.outer.szene11_lichter2.startAnimation(lichter2Ani);

        Animation  traum1Ani = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum1);
        traum1Ani.setFillAfter(true);
        // The move runs on the container and the rotation on the picture inside it, so the two
        // transforms combine and the picture spins while the container carries it.
        this.outer.traum1ConScroll.startAnimation(traum1Ani);
        // Each rotation is loaded anew from the same resource, so each of the four pictures gets
        // its own Animation object.
        Animation  traum1rotateAni = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum_rotate);
        traum1rotateAni.setFillAfter(true);
        this.outer.szene11_traum1.startAnimation(traum1rotateAni);
        // The end listener is attached after startAnimation and still fires, because the animation
        // only begins to run when the view is next drawn.
        traum1Ani.setAnimationListener(new Scene11Traum1AnimListener(this, traum1Ani, traum1rotateAni));

        Animation  traum2Ani = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum2);
        traum2Ani.setFillAfter(true);
        this.outer.traum2ConScroll.startAnimation(traum2Ani);
        Animation  traum2rotateAni = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum_rotate);
        traum2rotateAni.setFillAfter(true);
        this.outer.szene11_traum2.startAnimation(traum2rotateAni);
        traum2Ani.setAnimationListener(new Scene11Traum2AnimListener(this, traum2Ani, traum2rotateAni));

        Animation  traum3Ani = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum3);
        traum3Ani.setFillAfter(true);
        this.outer.traum3ConScroll.startAnimation(traum3Ani);
        Animation  traum3rotateAni = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum_rotate);
        traum3rotateAni.setFillAfter(true);
        this.outer.szene11_traum3.startAnimation(traum3rotateAni);
        traum3Ani.setAnimationListener(new Scene11Traum3AnimListener(this, traum3Ani, traum3rotateAni));

        Animation  traum4Ani = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum4);
        traum4Ani.setFillAfter(true);
        this.outer.traum4ConScroll.startAnimation(traum4Ani);
        Animation  traum4rotateAni = AnimationUtils.loadAnimation(this.outer.getActivity().getBaseContext(),R.anim.szene11_traum_rotate);
        traum4rotateAni.setFillAfter(true);
        this.outer.szene11_traum4.startAnimation(traum4rotateAni);
        traum4Ani.setAnimationListener(new Scene11Traum4AnimListener(this, traum4Ani, traum4rotateAni));
    }
}
