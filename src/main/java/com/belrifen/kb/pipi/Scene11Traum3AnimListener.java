/*
 * When the animation this listener is attached to ends and the scene is still shown, it starts a
 * scroll animation on traum7ConScroll and a rotate animation on szene11_traum7, both loaded from
 * szene11_traum1 and szene11_traum_rotate. The stored traum3 animations are passed on to a chain
 * listener, which restarts them after the traum7 scroll ends.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene11Traum3AnimListener implements Animation.AnimationListener {

    final Scene11AniStartHandler outer;
    private final Animation traum3Ani;
    private final Animation traum3rotateAni;


    Scene11Traum3AnimListener(Scene11AniStartHandler aniStartHandler, Animation traum3Ani, Animation traum3rotateAni) {
        outer = aniStartHandler;
        this.traum3Ani = traum3Ani;
        this.traum3rotateAni = traum3rotateAni;

    }


    @Override
    public void onAnimationEnd(Animation animation) {
        // Without the inscene check, views of a scene that is no longer shown would keep being
        // animated.
        if (outer.outer.inscene) {
            Animation traum7Ani = AnimationUtils.loadAnimation(outer.outer
                            .getActivity().getBaseContext(), R.anim.szene11_traum1);
            traum7Ani.setFillAfter(true);
            outer.outer.traum7ConScroll.startAnimation(traum7Ani);
            Animation traum7rotateAni = AnimationUtils.loadAnimation(
                    outer.outer.getActivity().getBaseContext(),
                    R.anim.szene11_traum_rotate);
            traum7rotateAni.setFillAfter(true);
            outer.outer.szene11_traum7
                    .startAnimation(traum7rotateAni);

            traum7Ani.setAnimationListener(new Scene11Traum3ChainListener(this, traum3Ani, traum3rotateAni));
        }

    }


    @Override
    public void onAnimationRepeat(Animation animation) {
        //Bewusst ungenutzt
    }


    @Override
    public void onAnimationStart(Animation animation) {
        //Bewusst ungenutzt
    }

}
