/*
 * Timer task that sets the owner's drueck flag back to true when it fires.
 */
package com.belrifen.kb.pipi;

import java.util.TimerTask;

class Scene25DrueckResetTask
  extends TimerTask
{
  final Scene25TraumClickListener outer;
  
  Scene25DrueckResetTask(Scene25TraumClickListener outer)
  {
    this.outer = outer;
  }
  
  public void run()
  {
    // Runs on the Timer's background thread and reaches the owner through the listener's fields.
    this.outer.listener.owner.drueck = true;
  }
}
