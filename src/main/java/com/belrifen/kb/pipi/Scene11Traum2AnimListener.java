/*
 * When the animation this listener is attached to ends and the scene is still shown, it starts a
 * scroll animation on traum6ConScroll and a rotate animation on szene11_traum6. These load the
 * same szene11_traum1 and szene11_traum_rotate resources as the other dream listeners. The stored
 * traum2 animations go unchanged to a chain listener, which restarts them once the traum6 scroll
 * finishes.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene11Traum2AnimListener implements Animation.AnimationListener {

    final Scene11AniStartHandler outer;
    private final Animation traum2Ani;
    private final Animation traum2rotateAni;

    Scene11Traum2AnimListener(Scene11AniStartHandler aniStartHandler, Animation traum2Ani, Animation traum2rotateAni) {
        outer = aniStartHandler;
        this.traum2Ani = traum2Ani;
        this.traum2rotateAni = traum2rotateAni;

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (outer.outer.inscene) {
            Animation traum6Ani = AnimationUtils.loadAnimation(outer.outer
                            .getActivity().getBaseContext(), R.anim.szene11_traum1);
            // setFillAfter holds traum6 in its final position after the scroll stops.
            traum6Ani.setFillAfter(true);
            outer.outer.traum6ConScroll.startAnimation(traum6Ani);
            Animation traum6rotateAni = AnimationUtils.loadAnimation(
                            outer.outer.getActivity().getBaseContext(),
                            R.anim.szene11_traum_rotate);
            traum6rotateAni.setFillAfter(true);
            outer.outer.szene11_traum6
                    .startAnimation(traum6rotateAni);

            traum6Ani.setAnimationListener(new Scene11Traum2ChainListener(this,traum2Ani,traum2rotateAni));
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
