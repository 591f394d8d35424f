/*
 * Loops the traum11 dream animations. Each time the scroll animation ends, it restarts that same
 * scroll animation and the paired rotate animation, while the scene is still active.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;

class Scene13Traum11RepeatListener
  implements Animation.AnimationListener
{
  final Scene13Traum11EndListener parent;
  /**
   * This is the animation this listener is attached to. Restarting it fires onAnimationEnd again,
   * which forms the loop.
   */
  private final Animation traum11Ani;
  private final Animation traum11rotateAni;
  
  Scene13Traum11RepeatListener(Scene13Traum11EndListener parent, Animation traum11Ani, Animation traum11rotateAni)
  {
    this.parent = parent;
    this.traum11Ani = traum11Ani;
    this.traum11rotateAni = traum11rotateAni;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Once inscene is false, nothing restarts, and the loop stops after its current run.
    if (this.parent.parent.scene13.inscene)
    {
      this.parent.parent.scene13.traum11ConScroll.startAnimation(traum11Ani);
      // The rotate animation is restarted together with the scroll animation so the two stay in
      // step.
      this.parent.parent.scene13.szene11_traum11.startAnimation(traum11rotateAni);
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
