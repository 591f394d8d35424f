package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Fires when traum9's flight ends, swaps it for traum10 and chains a listener that swaps back.
 */
class Scene13Interface$Scene13$4$5
  implements Animation.AnimationListener
{
  final Scene13Interface$Scene13$4 parent;
  private final Animation traum9Ani;
  private final Animation traum9rotateAni;
  
  Scene13Interface$Scene13$4$5(Scene13Interface$Scene13$4 parent, Animation traum9Ani, Animation traum9rotateAni)
  {
    this.parent = parent;
    this.traum9Ani = traum9Ani;
    this.traum9rotateAni = traum9rotateAni;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (this.parent.this$1.inscene)
    {
      this.parent.this$1.szene11_traum9.clearAnimation();
      this.parent.this$1.traum9ConScroll.clearAnimation();
      // traum9 is set to INVISIBLE (4) before traum10 is made VISIBLE (0), so only one of the pair
      // shows.
      this.parent.this$1.szene11_traum9.setVisibility(4);
      this.parent.this$1.szene11_traum10.setVisibility(0);
      
      Animation traum10Ani = AnimationUtils.loadAnimation(this.parent.this$1.getActivity().getBaseContext(), R.anim.szene13_traum10);
      traum10Ani.setFillAfter(true);
      this.parent.this$1.traum10ConScroll.startAnimation(traum10Ani);
      
      Animation traum10rotateAni = AnimationUtils.loadAnimation(this.parent.this$1.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
      traum10rotateAni.setFillAfter(true);
      this.parent.this$1.szene11_traum10.startAnimation(traum10rotateAni);
      // when traum10 is done, traum9 starts again
      traum10Ani.setAnimationListener(new Scene13Interface$Scene13$4$5$1(this, traum9Ani, traum9rotateAni));
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
