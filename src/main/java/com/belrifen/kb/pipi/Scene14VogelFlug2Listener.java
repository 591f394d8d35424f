/*
 * End listener for the second flight leg; it reaches the scene through three outer links
 * (Scene14VogelFlugListener, Scene14VogelClickListener, Scene14AniStartHandler). When the leg ends
 * inside the scene, it detaches the animations of all five flight views, hides the three
 * szene7_vogel ImageViews, shows the resting szene14_vogel, and re-arms vogeldrueck for the next
 * click.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;

class Scene14VogelFlug2Listener implements Animation.AnimationListener
{
    final Scene14VogelFlugListener outer;

    Scene14VogelFlug2Listener(final Scene14VogelFlugListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        if (this.outer.outer.outer.scene.inscene) {
            this.outer.outer.outer.scene.vogelConScroll.clearAnimation();
            this.outer.outer.outer.scene.layervogel.clearAnimation();
            this.outer.outer.outer.scene.szene7_vogel.clearAnimation();
            this.outer.outer.outer.scene.szene7_vogel_fluegel1.clearAnimation();
            this.outer.outer.outer.scene.szene7_vogel_fluegel2.clearAnimation();
            this.outer.outer.outer.scene.szene7_vogel_fluegel1.setVisibility(View.INVISIBLE);
            this.outer.outer.outer.scene.szene7_vogel_fluegel2.setVisibility(View.INVISIBLE);
            this.outer.outer.outer.scene.szene7_vogel.setVisibility(View.INVISIBLE);
            this.outer.outer.outer.scene.szene14_vogel.setVisibility(View.VISIBLE);
            // Re-arming last means a new flight can start only after the old views are hidden. If
            // the scene was left first, vogeldrueck stays false.
            this.outer.outer.outer.scene.vogeldrueck = true;
        }
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
