/*
 * Runs one picture-book page as a Fragment. It scales a background bitmap to cover the screen,
 * places a tappable bird on it, and plays a looping background track, a narration voice and pooled
 * effect sounds. Outside code steers it through Handler fields: narration, sound and auto-play
 * switches arrive as Bundle messages keyed "switch", firstSwipeHandler restarts the page, and
 * aniStopHandler tears it down. Page turns go out as "direction" messages on the gesture handler,
 * sent by the arrow buttons or by narration finishing in auto-play. The lifecycle sets the order:
 * onCreateView computes scale and offsets and creates the players, onStart places images once and
 * schedules aniStartHandler, onPause releases the players and onResume recreates them.
 */
package com.belrifen.kb.pipi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.SlidingDrawer.OnDrawerCloseListener;
import android.widget.SlidingDrawer.OnDrawerOpenListener;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Has no members of its own; it only nests the static fragment class, which outside code reaches
 * as Scene16Interface.Scene16.
 */
public interface Scene16Interface {
    
    /**
     * Every Handler field uses the no-argument Handler constructor and is built during
     * construction, so each is bound to the Looper of the thread that constructs the fragment. The
     * Timer threads used below hand their work back to that thread through these handlers.
     */
    static class Scene16 extends Fragment {
      
      static final String PACKAGE = "com.belrifen.kb.pipi";
      View scene;
      /**
       * Effect pool filled by loadSounds with ids 1 to 7. In the handlers 5 is the gong, 6 and 7
       * are the two spoken tap lines, 4 is the fly-away sound, and 2 and 3 are the drawer sounds.
       */
      SoundManager mSoundManager;
      
      ImageView bg;
      
      /**
       * Looping background player. While narration runs it is set to volume 0.1, and it goes back
       * to 1 when narration completes without auto-play.
       */
      MediaPlayer hintergrund;

      /**
       * Half the horizontal overflow of the scaled background, in whole pixels, from onCreateView;
       * it is passed to each placement made against the background.
       */
      int offsetB;
      
      /**
       * Half the vertical overflow of the scaled background, in whole pixels, computed the same
       * way as offsetB.
       */
      int offsetH;
      /**
       * Width and height of the unscaled background bitmap, read from hg in onCreateView; they
       * stay usable after aniStopHandler recycles hg.
       */
      float hgW;
      
      float hgH;
      
      /**
       * Scaled background width as a percentage of the original width; see the numbers traced in
       * onCreateView.
       */
      float zoomFaktor;
      
      /**
       * Gate for background taps. It is false for 2500 ms after each shake, and a tap in that
       * window does nothing.
       */
      boolean drueck = true;
      boolean autoPlay = false;
      /**
       * Checked before every effect, vibration and background start; tonHandler changes it.
       */
      boolean soundOn = true;
      boolean sprecherOn = true;
      /**
       * aniStopHandler clears this first. Callbacks that can outlive the page, such as completion
       * listeners and the bird flight chain, test it before touching players or views.
       */
      boolean inscene = true;
      /**
       * Lets platziereBilder run only once per fragment instance, although onStart runs on every
       * return to the page.
       */
      boolean placed = false;
      boolean speakerfinished = false;
      /**
       * Flips on each accepted background tap and picks sound 6 when true, sound 7 when false.
       */
      boolean klick = true;
      /**
       * Stops a second bird flight from starting until the current one has fully ended and the
       * resting bird is visible again.
       */
      boolean vogeldrueck = true;
      
      ImageView textalarm;
      
      Button textbutton;
      
      SlidingDrawer textDrawer;
      /**
       * Narration player for R.raw.szene16a. firstSwipeHandler and onResume replace it with a
       * fresh instance, and each time they attach a new completion listener.
       */
      MediaPlayer stimme;
      
      /**
       * Screen width and height in pixels, from the constructor; the background is scaled to cover
       * both.
       */
      int w;
      int h;
      
      /**
       * Receives page-turn requests as a Bundle whose "direction" key holds "RIGHT2LEFT" or
       * "LEFT2RIGHT".
       */
      Handler gHandler;
      /**
       * Receives one empty message, what 0, from platziereBilder once the background image is set.
       */
      Handler VorhangAufHandler;
      /**
       * Moving container for the flying bird. layervogel sits inside it and holds the body and
       * both wings, so the flight, the bobbing and the wing beats run as separate animations that
       * add together.
       */
      ContainerView vogelConScroll;
      RelativeLayout layervogel;
      ImageView szene7_vogel;
      ImageView szene7_vogel_fluegel1;
      ImageView szene7_vogel_fluegel2;
      
      /**
       * Tap target for the bird, placed at the same spot as szene16_vogel using the
       * szene16_vogel_drueck bitmap; a click on it starts the flight.
       */
      ImageView szene13_vogel_klick;
      
