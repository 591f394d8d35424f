/*
 * Chains the dream images when the traum10 animation ends. It hides traum10 and shows traum9. It
 * then restarts traum9's scroll and rotate animations, which the creating Scene13Traum9EndListener
 * passes in.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;

class Scene13Traum10EndListener
  implements Animation.AnimationListener
{
  final Scene13Traum9EndListener parent;
  /**
   * Supplied by the creator rather than loaded here, so the same objects are started each time
   * this runs.
   */
  private final Animation traum9Ani;
  private final Animation traum9rotateAni;
  
  Scene13Traum10EndListener(Scene13Traum9EndListener parent, Animation traum9Ani, Animation traum9rotateAni)
  {
    this.parent = parent;
    this.traum9Ani = traum9Ani;
    this.traum9rotateAni = traum9rotateAni;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Without this check, the chain would keep starting animations after the scene has been left.
    if (this.parent.parent.scene13.inscene)
    {
      // Clearing drops the filled-after end state, so the hidden view and its scroll container
      // don't keep a stale transform.
      this.parent.parent.scene13.szene11_traum10.clearAnimation();
      this.parent.parent.scene13.traum10ConScroll.clearAnimation();
      this.parent.parent.scene13.szene11_traum10.setVisibility(View.INVISIBLE);
      this.parent.parent.scene13.szene11_traum9.setVisibility(View.VISIBLE);
      this.parent.parent.scene13.traum9ConScroll.startAnimation(traum9Ani);
      this.parent.parent.scene13.szene11_traum9.startAnimation(traum9rotateAni);
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
