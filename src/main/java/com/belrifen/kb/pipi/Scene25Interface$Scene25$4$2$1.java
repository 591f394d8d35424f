package com.belrifen.kb.pipi;

import java.util.TimerTask;

/**
 * Timer task that re-enables taps via drueck once the delay has passed.
 */
class Scene25Interface$Scene25$4$2$1
  extends TimerTask
{
  final Scene25Interface$Scene25$4$2 outer;
  
  Scene25Interface$Scene25$4$2$1(Scene25Interface$Scene25$4$2 outer)
  {
    this.outer = outer;
  }
  
  public void run()
  {
    // Set from the timer thread, not the UI thread.
    this.outer.listener.owner.drueck = true;
  }
}
