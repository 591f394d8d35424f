/*
 * When the animation this listener is attached to ends and the scene is still shown, it starts the
 * next dream pair: a scroll animation on traum5ConScroll and a rotate animation on szene11_traum5,
 * loaded from szene11_traum1 and szene11_traum_rotate. The stored traum1 animations are not run
 * here; they go to a chain listener, which restarts them after the traum5 scroll ends.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene11Traum1AnimListener implements Animation.AnimationListener {

    final Scene11AniStartHandler outer;
    private final Animation traum1Ani;
    private final Animation traum1rotateAni;


    Scene11Traum1AnimListener(Scene11AniStartHandler aniStartHandler, Animation traum1Ani, Animation traum1rotateAni) {
        outer = aniStartHandler;
        this.traum1Ani = traum1Ani;
        this.traum1rotateAni = traum1rotateAni;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (outer.outer.inscene) {
            // Both animations are loaded anew on each end event, so every pass gets fresh
            // Animation objects and a fresh listener.
            Animation traum5Ani = AnimationUtils.loadAnimation(outer.outer
                    .getActivity().getBaseContext(), R.anim.szene11_traum1);
            traum5Ani.setFillAfter(true);
            outer.outer.traum5ConScroll.startAnimation(traum5Ani);
            Animation traum5rotateAni = AnimationUtils.loadAnimation(
                    outer.outer.getActivity().getBaseContext(),
                    R.anim.szene11_traum_rotate);
            traum5rotateAni.setFillAfter(true);
            outer.outer.szene11_traum5
                    .startAnimation(traum5rotateAni);

            traum5Ani
                    .setAnimationListener(new Scene11Traum1ChainListener(this, traum1Ani,
                            traum1rotateAni));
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
