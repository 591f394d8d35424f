package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Runs when the first flight leg ends and starts the second leg on the same container.
 */
class Scene13Interface$Scene13$4$7$1
  implements Animation.AnimationListener
{
  final Scene13Interface$Scene13$4$7 parent;
  
  Scene13Interface$Scene13$4$7$1(Scene13Interface$Scene13$4$7 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    Animation vogelflug2Ani = AnimationUtils.loadAnimation(this.parent.parent.this$1.getActivity().getBaseContext(), R.anim.szene7_vogelflug2);
    vogelflug2Ani.setFillAfter(true);
    this.parent.parent.this$1.vogelConScroll.startAnimation(vogelflug2Ani);
    // This listener is set after startAnimation; it still fires because the end callback comes
    // later.
    vogelflug2Ani.setAnimationListener(new Scene13Interface$Scene13$4$7$1$1(this));
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
