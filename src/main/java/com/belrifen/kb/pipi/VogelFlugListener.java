/*
 * Chains the bird flight. When the first leg ends and the scene is still shown, it loads
 * szene25_vogelflug2, keeps its end state with fillAfter and starts it on vogelConScroll. The end
 * of that leg is handed to VogelFlug2Listener.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class VogelFlugListener implements Animation.AnimationListener {

    final Scene25VogelClickListener starter;

    VogelFlugListener(Scene25VogelClickListener starter) {
        this.starter = starter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (starter.handler.scene.inscene) {
            Animation vogelflug2Ani = AnimationUtils.loadAnimation(starter.handler.scene.getActivity().getBaseContext(), R.anim.szene25_vogelflug2);
            vogelflug2Ani.setFillAfter(true);

            starter.handler.scene.vogelConScroll.startAnimation(vogelflug2Ani);
            // The listener is set just after startAnimation in the same UI-thread call, before the
            // next frame runs, so the end callback still reaches it.
            vogelflug2Ani.setAnimationListener(new VogelFlug2Listener(this));
        }
    }
}
