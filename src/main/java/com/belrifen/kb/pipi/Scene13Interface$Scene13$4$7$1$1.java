package com.belrifen.kb.pipi;

import android.view.animation.Animation;

/**
 * Last stage of the bird flight: removes the flying bird and shows the sitting bird again.
 */
class Scene13Interface$Scene13$4$7$1$1
  implements Animation.AnimationListener
{
  final Scene13Interface$Scene13$4$7$1 parent;
  
  Scene13Interface$Scene13$4$7$1$1(Scene13Interface$Scene13$4$7$1 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // All five views are cleared because fill-after would otherwise keep them at their last
    // animated frame.
    this.parent.parent.parent.this$1.vogelConScroll.clearAnimation();
    this.parent.parent.parent.this$1.layervogel.clearAnimation();
    this.parent.parent.parent.this$1.szene7_vogel.clearAnimation();
    this.parent.parent.parent.this$1.szene7_vogel_fluegel1.clearAnimation();
    this.parent.parent.parent.this$1.szene7_vogel_fluegel2.clearAnimation();
    this.parent.parent.parent.this$1.szene7_vogel_fluegel1.setVisibility(4);
    this.parent.parent.parent.this$1.szene7_vogel_fluegel2.setVisibility(4);
    this.parent.parent.parent.this$1.szene7_vogel.setVisibility(4);
    

    this.parent.parent.parent.this$1.szene13_vogel.setVisibility(0);
    this.parent.parent.parent.this$1.szene13_vogel_klick.bringToFront();
    // Resetting to 1 lets the bird be clicked again, so the click cycle can repeat.
    this.parent.parent.parent.this$1.vogelklick = 1;
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
