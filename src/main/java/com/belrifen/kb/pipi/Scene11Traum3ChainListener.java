/*
 * Last link of the third dream chain. When the traum7 scroll animation ends and the scene is still
 * shown, it restarts the traum3 scroll and rotate animations, passed in at construction, on
 * traum3ConScroll and szene11_traum3. It reaches the scene through the third listener and its
 * aniStartHandler.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;

class Scene11Traum3ChainListener implements Animation.AnimationListener {

    private final Animation traum3Ani;
    private final Animation traum3rotateAni;
    final Scene11Traum3AnimListener outer;


    Scene11Traum3ChainListener(Scene11Traum3AnimListener scene11Traum3AnimListener, Animation traum3Ani, Animation traum3rotateAni) {
        this.outer = scene11Traum3AnimListener;
        this.traum3Ani = traum3Ani;
        this.traum3rotateAni = traum3rotateAni;

    }

    @Override
    public void onAnimationStart(Animation animation) {
        //Bewusst ungenutzt
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (outer.outer.outer.inscene) {
            outer.outer.outer.traum3ConScroll.startAnimation(traum3Ani);
            outer.outer.outer.szene11_traum3
                    .startAnimation(traum3rotateAni);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Bewusst ungenutzt
    }
}
