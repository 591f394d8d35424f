/*
 * Starts the looping scene-12 animations and wires up the scene's tap targets whenever a message
 * arrives on this handler. Each animation is loaded from resources through the activity's base
 * context, set to fill after, and started on a view held by the shared scene object. The handler
 * also passes itself, a new Timer and a loaded smoke animation to the click listeners for the
 * basket and the pipi views. For each of the four dream views, a listener is attached that holds
 * both that view's travel animation and its rotation.
 */
package com.belrifen.kb.pipi;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene12AniStartHandler extends Handler {
    /**
     * Both names hold the same scene reference because the constructor assigns them together.
     */
    final Scene12Interface.Scene12 scene12, scene;
    
    Scene12AniStartHandler(Scene12Interface.Scene12 scene) {
        super();
        this.scene12 = this.scene = scene;
    }

    /**
     * The message's contents are ignored, so any message runs the full setup. Each call loads new
     * Animation objects and new listeners rather than reusing earlier ones.
     */
    public void handleMessage(Message msg) {
        // Fill-after, used on every animation here, makes each view keep its final transform
        // instead of snapping back when the animation ends.
        Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene15_vogel_fluegel1);
        vogelfluegel1Ani.setFillAfter(true);
        scene12.szene15_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
        Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene15_vogel_fluegel2);
        vogelfluegel2Ani.setFillAfter(true);
        scene12.szene15_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
        Animation vogelaufabAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene12_vogel_aufab);
        vogelaufabAni.setFillAfter(true);
        scene12.vogelConScroll.startAnimation(vogelaufabAni);
        Animation windAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene9_wind);
        windAni.setFillAfter(true);
        scene12.szene9_wind.startAnimation(windAni);
        Animation lichter1Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene9_lichter1);
        lichter1Ani.setFillAfter(true);
        scene12.szene9_lichter1.startAnimation(lichter1Ani);
        Animation lichter2Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene9_lichter2);
        lichter2Ani.setFillAfter(true);
        scene12.szene9_lichter2.startAnimation(lichter2Ani);
        Animation lichter3Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene9_lichter3);
        lichter3Ani.setFillAfter(true);
        scene12.szene9_lichter3.startAnimation(lichter3Ani);
        Animation mondAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene9_mond);
        mondAni.setFillAfter(true);
        scene12.szene9_mond.startAnimation(mondAni);
        // The basket listener gets this handler rather than the scene, so it reaches the scene
        // through the scene12 field.
        scene12.szene9_korb.setOnClickListener(new Scene12KorbClickListener(this));
        // The smoke animation is only loaded and set up here, not started. It goes to the pipi
        // click listener together with the timer below.
        final Animation rauchAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene8_rauch2);
        rauchAni.setFillAfter(true);
        // A new Timer is made on every message and given only to the pipi click listener.
        final Timer drueckTimer = new Timer();
        final Animation pipihandAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene12_pipihand);
        pipihandAni.setFillAfter(true);
        scene12.szene8_pipi_hand.startAnimation(pipihandAni);
        scene12.szene8_pipi_klick.setOnClickListener(new Scene12PipiClickListener(this, drueckTimer, rauchAni));
        Animation traum1Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum1);
        traum1Ani.setFillAfter(true);
        scene12.traum1ConScroll.startAnimation(traum1Ani);
        // The rotation resource is loaded separately for each dream view, so each view gets its
        // own Animation object and timing.
        final Animation traum1rotateAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum_rotate);
        traum1rotateAni.setFillAfter(true);
        scene12.szene11_traum1.startAnimation(traum1rotateAni);
        // The listener is set on the container's travel animation and also receives the inner
        // view's rotation, so it can act on both when the travel animation reports progress.
        traum1Ani.setAnimationListener(new Traum1EndListener(scene12, traum1Ani, traum1rotateAni));
        Animation traum2Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum2);
        traum2Ani.setFillAfter(true);
        scene12.traum2ConScroll.startAnimation(traum2Ani);
        final Animation traum2rotateAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum_rotate);
        traum2rotateAni.setFillAfter(true);
        scene12.szene11_traum2.startAnimation(traum2rotateAni);
        traum2Ani.setAnimationListener(new Traum2EndListener(scene12, traum2Ani, traum2rotateAni));
        Animation traum3Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum3);
        traum3Ani.setFillAfter(true);
        scene12.traum3ConScroll.startAnimation(traum3Ani);
        final Animation traum3rotateAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum_rotate);
        traum3rotateAni.setFillAfter(true);
        scene12.szene11_traum3.startAnimation(traum3rotateAni);
        traum3Ani.setAnimationListener(new Traum3EndListener(scene12, traum3Ani, traum3rotateAni));
        Animation traum4Ani = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum4);
        traum4Ani.setFillAfter(true);
        scene12.traum4ConScroll.startAnimation(traum4Ani);
        final Animation traum4rotateAni = AnimationUtils.loadAnimation(scene12.getActivity().getBaseContext(), R.anim.szene11_traum_rotate);
        traum4rotateAni.setFillAfter(true);
        scene12.szene11_traum4.startAnimation(traum4rotateAni);
        traum4Ani.setAnimationListener(new Traum4EndListener(scene12, traum4Ani, traum4rotateAni));
    }
}
