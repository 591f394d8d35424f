/*
 * Last link of the second dream chain. When the traum6 scroll animation ends and the scene is
 * still shown, it restarts the traum2 scroll and rotate animations, passed in at construction, on
 * traum2ConScroll and szene11_traum2. It reaches the scene through the second listener and its
 * aniStartHandler.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;

class Scene11Traum2ChainListener implements Animation.AnimationListener {

    private final Animation traum2Ani;
    private final Animation traum2rotateAni;
    final Scene11Traum2AnimListener outer;


    Scene11Traum2ChainListener(Scene11Traum2AnimListener scene11Traum2AnimListener, Animation traum2Ani, Animation traum2rotateAni) {
        this.outer = scene11Traum2AnimListener;
        this.traum2Ani = traum2Ani;
        this.traum2rotateAni = traum2rotateAni;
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
            outer.outer.outer.traum2ConScroll.startAnimation(traum2Ani);
            outer.outer.outer.szene11_traum2
                    .startAnimation(traum2rotateAni);
        }

    }

}
