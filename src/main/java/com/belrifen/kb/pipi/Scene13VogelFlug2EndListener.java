/*
 * Ends the bird flight. It clears the animations of all five bird views and hides the three
 * pictures, then shows szene13_vogel again and sets vogelklick back to 1 so the tap cycle can
 * start over.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;

class Scene13VogelFlug2EndListener
  implements Animation.AnimationListener
{
  final Scene13VogelFlug1EndListener parent;
  
  Scene13VogelFlug2EndListener(Scene13VogelFlug1EndListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Clearing drops the kept end transforms. The container and the layer stay in the layout; only
    // the pictures inside them are hidden.
    this.parent.parent.parent.scene13.vogelConScroll.clearAnimation();
    this.parent.parent.parent.scene13.layervogel.clearAnimation();
    this.parent.parent.parent.scene13.szene7_vogel.clearAnimation();
    this.parent.parent.parent.scene13.szene7_vogel_fluegel1.clearAnimation();
    this.parent.parent.parent.scene13.szene7_vogel_fluegel2.clearAnimation();
    this.parent.parent.parent.scene13.szene7_vogel_fluegel1.setVisibility(View.INVISIBLE);
    this.parent.parent.parent.scene13.szene7_vogel_fluegel2.setVisibility(View.INVISIBLE);
    this.parent.parent.parent.scene13.szene7_vogel.setVisibility(View.INVISIBLE);
    

    this.parent.parent.parent.scene13.szene13_vogel.setVisibility(View.VISIBLE);
    // bringToFront raises the tap view above its siblings, so it draws last and receives touches
    // first.
    this.parent.parent.parent.scene13.szene13_vogel_klick.bringToFront();
    this.parent.parent.parent.scene13.vogelklick = 1;
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
