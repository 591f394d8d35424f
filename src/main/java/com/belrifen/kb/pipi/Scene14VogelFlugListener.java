/*
 * End listener for the first flight leg. If the scene is still shown, it loads szene14_vogelflug2
 * with fill-after, starts it on the same vogelConScroll container, and attaches
 * Scene14VogelFlug2Listener, so the two legs run back to back.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene14VogelFlugListener implements Animation.AnimationListener
{
    final Scene14VogelClickListener outer;

    Scene14VogelFlugListener(final Scene14VogelClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Leaving the scene stops the chain here; vogeldrueck then stays false because
        // Scene14VogelFlug2Listener is never attached.
        if (this.outer.outer.scene.inscene) {
            final Animation vogelflug2Ani = AnimationUtils.loadAnimation(this.outer.outer.scene.getActivity().getBaseContext(), R.anim.szene14_vogelflug2);
            vogelflug2Ani.setFillAfter(true);
            this.outer.outer.scene.vogelConScroll.startAnimation(vogelflug2Ani);
            vogelflug2Ani.setAnimationListener(new Scene14VogelFlug2Listener(this));
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
