package com.belrifen.kb.pipi;

import java.util.TimerTask;

/**
 * Timer callback that unlocks the moon click.
 */
class Scene13Interface$Scene13$4$8$1
  extends TimerTask
{
  final Scene13Interface$Scene13$4$8 parent;
  
  Scene13Interface$Scene13$4$8$1(Scene13Interface$Scene13$4$8 parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void run()
  {
    // Runs on the Timer thread, not the UI thread; it only sets the flag.
    this.parent.parent.this$1.drueck = true;
  }
}
