/*
 * Handles a tap on the moon in scene 13. The drueck flag blocks taps while one runs: it is cleared
 * and a Scene13MondResetTask sets it back later. Meanwhile sound 10 may play and the szene13_mond
 * animation runs.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Timer;

class Scene13MondClickListener
  implements View.OnClickListener
{
  final Scene13AniStartHandler parent;
  
  Scene13MondClickListener(Scene13AniStartHandler parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    // A fresh Timer is made on every tap, even one that is ignored.
    Timer drueckTimer = new Timer();
    if (this.parent.scene13.drueck)
    {
      // Clearing the flag before scheduling makes taps within the wait fall through the check
      // above.
      this.parent.scene13.drueck = false;
      // the moon can be clicked again after two seconds
      drueckTimer.schedule(new Scene13MondResetTask(this), 2000L);
      if (this.parent.scene13.soundOn) {
        this.parent.scene13.mSoundManager.playSound(10);
      }
      Animation mondAni = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_mond);
      // Fill-after leaves the moon where the animation ends.
      mondAni.setFillAfter(true);
      this.parent.scene13.szene13_mond.startAnimation(mondAni);
    }
  }
}
