/*
 * Animation listener that loops the dream sequence. When the animation it is set on ends and the
 * scene is still shown, it clears and hides traum6. It then shows traum1 and restarts traum1's
 * scroll and rotate animations, which were passed in at construction, and plays sound 5 if sound
 * is on.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;

class Scene14Traum6EndListener implements Animation.AnimationListener
{
    final Scene14AniStartHandler outer;
    /**
     * The same Animation instances are reused for each loop, so any listener already set on them
     * fires again and keeps the cycle going.
     */
    private final Animation traum1Ani;
    private final Animation traum1RotateAni;

    Scene14Traum6EndListener(final Scene14AniStartHandler outer, final Animation traum1Ani, final Animation traum1RotateAni) {
        this.outer = outer;
        this.traum1Ani = traum1Ani;
        this.traum1RotateAni = traum1RotateAni;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        // Once inscene is false the sequence is not restarted, so a late end callback after
        // leaving the scene ends the loop.
        if (this.outer.scene.inscene) {
            this.outer.scene.szene11_traum6.clearAnimation();
            this.outer.scene.traum6ConScroll.clearAnimation();
            this.outer.scene.szene11_traum6.setVisibility(View.INVISIBLE);
            // restart the dream sequence with the first dream
            this.outer.scene.szene11_traum1.setVisibility(View.VISIBLE);
            this.outer.scene.traum1ConScroll.startAnimation(this.traum1Ani);
            this.outer.scene.szene11_traum1.startAnimation(this.traum1RotateAni);
            if (this.outer.scene.soundOn) this.outer.scene.mSoundManager.playSound(5);
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
