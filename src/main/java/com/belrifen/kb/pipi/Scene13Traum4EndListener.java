/*
 * When a traum4 flight ends while the scene is still shown, it swaps traum4 for traum8 and starts
 * traum8's flight and rotation. The original traum4 move and rotation objects are passed on to
 * Scene13Traum8EndListener, which replays them when traum8 ends, so the two pictures alternate for
 * as long as inscene stays true.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene13Traum4EndListener
  implements Animation.AnimationListener
{
  final Scene13AniStartHandler parent;
  private final Animation traum4Ani;
  private final Animation traum4rotateAni;
  
  Scene13Traum4EndListener(Scene13AniStartHandler parent, Animation traum4Ani, Animation traum4rotateAni)
  {
    this.parent = parent;
    this.traum4Ani = traum4Ani;
    this.traum4rotateAni = traum4rotateAni;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Once the scene has been left nothing new is started, which ends the cycle.
    if (this.parent.scene13.inscene)
    {
      // clearAnimation drops the filled-after end state of both the picture and its container
      // before the swap.
      this.parent.scene13.szene11_traum4.clearAnimation();
      this.parent.scene13.traum4ConScroll.clearAnimation();
      // traum4 is hidden before traum8 is shown.
      this.parent.scene13.szene11_traum4.setVisibility(View.INVISIBLE);
      this.parent.scene13.szene11_traum8.setVisibility(View.VISIBLE);
      
      // A fresh traum8 animation is loaded on every cycle, so each one gets its own end listener.
      Animation traum8Ani = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_traum8);
      traum8Ani.setFillAfter(true);
      this.parent.scene13.traum8ConScroll.startAnimation(traum8Ani);
      // Sound 7 plays only with sound on and the narration silent, so it does not talk over the
      // voice.
      if ((this.parent.scene13.soundOn) && (!this.parent.scene13.stimme.isPlaying())) {
        this.parent.scene13.mSoundManager.playSound(7);
      }
      Animation traum8rotateAni = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
      traum8rotateAni.setFillAfter(true);
      this.parent.scene13.szene11_traum8.startAnimation(traum8rotateAni);
      // when traum8 is done, traum4 starts again
      traum8Ani.setAnimationListener(new Scene13Traum8EndListener(this, traum4Ani, traum4rotateAni));
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
