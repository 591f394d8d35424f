/*
 * Starts scene 14's animations and taps when a message arrives: an antenna animation, click
 * listeners on its views, and a chain of six dream bubbles. Each click listener is built with this
 * handler, and every callback reads views and the soundOn and inscene flags from the shared scene
 * field. The bubble chain advances from the end callback of each scroll animation, so it moves
 * forward only while inscene is true when a step ends. The sixth step hands control to a separate
 * end listener along with the first step's two animations.
 */
package com.belrifen.kb.pipi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * The implicit Handler() super constructor binds to the Looper of the creating thread, and
 * handleMessage touches views, so the handler must be created on the main thread.
 */
class Scene14AniStartHandler extends Handler {
  /**
   * Never reassigned. The nested callbacks read it through the enclosing instance, so they see
   * soundOn and inscene as they are when each step ends, not as they were when the message
   * arrived.
   */
  final Scene14Interface.Scene14 scene;
  
  Scene14AniStartHandler(Scene14Interface.Scene14 scene) {
    this.scene = scene;
  }
  
  /**
   * The message's what, arg and obj are never read, so each delivered message repeats the whole
   * setup, replacing the click listeners and starting another bubble chain.
   */
  public void handleMessage(Message msg) {
    Animation antenneAni = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene14_antenne);
    // Fill-after keeps the antenna at its final frame when the animation ends instead of snapping
    // back to its start.
    antenneAni.setFillAfter(true);
    scene.szene14_antenne.startAnimation(antenneAni);
    // Each listener gets this handler rather than the scene itself, so taps on bg or the named
    // views run their own listener classes from here on.
    scene.bg.setOnClickListener(new Scene14BgClickListener(this));
    scene.szene14_mond.setOnClickListener(new Scene14MondClickListener(this));
    scene.szene14_kleid1.setOnClickListener(new Scene14Kleid1ClickListener(this));
    scene.szene14_kleid2.setOnClickListener(new Scene14Kleid2ClickListener(this));
    // Both kleid1 and kleid3 play sound 9, so the two views share one sound.
    scene.szene14_kleid3.setOnClickListener(new Scene14Kleid3ClickListener(this));
    scene.szene14_lampe1.setOnClickListener(new Scene14Lampe1ClickListener(this));
    scene.szene14_lampe2.setOnClickListener(new Scene14Lampe2ClickListener(this));
    scene.szene13_vogel_klick.setOnClickListener(new Scene14VogelClickListener(this));
    // Each dream bubble hands over to the next one when its scroll animation ends; the last one restarts the first.
    final Animation traum1animation = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene14_traum1);
    traum1animation.setFillAfter(true);
    // Only this scroll animation gets a listener; the rotation on szene11_traum1 has none, so the
    // scroll's duration alone decides how long each bubble stays up.
    scene.traum1ConScroll.startAnimation(traum1animation);
    // One sound plays as each bubble starts, including the first bubble here and each restart from
    // step 6. It is skipped when soundOn is false.
    if (scene.soundOn)
      scene.mSoundManager.playSound(5); 
    final Animation traum1rotateAni = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
    traum1rotateAni.setFillAfter(true);
    // Bubble 1 is shown here before its first rotation starts.
    scene.szene11_traum1.setVisibility(View.VISIBLE);
    scene.szene11_traum1.startAnimation(traum1rotateAni);
    // Attached after startAnimation, which still works because the end event fires later, once the
    // animation finishes on the view.
    traum1animation.setAnimationListener(new Animation.AnimationListener() {
          public void onAnimationEnd(Animation anim) {
            // When inscene is false nothing runs: bubble 1 stays visible at its filled end frame,
            // no later step is built, and the chain stops unless handleMessage runs again.
            if (scene.inscene) {
              // Clearing before hiding drops the fill-after end state, so both views return to
              // their untransformed state before bubble 1 turns invisible.
              scene.szene11_traum1.clearAnimation();
              scene.traum1ConScroll.clearAnimation();
              scene.szene11_traum1.setVisibility(View.INVISIBLE);
              // Bubble 2 is made visible before its animations start, the same order used for
              // bubble 1.
              scene.szene11_traum2.setVisibility(View.VISIBLE);
              // Each step loads a new scroll and rotate animation. Only the first pair is kept in
              // final variables for reuse, because only the step-6 callback needs to refer back to
              // it.
              final Animation traum2Ani = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene14_traum1);
              traum2Ani.setFillAfter(true);
              scene.traum2ConScroll.startAnimation(traum2Ani);
              if (scene.soundOn)
                scene.mSoundManager.playSound(5); 
              // As in step 1, the rotation gets no listener, so only traum2Ani's end moves the
              // chain on.
              Animation animation = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
              animation.setFillAfter(true);
              scene.szene11_traum2.startAnimation(animation);
              // Each listener is built inside the previous one's end callback. So step n+1's
              // listener exists only after step n has ended, and the order 1 to 6 is fixed by
              // nesting, not by timing.
              traum2Ani.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation anim) {
                      // The same guard repeats at every step, so leaving the scene between steps
                      // stops the chain at whichever bubble is showing and leaves it in its end
                      // frame.
                      if (scene.inscene) {
                        scene.szene11_traum2.clearAnimation();
                        scene.traum2ConScroll.clearAnimation();
                        scene.szene11_traum2.setVisibility(View.INVISIBLE);
                        // Step 2 to 3 repeats the sequence: clear both animations, hide the old
                        // bubble, show the next, start its scroll, play sound 5 if enabled, start
                        // its rotation, then attach the next listener.
                        scene.szene11_traum3.setVisibility(View.VISIBLE);
                        final Animation traum3Ani = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene14_traum1);
                        traum3Ani.setFillAfter(true);
                        scene.traum3ConScroll.startAnimation(traum3Ani);
                        if (scene.soundOn)
                          scene.mSoundManager.playSound(5); 
                        Animation animation = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
                        animation.setFillAfter(true);
                        scene.szene11_traum3.startAnimation(animation);
                        traum3Ani.setAnimationListener(new Animation.AnimationListener() {
                              public void onAnimationEnd(Animation anim) {
                                if (scene.inscene) {
                                  scene.szene11_traum3.clearAnimation();
                                  scene.traum3ConScroll.clearAnimation();
                                  scene.szene11_traum3.setVisibility(View.INVISIBLE);
                                  // Step 3 to 4, same sequence with the traum4 views.
                                  scene.szene11_traum4.setVisibility(View.VISIBLE);
                                  final Animation traum4Ani = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene14_traum1);
                                  traum4Ani.setFillAfter(true);
                                  scene.traum4ConScroll.startAnimation(traum4Ani);
                                  if (scene.soundOn)
                                    scene.mSoundManager.playSound(5); 
                                  Animation animation = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
                                  animation.setFillAfter(true);
                                  scene.szene11_traum4.startAnimation(animation);
                                  traum4Ani.setAnimationListener(new Animation.AnimationListener() {
                                        public void onAnimationEnd(Animation anim) {
                                          if (scene.inscene) {
                                            scene.szene11_traum4.clearAnimation();
                                            scene.traum4ConScroll.clearAnimation();
                                            scene.szene11_traum4.setVisibility(View.INVISIBLE);
                                            // Step 4 to 5, same sequence with the traum5 views.
                                            scene.szene11_traum5.setVisibility(View.VISIBLE);
                                            final Animation traum5Ani = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene14_traum1);
                                            traum5Ani.setFillAfter(true);
                                            scene.traum5ConScroll.startAnimation(traum5Ani);
                                            if (scene.soundOn)
                                              scene.mSoundManager.playSound(5); 
                                            Animation animation = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
                                            animation.setFillAfter(true);
                                            scene.szene11_traum5.startAnimation(animation);
                                            traum5Ani.setAnimationListener(new Animation.AnimationListener() {
                                                  public void onAnimationEnd(Animation anim) {
                                                    if (scene.inscene) {
                                                      scene.szene11_traum5.clearAnimation();
                                                      scene.traum5ConScroll.clearAnimation();
                                                      scene.szene11_traum5.setVisibility(View.INVISIBLE);
                                                      // Bubble 6 is the last bubble this nested chain
                                                      // shows itself.
                                                      scene.szene11_traum6.setVisibility(View.VISIBLE);
                                                      final Animation traum6Ani = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene14_traum1);
                                                      traum6Ani.setFillAfter(true);
                                                      scene.traum6ConScroll.startAnimation(traum6Ani);
                                                      if (scene.soundOn)
                                                        scene.mSoundManager.playSound(5); 
                                                      Animation animation = AnimationUtils.loadAnimation(scene.getActivity().getBaseContext(), R.anim.szene13_traum_rotate);
                                                      animation.setFillAfter(true);
                                                      scene.szene11_traum6.startAnimation(animation);
                                                      // Scene14AniStartHandler.this is needed because
                                                      // plain this here would be the anonymous listener.
                                                      // The handler and the step-1 scroll and rotate
                                                      // animations are the only objects passed on from
                                                      // this method.
                                                      traum6Ani.setAnimationListener(new Scene14Traum6EndListener(Scene14AniStartHandler.this, traum1animation, traum1rotateAni));
                                                    } 
                                                  }
                                                  
                                                  // Repeat and start events are ignored at every step;
                                                  // only the end event drives the chain.
                                                  public void onAnimationRepeat(Animation anim) {}
                                                  
                                                  public void onAnimationStart(Animation anim) {}
                                                });
                                          } 
                                        }
                                        
                                        public void onAnimationRepeat(Animation anim) {}
                                        
                                        public void onAnimationStart(Animation anim) {}
                                      });
                                } 
                              }
                              
                              public void onAnimationRepeat(Animation anim) {}
                              
                              public void onAnimationStart(Animation anim) {}
                            });
                      } 
                    }
                    
                    public void onAnimationRepeat(Animation anim) {}
                    
                    public void onAnimationStart(Animation anim) {}
                  });
            } 
          }
          
          // The outermost listener's repeat and start events are likewise unused.
          public void onAnimationRepeat(Animation anim) {}
          
          public void onAnimationStart(Animation anim) {}
        });
  }
}
