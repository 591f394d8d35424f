/*
 * When the animation this listener is attached to ends and the scene is still shown, it starts a
 * scroll animation on traum8ConScroll and a rotate animation on szene11_traum8, both loaded from
 * szene11_traum1 and szene11_traum_rotate. The stored traum4 animations are passed on to a chain
 * listener, which restarts them after the traum8 scroll ends.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene11Traum4AnimListener implements Animation.AnimationListener {

    final Scene11AniStartHandler outer;
    private final Animation traum4Ani;
    private final Animation traum4rotateAni;


    Scene11Traum4AnimListener(Scene11AniStartHandler aniStartHandler, Animation traum4Ani, Animation traum4rotateAni) {
        outer = aniStartHandler;
        this.traum4Ani = traum4Ani;
        this.traum4rotateAni = traum4rotateAni;

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (outer.outer.inscene) {
            Animation traum8Ani = AnimationUtils.loadAnimation(outer.outer
                            .getActivity().getBaseContext(), R.anim.szene11_traum1);
            traum8Ani.setFillAfter(true);
            outer.outer.traum8ConScroll.startAnimation(traum8Ani);
            Animation traum8rotateAni = AnimationUtils.loadAnimation(
                    outer.outer.getActivity().getBaseContext(),
                    R.anim.szene11_traum_rotate);
            traum8rotateAni.setFillAfter(true);
            outer.outer.szene11_traum8
                    .startAnimation(traum8rotateAni);

            // Only the scroll animation carries the chain listener, so the traum4 restart follows
            // its end and not the rotate's.
            traum8Ani.setAnimationListener(new Scene11Traum4ChainListener(this, traum4Ani, traum4rotateAni));
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {
       //Bewusst ungenutzt
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //Bewusst ungenutzt
    }

}
