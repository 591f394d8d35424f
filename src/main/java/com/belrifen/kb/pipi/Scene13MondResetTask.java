/*
 * Timer task that sets the moon's drueck flag back to true, so Scene13MondClickListener takes taps
 * again.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene13MondResetTask
  extends TimerTask
{
  final Scene13MondClickListener parent;
  
  Scene13MondResetTask(Scene13MondClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    // This runs on the Timer's own thread, not the UI thread.
    this.parent.parent.scene13.drueck = true;
  }
}
