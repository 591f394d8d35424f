/*
 * Handles a tap on the hose in scene 13. Only a tap made while the hoseklick flag is set plays
 * sound 4 (if sound is on) and slides the hose down with the szene13_runter animation.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class Scene13HoseClickListener
  implements View.OnClickListener
{
  final Scene13AniStartHandler parent;
  
  Scene13HoseClickListener(Scene13AniStartHandler parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    if (this.parent.scene13.hoseklick)
    {
      // The flag is cleared first, so later taps do nothing until other code sets hoseklick back
      // to true.
      this.parent.scene13.hoseklick = false;
      if (this.parent.scene13.soundOn) {
        this.parent.scene13.mSoundManager.playSound(4);
      }
      Animation hoseAni = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_runter);
      // Fill-after keeps the hose at its lowered end position instead of snapping back.
      hoseAni.setFillAfter(true);
      this.parent.scene13.szene13_hose.startAnimation(hoseAni);
    }
  }
}
