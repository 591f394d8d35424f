package com.belrifen.kb.pipi;

import android.view.animation.Animation;

/**
 * Fires when traum10's flight ends and restarts traum9 with its stored animations; unlike the
 * traum4/8 pair, no sound plays.
 */
class Scene13Interface$Scene13$4$5$1
  implements Animation.AnimationListener
{
  final Scene13Interface$Scene13$4$5 parent;
  private final Animation traum9Ani;
  private final Animation traum9rotateAni;
  
  Scene13Interface$Scene13$4$5$1(Scene13Interface$Scene13$4$5 parent, Animation traum9Ani, Animation traum9rotateAni)
  {
    this.parent = parent;
    this.traum9Ani = traum9Ani;
    this.traum9rotateAni = traum9rotateAni;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Stops the traum9/10 alternation once the scene is no longer shown.
    if (this.parent.parent.this$1.inscene)
    {
      this.parent.parent.this$1.szene11_traum10.clearAnimation();
      this.parent.parent.this$1.traum10ConScroll.clearAnimation();
      this.parent.parent.this$1.szene11_traum10.setVisibility(4);
      this.parent.parent.this$1.szene11_traum9.setVisibility(0);
      this.parent.parent.this$1.traum9ConScroll.startAnimation(traum9Ani);
      this.parent.parent.this$1.szene11_traum9.startAnimation(traum9rotateAni);
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
