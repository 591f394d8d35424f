/*
 * When the animation it listens to ends, it starts the traum11 dream image. It loads a scroll
 * animation and a rotate animation and starts them on traum11's container and image. A
 * Scene13Traum11RepeatListener is then attached so both animations loop.
 */
package com.belrifen.kb.pipi;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene13Traum11EndListener
  implements Animation.AnimationListener
{
  final Scene13AniStartHandler parent;
  
  Scene13Traum11EndListener(Scene13AniStartHandler parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Nothing starts if the scene has been left by the time the animation ends.
    if (this.parent.scene13.inscene)
    {
      Animation traum11Ani = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_traum11);
      traum11Ani.setFillAfter(true);
      this.parent.scene13.traum11ConScroll.startAnimation(traum11Ani);
      
      // Uses the shared szene13_traum_rotate resource, loaded fresh so it is not tied to other
      // images' animation objects.
      Animation traum11rotateAni = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
      traum11rotateAni.setFillAfter(true);
      this.parent.scene13.szene11_traum11.startAnimation(traum11rotateAni);
      // restarts the same animations each time they end
      traum11Ani.setAnimationListener(new Scene13Traum11RepeatListener(this, traum11Ani, traum11rotateAni));
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
