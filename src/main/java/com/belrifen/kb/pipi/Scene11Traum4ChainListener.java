/*
 * Last link of the fourth dream chain. When the traum8 scroll animation ends and the scene is
 * still shown, it restarts the traum4 scroll and rotate animations, passed in at construction, on
 * traum4ConScroll and szene11_traum4. It reaches the scene through the fourth listener and its
 * aniStartHandler.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;

class Scene11Traum4ChainListener implements Animation.AnimationListener {

    private final Animation traum4Ani;
    private final Animation traum4rotateAni;
    final Scene11Traum4AnimListener outer;

    Scene11Traum4ChainListener(Scene11Traum4AnimListener  scene11Traum4AnimListener , Animation traum4Ani, Animation traum4rotateAni) {
        this.outer=scene11Traum4AnimListener;
        this.traum4Ani = traum4Ani;
        this.traum4rotateAni = traum4rotateAni;

    }

    @Override
    public void onAnimationStart(Animation animation) {
        //Bewusst ungenutzt
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (outer.outer.outer.inscene) {
            outer.outer.outer.traum4ConScroll.startAnimation(traum4Ani);
            outer.outer.outer.szene11_traum4
                    .startAnimation(traum4rotateAni);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Bewusst ungenutzt
    }
}