      ImageView szene16_vogel;
      /**
       * Body bitmap of the flying bird. Its width and height are the reference frame for placing
       * the body and both wings inside layervogel; aniStopHandler recycles it.
       */
      Bitmap vogel2;
      
      
      /**
       * Supplies every bitmap on the page. onStop and aniStopHandler deactivate it, and
       * aniStopHandler also recycles its bitmaps.
       */
      ImageManager myImages;
      
      /**
       * Background bitmap, used in onCreateView only for its size; aniStopHandler recycles it and
       * drops the reference.
       */
      Bitmap hg;
      
      /**
       * Only stores the arguments, and nothing is loaded here. The three booleans set the starting
       * state of the switches the handlers change later.
       */
      public Scene16(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
          this.w = w;
          this.h = h;
          this.autoPlay = autoPlay;
          this.soundOn = soundOn;
          this.sprecherOn = sprecherOn;
          this.gHandler = gestureHandler;
          VorhangAufHandler = vorhangaufHandler;
      }
      
      // Schaltet den Sprecher ein oder aus
      public final Handler sprecherHandler = new Handler() {
          @Override
          public void handleMessage(Message msg) {
              // "ON" turns narration on and any other value turns it off. On resumes or starts
              // stimme, lowers the background to 0.1 while in scene, and attaches a listener. On
              // completion that listener turns the page in auto-play; otherwise it marks narration
              // finished and restores full background volume. Off only pauses the voice, so a
              // later ON carries on from the same point.
              Bundle b = msg.getData();
              Log.i(toString(), "MESSAGE: " + b.getString("switch"));
              if (b.getSerializable("switch").equals("ON")) {
                  sprecherOn = true;
                  if (stimme != null) {
                      stimme.start();
                  }
                  if (inscene && hintergrund != null && sprecherOn) {
                      hintergrund.setVolume((float) 0.1, (float) 0.1);
                  }
                  
                  if (stimme != null) {
                  
                      stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                          @Override
                          public void onCompletion(MediaPlayer mp) {
                              if (autoPlay) {
                                  // The page-turn request goes through SceneActivity.send with the
                                  // same key and value the right button uses, and the background
                                  // stays lowered.
                                  SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
                                  return;
                              }
                              if (inscene && hintergrund != null) {
                                  speakerfinished = true;
                                  hintergrund.setVolume(1, 1);
                              }
                          }
                      });
                  }
              } else {
                  sprecherOn = false;
                  if (stimme.isPlaying()) {
                      stimme.pause();
                  }
              }
          }
      };
      
      // Schaltet Hintergrundton und Effekte ein oder aus
      public final Handler tonHandler = new Handler() {
          @Override
          public void handleMessage(Message msg) {
              // "ON" starts the background track and sets soundOn. Any other value clears soundOn,
              // stops every pooled effect and pauses the background if it is playing, so a later
              // ON resumes it from the same position.
              Bundle b = msg.getData();
              Log.i(toString(), "MESSAGE: " + b.getString("switch"));
              if (b.getSerializable("switch").equals("ON")) {
                  if (hintergrund != null) {
                      hintergrund.start();
                  }
                  soundOn = true;
              } else {
                  soundOn = false;
                  
                  mSoundManager.stopAllSounds();
                  
                  if (hintergrund != null) {
                      if (hintergrund.isPlaying()) {
                          hintergrund.pause();
                      }
                  }
              }
          }
      };
      
   // Schaltet das automatische Weiterblättern ein oder aus
      public final Handler autoPlayHandler = new Handler() {
          @Override
          public void handleMessage(Message msg) {
              // "ON" sets autoPlay and also forces narration on. It then attaches the completion
              // listener again, starts the voice if it is not already playing and lowers the
              // background. Off only clears autoPlay. The listener reads the flag when narration
              // completes, so narration that ends later restores the volume instead of turning the
              // page.
              Bundle b = msg.getData();
              Log.i(toString(), "MESSAGE: " + b.getString("switch"));
              if (b.getSerializable("switch").equals("ON")) {
                  autoPlay = true;
                  sprecherOn = true;
                  stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                      @Override
                      public void onCompletion(MediaPlayer mp) {
                          Log.i(toString(), "Erster Text aus");
                          Log.i(toString(), "AutoPlay " + autoPlay);
                          if (autoPlay) {
                              Message msg = gHandler.obtainMessage();
                              Bundle b = new Bundle();
                              b.putString("direction", "RIGHT2LEFT");
                              Log.i(toString(), "Es geht weiter");
                              msg.setData(b);
                              gHandler.sendMessage(msg);  
                          } else if (inscene && hintergrund != null) {
                              speakerfinished = true;
                              hintergrund.setVolume(1, 1);
                          }
                      }
                  });
                  
                  if (!stimme.isPlaying()) {
                      stimme.start();
                  }
                  if (inscene && hintergrund != null && sprecherOn) {
                      hintergrund.setVolume((float) 0.1, (float) 0.1);
                  }
                  
              } else {
                  autoPlay = false;
              }
          }
      };
      
      /**
       * Runs once, 800 ms after platziereBilder. It shakes the whole page once with vibration and
       * gong, then installs the tap listeners for the background and the bird. Each message
       * creates its own Timer, whose tasks reopen drueck after 2500 ms.
       */
      final Handler aniStartHandler = new Handler() {
          @Override
          public void handleMessage(Message msg) { 
              final Timer drueckTimer = new Timer();
            

              // The vibrator, page root and shake animation are looked up once and captured by the
              // tap listener below, so every later shake reuses the same Animation object.
              final Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
              final RelativeLayout gesamtBild = (RelativeLayout) getActivity().findViewById(R.id.bg);
              final Animation wackelnAni = AnimationUtils.loadAnimation(getActivity(), R.anim.szene9wackeln);
              // The shake keeps its end state when it finishes instead of snapping back.
              wackelnAni.setFillAfter(true);

              // The automatic first shake also closes the tap gate, so a background tap in the
              // first 2500 ms is ignored.
              drueck = false;
              
              // Runs on the Timer's thread; it only sets the flag that the next tap reads.
              drueckTimer.schedule(new TimerTask() {
                  
                  @Override
                  public void run() {
                      
                      drueck = true;
                      
                  }
              }, 2500);
              
              gesamtBild.startAnimation(wackelnAni);
              
              // Vibration and gong both depend only on soundOn.
              if (soundOn) {
                  v.vibrate(2000);
              }
              if (soundOn) {
                  mSoundManager.playSound(5);
              }
              
              // Each accepted tap repeats the shake, vibration and gong, then alternates between
              // the two spoken lines.
              bg.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      if (drueck) {
                          drueck = false;
                          
                          drueckTimer.schedule(new TimerTask() {
                              
                              @Override
                              public void run() {
                                  
                                  
                                  drueck = true;
                              }
                          }, 2500);
                          
                          gesamtBild.startAnimation(wackelnAni);
                          
                          if (soundOn) {
                              v.vibrate(2000);
                          }
                          if (soundOn) {
                              mSoundManager.playSound(5);
                          }
                          
                          // klick starts true, so the first accepted tap plays 6 and sets klick
                          // false, and the second plays 7 and sets it true again. While
                          // speakerfinished is false neither line plays, but klick still flips.
                          if (klick) {
                              klick = false;
                              
                              if (soundOn && speakerfinished) {
                                  mSoundManager.playSound(6);
                              }

                          } else {
                              klick = true;
                              if (soundOn && speakerfinished) {
                                  mSoundManager.playSound(7);
                              }
                          }
                          
                        
                          
                          
                      }
                      
                  }
              });
              
              // Vogel-Animation bei Klick auf den Vogel
              szene13_vogel_klick.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The tap does nothing while a flight is running, or after aniStopHandler
                      // has set szene16_vogel to null.
                      if (vogeldrueck && szene16_vogel != null) 
                      {

                          if (soundOn) {
                              mSoundManager.playSound(4);
                          }
                          
                          // Animations are loaded fresh for each flight, so each flight gets its
                          // own Animation objects and listeners.
                          Animation vogelaufabAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene16_vogel_aufab);
                          vogelaufabAni.setFillAfter(true);
                          
                          // Klick-Vogel
                          vogeldrueck = false;
                          // The resting bird is hidden while the flying copy is on screen. It is
                          // shown again only when the second flight leg ends.
                          szene16_vogel.setVisibility(View.INVISIBLE);
                          
                          // Platzieren der Fliegenden Vögel...
                          vogelConScroll = new ContainerView(getActivity());
                          // The views are built anew for each flight. vogelConScroll is placed on
                          // the page root at the bird's spot, layervogel inside vogelConScroll at
                          // zero offset, and the body and wings inside layervogel, measured
                          // against vogel2's size rather than the background's.
                          PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene7_vogel), (float) 0.6039, (float) 0.7066, offsetB,offsetH , hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
                          layervogel = new RelativeLayout(getActivity());
                          PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene7_vogel), 0, 0, 0,0 , hgW, hgH, false, vogelConScroll, zoomFaktor);
                          vogel2 = myImages.getBitmap(R.drawable.szene7_vogel);
                          szene7_vogel = new ImageView(getActivity());
                          PictureTools.placeImage(szene7_vogel, myImages.getBitmap(R.drawable.szene7_vogel), 0, 0, 0,0 , vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);
                          szene7_vogel_fluegel1 = new ImageView(getActivity());
                          PictureTools.placeImage(szene7_vogel_fluegel1, myImages.getBitmap(R.drawable.szene7_vogel_fluegel1), (float) 0.4964, (float) 0.1368, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);
                          szene7_vogel_fluegel2 = new ImageView(getActivity());
                          PictureTools.placeImage(szene7_vogel_fluegel2, myImages.getBitmap(R.drawable.szene7_vogel_fluegel2), (float) 0.1187, (float) 0.4, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, layervogel, zoomFaktor);
                          // The inner layer bobs while the outer container flies.
                          layervogel.startAnimation(vogelaufabAni);
                          
                          // Flug-Animation starten und bei den Fluegel-Animationen des Vogels
                          Animation vogelflugAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene16_vogelflug);
                          vogelflugAni.setFillAfter(true);
                          // The outer container carries the flight path; its end triggers the
                          // second leg through the listener below.
                          vogelConScroll.startAnimation(vogelflugAni);
                          
                          // Each wing beats on its own view, inside the bobbing layer.
                          Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel1);
                          vogelfluegel1Ani.setFillAfter(true);
                          szene7_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
                          
                          Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel2);
                          vogelfluegel2Ani.setFillAfter(true);
                          szene7_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
                          
                          // Hier prüfen, ob Inscene: Wenn nicht kommen nicht alle Layer und die Methode schmiert ab!!!
                          vogelflugAni.setAnimationListener(new AnimationListener() {
                              
                              @Override
                              public void onAnimationStart(Animation animation) {
                                  
                              }
                              
                              @Override
                              public void onAnimationRepeat(Animation animation) {
                                  
                              }
                              
                              // When the first leg ends, the same container continues with
                              // szene14_vogelflug2, and the end of that animation finishes the
                              // flight.
                              @Override
                              public void onAnimationEnd(Animation animation) {
                                
                                if (inscene) {
                                Animation vogelflug2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene14_vogelflug2);
                                vogelflug2Ani.setFillAfter(true);
                                vogelConScroll.startAnimation(vogelflug2Ani);
                                  
                                vogelflug2Ani.setAnimationListener(new AnimationListener() {
                                      
                                      @Override
                                      public void onAnimationStart(Animation animation) {
                                    
                                          
                                      }
                                      
                                      @Override
                                      public void onAnimationRepeat(Animation animation) {
                                      }
                                      
                                      @Override
                                      public void onAnimationEnd(Animation animation) {
                                          
                                          // After the second leg the flying views are cleared and
                                          // made invisible but stay in their containers. The
                                          // resting bird returns and vogeldrueck opens the tap
                                          // again. If the page was stopped in the meantime,
                                          // inscene is false, so vogeldrueck stays false and no
                                          // further flight can start.
                                          if (inscene) {
                                              // Bilder entfernen, Vogel wieder einblenden und Triggern erlauben...
                                              vogelConScroll.clearAnimation();
                                              layervogel.clearAnimation();
                                              szene7_vogel.clearAnimation();
                                              szene7_vogel_fluegel1.clearAnimation();
                                              szene7_vogel_fluegel2.clearAnimation();
                                              
                                              
                                              szene7_vogel_fluegel1.setVisibility(View.INVISIBLE);
                                              szene7_vogel_fluegel2.setVisibility(View.INVISIBLE);
                                              szene7_vogel.setVisibility(View.INVISIBLE);
                                              
                                              
                                              szene16_vogel.setVisibility(View.VISIBLE);
                                              vogeldrueck = true;
                                          }
                                          
                                      }
                                  });
                                }
                              }
                          });
                      }                              
                  }
              });

               
              
              
          }
      };
      
      
      /**
       * Tears the page down in a set order. inscene is cleared first, then animations are stopped,
       * bitmaps recycled, backgrounds and image bitmaps detached, view references set to null and
       * a collection requested; the effect pool is stopped and cleaned up last. vogelConScroll,
       * layervogel and the flying bird views are null until the bird is first tapped, which the
       * null checks on each step allow for.
       */
      final Handler aniStopHandler = new Handler() {
          @Override
          public void handleMessage(Message msg) { 
              
              
              inscene = false;
              // Deactivates the image manager before its bitmaps are recycled further down.
              myImages.setActive(false);
              
              bg.clearAnimation();
              textalarm.clearAnimation();
              textalarm.clearAnimation();
              textbutton.clearAnimation();
              
              // The two bitmaps the fragment holds directly are recycled and their references
              // dropped before the manager's own recycle pass.
              if (hg != null) {
                  hg.recycle();
              }
              
              if (vogel2 != null) {
                  vogel2.recycle();
              }

              
              if (hg != null) {
                  hg = null;
              }
              
              if (vogel2 != null) {
                  vogel2 = null;
              }
              
              if (bg != null) {
                  bg.clearAnimation();
              }
              
              if (vogelConScroll != null) {
                  vogelConScroll.clearAnimation();
              }
              
              if (layervogel != null) {
                  layervogel.clearAnimation();
              }
              
              if (szene7_vogel != null) {
                  szene7_vogel.clearAnimation();
              }
              
              if (szene7_vogel_fluegel1 != null) {
                  szene7_vogel_fluegel1.clearAnimation();
              }
              
              if (szene7_vogel_fluegel2 != null) {
                  szene7_vogel_fluegel2.clearAnimation();
              }
              
              if (szene13_vogel_klick != null) {
                  szene13_vogel_klick.clearAnimation();
              }
              
              if (szene16_vogel != null) {
                  szene16_vogel.clearAnimation();
              }
              
              
              myImages.recycleBitmaps();
              
              // Hintergründe je nach API-Level entfernen
              if (Build.VERSION.SDK_INT < 16){
                  if (bg != null) {
                      bg.setBackgroundDrawable(null); 
                  }
                  
                  if (vogelConScroll != null) {
                      vogelConScroll.setBackgroundDrawable(null);
                  }
                  
                  if (layervogel != null) {
                      layervogel.setBackgroundDrawable(null);
                  }
                  
                  if (szene7_vogel != null) {
                      szene7_vogel.setBackgroundDrawable(null);
                  }
                  
                  if (szene7_vogel_fluegel1 != null) {
                      szene7_vogel_fluegel1.setBackgroundDrawable(null);
                  }
                  
                  if (szene7_vogel_fluegel2 != null) {
                      szene7_vogel_fluegel2.setBackgroundDrawable(null);
                  }
                  
                  if (szene13_vogel_klick != null) {
                      szene13_vogel_klick.setBackgroundDrawable(null);
                  }
              } 
              else
              {
                  if (bg != null) {
                      bg.setBackground(null); 
                  }
                  
                  if (vogelConScroll != null) {
                      vogelConScroll.setBackground(null);
                  }
                  
                  if (layervogel != null) {
                      layervogel.setBackground(null);
                  }
                  
                  if (szene7_vogel != null) {
                      szene7_vogel.setBackground(null);
                  }
                  
                  if (szene7_vogel_fluegel1 != null) {
                      szene7_vogel_fluegel1.setBackground(null);
                  }
                  
                  if (szene7_vogel_fluegel2 != null) {
                      szene7_vogel_fluegel2.setBackground(null);
                  }
                  
                  if (szene13_vogel_klick != null) {
                      szene13_vogel_klick.setBackground(null);
                  }
                  
                  if (szene16_vogel != null) {
                      szene16_vogel.setBackground(null);
                  }
                  
              }
              
              // Detaches the bitmaps from every view still referenced, so none keeps a recycled
              // bitmap as its image.
              if (bg != null) {
                  bg.setImageBitmap(null); 
              }
              
              if (szene7_vogel != null) {
                  szene7_vogel.setImageBitmap(null); 
              }
              
              if (szene7_vogel_fluegel1 != null) {
                  szene7_vogel_fluegel1.setImageBitmap(null); 
              }
              
              if (szene7_vogel_fluegel2 != null) {
                  szene7_vogel_fluegel2.setImageBitmap(null); 
              }
              
              if (szene13_vogel_klick != null) {
                  szene13_vogel_klick.setImageBitmap(null); 
              }
              
              if (szene16_vogel != null) {
                  szene16_vogel.setImageBitmap(null); 
              }
              
              // Dropping the references means the fragment no longer holds these views or their
              // drawables.
              if (bg != null)
              {
                  bg = null;
              }

              if (vogelConScroll != null) {
                  vogelConScroll = null;
              }
              
              if (layervogel != null) {
                  layervogel = null;
              }
              
              if (szene7_vogel != null) {
                  szene7_vogel = null;
              }
              
              if (szene7_vogel_fluegel1 != null) {
                  szene7_vogel_fluegel1 = null;
              }
              
              if (szene7_vogel_fluegel2 != null) {
                  szene7_vogel_fluegel2 = null;
              }
              
              if (szene13_vogel_klick != null) {
                  szene13_vogel_klick = null;
              }
              
              if (szene16_vogel != null) {
                  szene16_vogel = null;
              }

              // This only asks the VM for a collection; it does not guarantee one runs.
              System.gc();
              
              // Stops any effects still playing before the pool is cleaned up.
              mSoundManager.stopAllSounds();
              mSoundManager.cleanup();
              

              
          }
      };
      
      /**
       * Lets outside code post the teardown message; firstSwipeHandler has a matching getter.
       */
      public Handler getAniStopHandler() {
          return aniStopHandler;
      }
      
      /**
       * Restarts the page as if it had just been entered. The text-alarm animation restarts, an
       * open text drawer closes, narration restarts from the beginning on a fresh player with the
       * full completion listener, and the background is rebuilt when sound is on. inscene is not
       * set back, so after aniStopHandler the listener leaves the volume alone.
       */
      final Handler firstSwipeHandler = new Handler() {
          @Override
          public void handleMessage(Message msg) {
              
              Log.i(toString(), "FIRST SWIPE");
              
              textalarm = (ImageView) scene.findViewById(R.id.textalarm);
              textalarm.setBackgroundResource(R.anim.buttonbg);
              final AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
              
              textalarm.post(new AnimStarter(buttonBg));
              textalarm.setVisibility(View.VISIBLE);
              
              if (textDrawer.isOpened()) {
                  textDrawer.close();
              }
              
              // The old player is stopped if playing and released before its replacement is
              // created, so only one narration player exists at a time.
              if (stimme != null) {
                if (stimme.isPlaying()) {
                    stimme.stop();
                }
                
                stimme.release();
                stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene16a);
                
                
                stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.i(toString(), "Erster Text aus JETZT");
                        Log.i(toString(), "AutoPlay " + autoPlay);
                        if (autoPlay) {
                            Message msg = gHandler.obtainMessage();
                            Bundle b = new Bundle();
                            b.putString("direction", "RIGHT2LEFT");
                            msg.setData(b);
                            gHandler.sendMessage(msg);  
                        } else if (inscene && hintergrund != null) {
                            speakerfinished = true;
                            hintergrund.setVolume(1, 1);
                        }
                    }
                });
                    // The new voice starts only with narration on, and the background is lowered
                    // only while in scene.
                    if (sprecherOn) {
                        stimme.start();
                    }
                    if (inscene && hintergrund != null && sprecherOn) {
                        hintergrund.setVolume((float) 0.1, (float) 0.1);
                    }
              }
                

              
              // The background is only rebuilt when sound is on. With sound off, the paused
              // player is left as it is.
              if (hintergrund != null && soundOn) {
                  
                  hintergrund.stop();
                  hintergrund.release();
                  hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_13_nacht);
                  if (hintergrund != null) {
                      hintergrund.setLooping(true);
                  }
                  if (hintergrund != null) {
                      hintergrund.start();   
                  }
              }
              
            }
      };
      
      public Handler getFirstSwipeHandler() {
          return firstSwipeHandler;
      }
      
      /**
       * Scales the background to cover the screen, creates the effect pool and both players
       * without starting them, and wires the page buttons, text drawer, fonts and page text.
       * Playback begins in onResume, which runs after this method.
       */
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          float realWidth, realHeight ;

          myImages = new ImageManager(getActivity());
          
          
          hg = myImages.getBitmap(R.drawable.bgszene16);
          
          
          hgW = hg.getWidth();
          hgH = hg.getHeight();
          
          // Hintergrund unter Beibehaltung des Seitenverhältnisses bildschirmfüllend skalieren
          realWidth = w; 
          realHeight = ((float) hg.getHeight() / (float) hg.getWidth()) * realWidth;
          
          
          // Example with w=800, h=480 and a 1000x700 background: realWidth is 800 and realHeight
          // is 0.7*800=560, which already covers 480, so both stay. With h=600 instead, 560<600,
          // so realHeight becomes 600 and realWidth becomes 1000/700*600, about 857.1, wider than
          // the screen.
          if (realHeight < h) {
              realHeight = h;
              realWidth = ((float) hg.getWidth() / (float) hg.getHeight()) * realHeight; 
          }
          
          
          
          // Evaluated left to right as (100/width)*realWidth, giving the scaled width as a
          // percentage of the original. For example, 100/1000*800 = 80; with realWidth 857.1 the
          // result is about 85.7.
          zoomFaktor = (float) 100 / hg.getWidth() * realWidth;
          Log.d(toString(), "ZOOMFAKTOR: " + zoomFaktor);
          
          // The cast applies to the difference before integer division by 2. For example, 560-480
          // = 80 gives 40; 857.1-800 = 57.1 casts to 57, and 57/2 gives 28. The axis that fits the
          // screen exactly gets 0.
          offsetH = (int) (realHeight - h) / 2;
          offsetB = (int) (realWidth - w) / 2;
          
          // attachToRoot is false, so the view is only returned here and the fragment framework
          // attaches it to the container.
          scene = (View) inflater.inflate(R.layout.scene, container, false);
          
          
          Button left = (Button) scene.findViewById(R.id.pageLeft);
          
          
          // The left button asks for LEFT2RIGHT and the right button for RIGHT2LEFT. Both only
          // post to gHandler; this fragment never changes pages itself.
          left.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                  Message msg = gHandler.obtainMessage();
                  Bundle b = new Bundle();
                  b.putString("direction", "LEFT2RIGHT");
                  msg.setData(b);
                  gHandler.sendMessage(msg);
              }
          });
          
          Button right = (Button) scene.findViewById(R.id.pageRight);
          
          
          right.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                  Message msg = gHandler.obtainMessage();
                  Bundle b = new Bundle();
                  b.putString("direction", "RIGHT2LEFT");
                  msg.setData(b);
                  gHandler.sendMessage(msg);
              }
          });
          
          // The pool is created and initialised, then filled by loadSounds; every playSound id in
          // this class comes from that list.
          mSoundManager = new SoundManager();
          mSoundManager.initSounds(getActivity().getBaseContext());
          loadSounds();

          
          // Players are created only when absent, so a view rebuilt on the same fragment keeps
          // them. MediaPlayer.create returns null on failure, so the setup runs only on success.
          // This listener handles auto-play only; onResume replaces both player and listener
          // before narration starts.
          if (stimme == null){ 
              stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene16a);
              if (stimme != null) {
                  stimme.setLooping(false);
                  stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                      @Override
                      public void onCompletion(MediaPlayer mp) {
                          if (autoPlay) {
                              Message msg = gHandler.obtainMessage();
                              Bundle b = new Bundle();
                              b.putString("direction", "RIGHT2LEFT");
                              Log.i(toString(), "Es geht weiter");
                              msg.setData(b);
                              gHandler.sendMessage(msg);  
                          }
                      }
                  });
              }
          }
          
          if (hintergrund == null) {
              hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_13_nacht);
              if (hintergrund != null) {
                  hintergrund.setLooping(true);
              }
          }
          
          // With narration off, the spoken tap lines are allowed from the start.
          if (!sprecherOn) {
              speakerfinished = true;
          }
          
          
          
          
          
          
          textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
          final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
          
          // Opening plays sound 2, relabels the handle and stops the blinking text-alarm
          // animation. Any exception in the relabel-and-stop part is swallowed, so a failed lookup
          // or cast leaves the drawer open without further effect.
          textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
              @Override
              public void onDrawerOpened() {
                  if (soundOn) {
                      mSoundManager.playSound(2); 
                  }

                  try {
                      drawerHandler.setText(getResources().getString(R.string.slider_close));
                      
                      AnimationDrawable alarmani;
                      textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
                      alarmani = (AnimationDrawable) textalarm.getBackground();
                      alarmani.stop();
                  } catch (Exception e) {
                  }
              }
          });
          // Closing plays sound 3 and restores the handle label; the text-alarm animation is not
          // restarted here.
          textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
              @Override
              public void onDrawerClosed() {
                  if (soundOn) {
                      mSoundManager.playSound(3);
                  }
                  drawerHandler.setText(getResources().getString(R.string.slider_text));
              }
          });
          
          // Both typefaces are loaded from assets each time the view is created.
          Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
          
          TextView textszene1 = (TextView) scene.findViewById(R.id.text);
          
          textszene1.setTypeface(tf_bc);
          
          Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
         
          textbutton = (Button) scene.findViewById(R.id.handleBtn);
          textbutton.setTypeface(tf_dr);
          
          
          // The page text is an HTML string resource, rendered into styled spans before it is set.
          Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene16a));
          
          textszene1.setText(marked_upText);
          
          textalarm = (ImageView) scene.findViewById(R.id.textalarm);
          textalarm.setBackgroundResource(R.anim.buttonbg);
          final AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
          
          // The drawable is handed to AnimStarter through post, so that code runs from the view's
          // UI queue after this method returns.
          textalarm.post(new AnimStarter(buttonBg));
          textalarm.setVisibility(View.VISIBLE);
          
          return(scene);
      }
     
      /**
       * Places the images only the first time and logs native heap use (allocated/total) before
       * and after, for comparison.
       */
      public void onStart()
      {
          super.onStart();
          
          Log.i(toString(), "onSTART");
          Log.i(toString(), "NATIVE HEAP: " + String.valueOf(Debug.getNativeHeapAllocatedSize()) + "/" + String.valueOf(Debug.getNativeHeapSize()));
          
          
          if (!placed) {
              platziereBilder();
          }
          
          Log.i(toString(), "NATIVE HEAP: " + String.valueOf(Debug.getNativeHeapAllocatedSize()) + "/" + String.valueOf(Debug.getNativeHeapSize()));
      }
      
      /**
       * Only deactivates the image manager. Players are released in onPause, and bitmaps are
       * recycled in aniStopHandler.
       */
      public void onStop()
      {
          super.onStop();
          
          Log.i(toString(), "onSTOP");
          
          myImages.setActive(false);
      }
      

      
      /**
       * These ids are the keys passed to playSound throughout the class: 1 page turn (not played
       * in this class), 2 and 3 drawer open and close, 4 fly-away, 5 gong, and 6 and 7 the two
       * spoken tap lines.
       */
      private void loadSounds() {
          mSoundManager.addSound(1, R.raw.turnpage);
          mSoundManager.addSound(2, R.raw.draweropen);
          mSoundManager.addSound(3, R.raw.drawerclose);
          
          mSoundManager.addSound(4, R.raw.szene_7_wegfliegen);
          mSoundManager.addSound(5, R.raw.szene_16_gong);
          mSoundManager.addSound(6, R.raw.textszene16_1);
          mSoundManager.addSound(7, R.raw.textszene16_2);

      }
      
      /**
       * Both players are created again because onPause released them, if they existed before.
       * Each starts only while its switch is on.
       */
      public void onResume() {
          super.onResume();

          // Recreates a player only if the old reference is non-null. If the first create in
          // onCreateView returned null, this block is skipped and no background plays.
          if (hintergrund != null) {
              hintergrund.release();
              hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_13_nacht);
              if (hintergrund != null) {
                  hintergrund.setLooping(true);
              }

              if (hintergrund != null && soundOn) {
                  hintergrund.start();
              }

          }
          
          if (stimme != null) {
              stimme.release();
              stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene16a);
              if (stimme != null) {
                  stimme.setLooping(false);
              }
              if (stimme != null && sprecherOn) {
                  stimme.start();
              }
          
              
              // Volume belongs to each player, so the lowered level is set again on the new
              // background instance; the old setting went away with the released player.
              if (inscene && hintergrund != null && sprecherOn) {
                  hintergrund.setVolume((float) 0.1, (float) 0.1);
              }
              
              if (stimme != null) {
              
               

                  
                  // Same logic as in autoPlayHandler: auto-play turns the page, otherwise an
                  // in-scene completion marks narration finished and restores full background
                  // volume.
                  stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                      @Override
                      public void onCompletion(MediaPlayer mp) {
                          Log.i(toString(), "Erster Text aus");
                          Log.i(toString(), "AutoPlay " + autoPlay);
                          if (autoPlay) {
                              Message msg = gHandler.obtainMessage();
                              Bundle b = new Bundle();
                              b.putString("direction", "RIGHT2LEFT");
                              Log.i(toString(), "Es geht weiter");
                              msg.setData(b);
                              gHandler.sendMessage(msg);  
                          } else if (inscene && hintergrund != null) {
                              speakerfinished = true;
                              hintergrund.setVolume(1, 1);
                          }
                      }
                  });
              }
          }
          
                    
      }
      
      /**
       * Releases both players without setting them to null, so onResume's non-null checks still
       * see them and create replacements. Effects are stopped, but the pool itself is kept.
       */
      public void onPause() {
          super.onPause();

          if (hintergrund != null) {
              hintergrund.release();
          }
          
          if (stimme != null) {
              stimme.release();
          }
          
          Log.d(toString(), "CLEAN UP SOUND");
          mSoundManager.stopAllSounds();

      }
      
      /**
       * Runs once, from onStart. It sets the background image, places the resting bird and its tap
       * target on the page root, and schedules the shake-and-tap setup.
       */
      private void platziereBilder() {
          placed = true;
          bg = (ImageView) scene.findViewById(R.id.szeneBg);
          bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene16));
          
          // Sends VorhangAufHandler an empty message, what 0, right after the background image is
          // set.
          VorhangAufHandler.sendEmptyMessage(0);
          
          
          // Platzieren aller Elemente
          szene16_vogel = new ImageView(getActivity());
          // The resting bird and its tap target get the same fractions, offsets and sizes, so they
          // share one spot on the background; the tap target is placed second.
          PictureTools.placeImage(szene16_vogel, myImages.getBitmap(R.drawable.szene16_vogel), (float) 0.65390, (float) 0.75660, offsetB,offsetH , hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
          
          szene13_vogel_klick = new ImageView(getActivity());
          PictureTools.placeImage(szene13_vogel_klick, myImages.getBitmap(R.drawable.szene16_vogel_drueck), (float) 0.65390, (float) 0.75660, offsetB,offsetH , hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
          
          // The TimerTask runs on the Timer's background thread, so it only sends a message;
          // aniStartHandler then does the view work on its own thread after 800 ms.
          final Timer aniTimer = new Timer();
          
          aniTimer.schedule(new TimerTask() {
              
              @Override
              public void run() {
                  aniStartHandler.sendEmptyMessage(0);
                  
              }
          }, 800);
          
      }
      
  }
  
}
