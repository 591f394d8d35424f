/*
 * Last link of the first dream chain. When the traum5 scroll animation ends and the scene is still
 * shown, it restarts the traum1 scroll and rotate animations, passed in at construction, on
 * traum1ConScroll and szene11_traum1. It reaches the scene through the first listener and its
 * aniStartHandler.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;

class Scene11Traum1ChainListener implements Animation.AnimationListener {

    private final Animation traum1Ani;
    private final Animation traum1rotateAni;
    final Scene11Traum1AnimListener outer;

    Scene11Traum1ChainListener(Scene11Traum1AnimListener scene11Traum1AnimListener, Animation traum1Ani, Animation traum1rotateAni) {
        this.outer = scene11Traum1AnimListener;
        this.traum1Ani = traum1Ani;
        this.traum1rotateAni = traum1rotateAni;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        //Bewusst ungenutzt
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Bewusst ungenutzt

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (outer.outer.outer.inscene) {
            outer.outer.outer.traum1ConScroll.startAnimation(traum1Ani);
            outer.outer.outer.szene11_traum1
                    .startAnimation(traum1rotateAni);
        }
    }
}
