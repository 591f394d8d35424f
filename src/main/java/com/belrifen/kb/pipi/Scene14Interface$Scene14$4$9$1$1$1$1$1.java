package com.belrifen.kb.pipi;

import android.view.animation.Animation;

/**
 * Closes the dream loop: when the sixth dream ends it is hidden and the first dream's move and
 * rotation are started again, so the sequence repeats while the scene is shown.
 */
class Scene14Interface$Scene14$4$9$1$1$1$1$1 implements Animation.AnimationListener
{
    final Scene14Interface$Scene14$4$9$1$1$1$1 outer;
    private final Animation traum1Ani;
    private final Animation traum1RotateAni;

    Scene14Interface$Scene14$4$9$1$1$1$1$1(final Scene14Interface$Scene14$4$9$1$1$1$1 outer, final Animation traum1Ani, final Animation traum1RotateAni) {
        this.outer = outer;
        this.traum1Ani = traum1Ani;
        this.traum1RotateAni = traum1RotateAni;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // When the scene is no longer shown the chain stops here, which ends the loop.
        if (this.outer.outer.outer.outer.outer.outer.scene.inscene) {
            this.outer.outer.outer.outer.outer.outer.scene.szene11_traum6.clearAnimation();
            this.outer.outer.outer.outer.outer.outer.scene.traum6ConScroll.clearAnimation();
            this.outer.outer.outer.outer.outer.outer.scene.szene11_traum6.setVisibility(4);
            // restart the dream sequence with the first dream
            this.outer.outer.outer.outer.outer.outer.scene.traum1ConScroll.startAnimation(this.traum1Ani);
            this.outer.outer.outer.outer.outer.outer.scene.szene11_traum1.startAnimation(this.traum1RotateAni);
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
