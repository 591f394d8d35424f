/*
 * Closes the traum4/traum8 cycle. When traum8's flight ends while the scene is shown, it hides
 * traum8, shows traum4 and restarts the same traum4 move and rotation objects, so whatever end
 * listener they carry fires again when they finish.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;

class Scene13Traum8EndListener
  implements Animation.AnimationListener
{
  final Scene13Traum4EndListener parent;
  private final Animation traum4Ani;
  private final Animation traum4rotateAni;
  
  Scene13Traum8EndListener(Scene13Traum4EndListener parent, Animation traum4Ani, Animation traum4rotateAni)
  {
    this.parent = parent;
    this.traum4Ani = traum4Ani;
    this.traum4rotateAni = traum4rotateAni;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The scene is reached through the traum4 listener and then through its handler.
    if (this.parent.parent.scene13.inscene)
    {
      this.parent.parent.scene13.szene11_traum8.clearAnimation();
      this.parent.parent.scene13.traum8ConScroll.clearAnimation();
      // traum8 hides before traum4 flies again.
      this.parent.parent.scene13.szene11_traum8.setVisibility(View.INVISIBLE);
      this.parent.parent.scene13.szene11_traum4.setVisibility(View.VISIBLE);
      // Reusing the Animation objects keeps the listener already attached to traum4Ani, so no new
      // listener is set here.
      this.parent.parent.scene13.traum4ConScroll.startAnimation(traum4Ani);
      // The same sound rule applies as when traum8 starts: only with sound on and the narration
      // silent.
      if ((this.parent.parent.scene13.soundOn) && (!this.parent.parent.scene13.stimme.isPlaying())) {
        this.parent.parent.scene13.mSoundManager.playSound(7);
      }
      this.parent.parent.scene13.szene11_traum4.startAnimation(traum4rotateAni);
    }
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
