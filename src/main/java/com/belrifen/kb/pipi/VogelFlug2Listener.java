/*
 * Finishes the second leg of the bird flight. It reaches the scene through the chain listener,
 * starter, handler, scene. While the scene is shown, it clears animations on the bird container,
 * the bird layer and the three flight images, hides those flight images, shows the resting
 * szene25_vogel and sets vogeldrueck back to true. If the scene is no longer shown, nothing is
 * touched.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;

class VogelFlug2Listener implements Animation.AnimationListener {

    final VogelFlugListener listener;

    VogelFlug2Listener(VogelFlugListener clickStarter) {
        this.listener = clickStarter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animations drops the fill-after end state set in VogelFlugListener, so the
        // views return to their layout positions before their visibility is switched.
        if (listener.starter.handler.scene.inscene) {
            listener.starter.handler.scene.vogelConScroll.clearAnimation();

            listener.starter.handler.scene.layervogel.clearAnimation();
            listener.starter.handler.scene.szene7_vogel.clearAnimation();
            listener.starter.handler.scene.szene7_vogel_fluegel1.clearAnimation();
            listener.starter.handler.scene.szene7_vogel_fluegel2.clearAnimation();

            listener.starter.handler.scene.szene7_vogel_fluegel1.setVisibility(View.INVISIBLE);
            listener.starter.handler.scene.szene7_vogel_fluegel2.setVisibility(View.INVISIBLE);
            listener.starter.handler.scene.szene7_vogel.setVisibility(View.INVISIBLE);
            listener.starter.handler.scene.szene25_vogel.setVisibility(View.VISIBLE);



            listener.starter.handler.scene.vogeldrueck = true;
        }
    }
}
