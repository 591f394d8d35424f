/*
 * Runs the second leg of the bird's flight in scene 13. When the first leg ends, it loads
 * szene7_vogelflug2, plays it on the bird's container, and hands the next step to a
 * Scene13VogelFlug2EndListener.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene13VogelFlug1EndListener
  implements Animation.AnimationListener
{
  final Scene13VogelClickListener parent;
  
  Scene13VogelFlug1EndListener(Scene13VogelClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    Animation vogelflug2Ani = AnimationUtils.loadAnimation(this.parent.parent.scene13.getActivity().getBaseContext(), R.anim.szene7_vogelflug2);
    // Fill-after holds the bird at the end point of this leg.
    vogelflug2Ani.setFillAfter(true);
    this.parent.parent.scene13.vogelConScroll.startAnimation(vogelflug2Ani);
    // The listener is set right after starting, before the animation's first frame.
    vogelflug2Ani.setAnimationListener(new Scene13VogelFlug2EndListener(this));
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
