package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Click handler for the trousers.
 */
class Scene13Interface$Scene13$4$9
  implements View.OnClickListener
{
  final Scene13Interface$Scene13$4 parent;
  
  Scene13Interface$Scene13$4$9(Scene13Interface$Scene13$4 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    // hoseklick is never set back to true here, so the drop animation and sound happen only once.
    if (this.parent.this$1.hoseklick)
    {
      this.parent.this$1.hoseklick = false;
      if (this.parent.this$1.soundOn) {
        this.parent.this$1.mSoundManager.playSound(4);
      }
      Animation hoseAni = AnimationUtils.loadAnimation(this.parent.this$1.getActivity().getBaseContext(), R.anim.szene13_runter);
      // Fill-after keeps the trousers in their lowered position.
      hoseAni.setFillAfter(true);
      this.parent.this$1.szene13_hose.startAnimation(hoseAni);
    }
  }
}
