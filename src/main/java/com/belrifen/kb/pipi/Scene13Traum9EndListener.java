/*
 * Does for traum9 what Scene13Traum4EndListener does for traum4. When traum9's flight ends while
 * the scene is shown, it hides traum9, shows traum10 and starts a freshly loaded traum10 move and
 * rotation. It then hands the traum9 objects to Scene13Traum10EndListener so traum9 can run again
 * afterwards. Unlike the traum4 swap, no sound is played.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene13Traum9EndListener
  implements Animation.AnimationListener
{
  final Scene13AniStartHandler parent;
  private final Animation traum9Ani;
  private final Animation traum9rotateAni;
  
  Scene13Traum9EndListener(Scene13AniStartHandler parent, Animation traum9Ani, Animation traum9rotateAni)
  {
    this.parent = parent;
    this.traum9Ani = traum9Ani;
    this.traum9rotateAni = traum9rotateAni;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (this.parent.scene13.inscene)
    {
      // Both the picture and its container lose their kept end state, so traum9 is drawn at its
      // laid-out place when it runs again.
      this.parent.scene13.szene11_traum9.clearAnimation();
      this.parent.scene13.traum9ConScroll.clearAnimation();
      // traum9 is set to INVISIBLE before traum10 is made VISIBLE, so only one of the pair
      // shows.
      this.parent.scene13.szene11_traum9.setVisibility(View.INVISIBLE);
      this.parent.scene13.szene11_traum10.setVisibility(View.VISIBLE);
      
      Animation traum10Ani = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_traum10);
      traum10Ani.setFillAfter(true);
      // The move goes on the container and the rotation on the picture inside it, so traum10 spins
      // while it travels.
      this.parent.scene13.traum10ConScroll.startAnimation(traum10Ani);
      
      Animation traum10rotateAni = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
      traum10rotateAni.setFillAfter(true);
      this.parent.scene13.szene11_traum10.startAnimation(traum10rotateAni);
      // when traum10 is done, traum9 starts again
      traum10Ani.setAnimationListener(new Scene13Traum10EndListener(this, traum9Ani, traum9rotateAni));
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
