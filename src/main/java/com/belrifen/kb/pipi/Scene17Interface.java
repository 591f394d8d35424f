/*
 * Runs one interactive picture-book page as a support Fragment nested in Scene17Interface. It lays
 * out the scene's images over a scaled background, plays looping background and star sounds plus a
 * narration track, and answers taps with animations and short pooled sounds. onCreateView computes
 * zoomFaktor and the offsets, prepares sounds and text, and returns the layout. onStart then
 * places the images once, and platziereBilder posts aniStartHandler after 800 ms to start the
 * looping animations and tap listeners. The rest is driven through the Handlers: switches for
 * sound, speaker and autoplay, firstSwipeHandler for the page's second part, and aniStopHandler
 * for teardown, all coordinated by shared flags such as inscene, soundOn, speakerfinished and
 * drueck.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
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
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public interface Scene17Interface {

    class Scene17 extends Fragment {

        final static String PACKAGE = "com.belrifen.kb.pipi";

        /**
         * Holds bgszene1 only so onCreateView can derive hgW, hgH, zoomFaktor and the offsets from
         * its size. The background actually shown is bgszene17, set in platziereBilder.
         * aniStopHandler recycles and nulls it.
         */
        Bitmap hg;              //Hintergrundbild
        Bitmap zauberer;        //Bitmap Zauberer1
        Bitmap wolken_bunt;     //Bitmap für Pipi
        Bitmap stern;           //Bitmap für 1. Stern

        /**
         * Created in onCreateView and the source of every bitmap in the scene. onStop and
         * aniStopHandler mark it inactive, and aniStopHandler finally calls recycleBitmaps on it.
         */
        ImageManager myImages;
        View scene;

        RelativeLayout layerpipi;
        RelativeLayout layerzauberer;
        RelativeLayout layerstern;

        ImageView bg;

        ImageView szene17_pipi;

        /**
         * The ContainerViews receive the movement animations (pipiAni, stern_moveAni,
         * stern_move2Ani), while the ImageViews nested inside them run their own animations, so a
         * move and a per-image animation combine.
         */
        ContainerView pipiConScroll;
        ContainerView zaubererConScroll;

        ImageView szene17_zauberer;
        /**
         * Not built in platziereBilder: the first accepted wizard tap creates it inside
         * layerzauberer, so it stays null until then, and aniStopHandler checks it before use.
         */
        ImageView szene17_zauberer2;
        ImageView szene17_zauberer_klick;
        ImageView szene17_kessel;
        ImageView szene17_schwanz;
        ImageView szene17_katze_klick;
        ImageView szene17_stern1;
        ImageView szene17_stern2;
        ImageView szene17_stern3;
        ImageView szene17_stern4;
        ImageView szene17_stern5;
        ImageView szene17_stern6;
        ContainerView sternConScroll;

        /**
         * The drawer holding the page text. Its open listener stops the textalarm blinking and
         * swaps the handle label, and firstSwipeHandler closes it when the second part begins.
         */
        SlidingDrawer textDrawer;
        ImageView textalarm;
        Button textbutton;

        // Breite und Höhe des Bildschirms
        int w;
        /**
         * Set by the constructor and used in onCreateView as the screen size that the background
         * is scaled to cover.
         */
        int h;

        /**
         * Half of how far, in whole pixels, the scaled background overhangs the screen on each
         * axis. It is zero on the axis that fits exactly, and it is passed to every top-level
         * placeImage call.
         */
        int offsetB;
        int offsetH;
        /**
         * Scaled background width as a percentage of the bitmap's own width. For example, 128 when
         * a 1000 px wide bitmap is scaled to 1280 px.
         */
        float zoomFaktor;

        //Hintergrundbildgröße
        float hgW;
        /**
         * Pixel size of the bgszene1 bitmap, passed with the offsets to the placeImage calls that
         * put views straight into the bg layout and to the layer views.
         */
        float hgH;

        //Verhinderer für mehrfachen Klick
        boolean drueck = true;

        /**
         * schritte plays once when the first swipe arrives, stimme holds the narration for the
         * current part, and hintergrund and sterne loop. onPause releases all four but nulls only
         * schritte, and onResume treats the other non-null references as the sign to rebuild.
         */
        MediaPlayer schritte;
        MediaPlayer stimme;
        MediaPlayer hintergrund;
        MediaPlayer sterne;

        /**
         * Pool of short sounds registered by loadSounds under ids 1 to 13. Tap and drawer
         * listeners play from it by id.
         */
        SoundManager mSoundManager;
        /**
         * The constructor overwrites these defaults, and tonHandler, sprecherHandler and
         * autoPlayHandler flip them at runtime.
         */
        boolean autoPlay = false;
        boolean soundOn = true;
        boolean sprecherOn = true;

        //Fragment ist noch in der Szene aktiv
        boolean inscene = true;

        /**
         * Set at the top of platziereBilder, so onStart builds the views only on the first start
         * even if the fragment is started again.
         */
        boolean placed = false;

        //Für Zauberer Animation
        boolean zauberfirst = true;
        //Sprecher fertig Text kann geklickt werden
        boolean speakerfinished = false;
        /**
         * Selects which cat sound the next accepted cat tap plays: true gives 12, false gives 13.
         * It flips on each accepted tap.
         */
        boolean katze = true;
        /**
         * Becomes true in firstSwipeHandler and is never reset here. onResume reads it to reload
         * narration szene17b instead of szene17a.
         */
        boolean teilB = false;

        /**
         * True when the next accepted wizard tap switches to the zauberer2 pose, and false when it
         * switches back to zauberer1.
         */
        boolean zaubercount = true;

        /**
         * Cycles 1, 2, 3, 1 on every other accepted wizard tap (only those that switch to
         * zauberer2) and picks sound 8, 9 or 10.
         */
        int klick = 1;

        /**
         * Shared by the background and Pipi tap listeners. It cycles 1, 2, 3, 1 and picks sound 5,
         * 6 or 7, so tapping either view continues the same sequence.
         */
        int klick2 = 1;

        /**
         * Receives page-turn messages whose bundle maps key direction to LEFT2RIGHT or RIGHT2LEFT,
         * sent from the page buttons and from narration completion under autoplay.
         */
        Handler gHandler;

        /**
         * Gets one empty message from platziereBilder once the background image is set.
         */
        Handler VorhangAufHandler;

        /**
         * Speaker switch. The message bundle carries key switch: the value ON turns narration on,
         * and any other value takes the off branch.
         */
        public final Handler sprecherHandler = new Handler() {
            public void handleMessage(Message msg) {

                //Get bundle from msg
                Bundle b = msg.getData();
                Log.i(toString(), "MESSAGE: " + b.getString("switch"));

                if (b.getSerializable("switch").equals("ON")) {
                    sprecherOn = true;
                    // Starting again after the off branch's pause resumes from the paused
                    // position. The background is then ducked to 0.1 while the voice plays.
                    stimme.start();

                    if (inscene && hintergrund != null && sprecherOn) {
                        hintergrund.setVolume(0.1f, 0.1f);
                    }

                    if (stimme != null) {
                        // This replaces any earlier completion listener on the player. Under
                        // autoplay it asks SceneActivity.send to deliver direction RIGHT2LEFT to
                        // gHandler, the same value the right button sends. Otherwise, while in the
                        // scene, it restores full background volume and sets speakerfinished,
                        // which unlocks the spoken tap sounds.
                        stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                if (autoPlay) {
                                    SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
                                    return;
                                }
                                if (inscene) {
                                    if (hintergrund != null) {
                                        speakerfinished = true;
                                        hintergrund.setVolume(1, 1);
                                    }
                                }
                            }
                        });
                    }

                } else {
                    // Off only pauses the narration, so its completion never fires while paused. A
                    // ducked background therefore stays at 0.1 until narration is turned on and
                    // finishes.
                    sprecherOn = false;
                    if (stimme.isPlaying()) {
                        stimme.pause();
                    }
                }
            }
        };

        /**
         * Sound switch. ON only restarts players that already exist and creates none. If sterne
         * was never created because sound was off when the animations began, no star loop plays
         * after switching on.
         */
        public final Handler tonHandler = new Handler() {
            public void handleMessage(Message msg) {

                //Get bundle from msg
                Bundle b = msg.getData();

                Log.i(toString(), "MESSAGE: " + b.getString("switch"));

                if (b.getSerializable("switch").equals("ON")) {
                    if (hintergrund != null) {
                        hintergrund.start();
                    }
                    if (sterne != null) {
                        sterne.start();
                    }
                    soundOn = true;
                } else {
                    // Turning sound off stops the pooled sounds and pauses the background and magic
                    // loops. Click handlers then skip playSound because soundOn is false.
                    soundOn = false;
                    mSoundManager.stopAllSounds();
                    if (hintergrund != null) {
                        if (hintergrund.isPlaying()) {
                            hintergrund.pause();
                        }
                    }
                    if (sterne != null) {
                        if (sterne.isPlaying()) {
                            sterne.pause();
                        }
                    }
                }
            }
        };

        /**
         * Autoplay switch. ON also forces the speaker on, because the page turn is triggered by
         * the end of narration.
         */
        public final Handler autoPlayHandler = new Handler() {
            public void handleMessage(Message msg) {
                //Get bundle from msg
                Bundle b = msg.getData();

                Log.i(toString(), "MESSAGE: " + b.getString("switch"));

                if (b.getSerializable("switch").equals("ON")) {

                    //Stimme für die erste Seite wird reproduziert

                    autoPlay = true;
                    sprecherOn = true;

                    // The listener is installed before starting, so the end of this narration
                    // turns the page while autoPlay is set. If autoplay is switched off first,
                    // completion takes the in-scene branch instead.
                    stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            Log.i(toString(), "Erster Text aus");
                            Log.i(toString(), "AutoPlay " + autoPlay);

                            if (autoPlay) {
                                Message msg2 = gHandler.obtainMessage();
                                Bundle b2 = new Bundle();
                                b2.putString("direction", "RIGHT2LEFT");
                                Log.i(toString(), "Es geht weiter");

                                //Add the bundle to the message
                                msg2.setData(b2);
                                gHandler.sendMessage(msg2);

                            } else if (inscene) {
                                if (hintergrund != null) {
                                    speakerfinished = true;
                                    hintergrund.setVolume(1, 1);
                                }
                            }
                        }
                    });


                    // Narration that is already playing is left alone. A player that has finished
                    // starts over from the beginning.
                    if (!stimme.isPlaying()) {
                        stimme.start();
                    }

                    if (inscene && hintergrund != null && sprecherOn) {
                        hintergrund.setVolume(0.1f, 0.1f);
                    }
                } else {
                    // Switching off only clears the flag. Narration keeps playing, and its
                    // listener then restores the volume on completion instead of turning the page.
                    autoPlay = false;
                }
            }

        };

        //Startet alle Animationen in Szene 17
        final Handler aniStartHandler = new Handler() {//Animationen
            // Starts every looping animation and installs the wizard, cauldron and cat tap
            // listeners. It returns early if teardown has already cleared inscene or the fragment
            // is no longer attached to an activity.
            public void handleMessage(Message msg) {

                if (!inscene || getActivity() == null) {
                    return;
                }
                //Sterne Animation
                final Animation stern_moveAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_sterne);
                // fillAfter keeps each animation's final transformation applied after it ends, so
                // views stay where the animation left them.
                stern_moveAni.setFillAfter(true);
                sternConScroll.startAnimation(stern_moveAni);

                // Loaded now but started only by the wizard tap listener, which swaps the star
                // container between stern_moveAni and this animation.
                final Animation stern_move2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_sterne2);
                stern_move2Ani.setFillAfter(true);

                //Sterne
                final Animation stern1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_alpha);
                stern1Ani.setFillAfter(true);
                // Two independent fade loops run over single star images. stern1, stern2, stern3
                // use szene17_alpha, and stern4, stern5, stern6 use szene17_alpha2. At each end
                // the finished image is hidden, the next is shown and its animation starts.
                szene17_stern1.startAnimation(stern1Ani);

                stern1Ani.setAnimationListener(new AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        if (inscene) {
                            if (inscene) {
                                szene17_stern1.setVisibility(View.INVISIBLE);
                            }
                            if (inscene) {
                                szene17_stern2.setVisibility(View.VISIBLE);
                            }
                            // stern2Ani and stern3Ani are loaded anew on every round, while
                            // stern1Ani is the one object created above. It keeps its listener,
                            // which is what closes the loop.
                            final Animation stern2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_alpha);
                            if (inscene) {
                                stern2Ani.setFillAfter(true);
                            }
                            if (inscene) {
                                szene17_stern2.startAnimation(stern2Ani);
                            }
                            stern2Ani.setAnimationListener(new AnimationListener() {

                                public void onAnimationStart(Animation animation) {
                                }

                                public void onAnimationEnd(Animation animation) {
                                    if (inscene) {
                                        szene17_stern2.setVisibility(View.INVISIBLE);
                                    }
                                    if (inscene) {
                                        szene17_stern3.setVisibility(View.VISIBLE);
                                    }
                                    final Animation stern3Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_alpha);
                                    stern3Ani.setFillAfter(true);
                                    if (inscene) {
                                        szene17_stern3.startAnimation(stern3Ani);
                                    }
                                    stern3Ani.setAnimationListener(new AnimationListener() {

                                        public void onAnimationStart(Animation animation) {
                                        }

                                        public void onAnimationEnd(Animation animation) {

                                            if (inscene) {
                                                szene17_stern3.setVisibility(View.INVISIBLE);
                                            }
                                            if (inscene) {
                                                szene17_stern1.setVisibility(View.VISIBLE);
                                            }
                                            if (inscene) {
                                                // Restarting stern1Ani enters its listener again, so
                                                // the cycle repeats until inscene is false.
                                                szene17_stern1.startAnimation(stern1Ani);
                                            }

                                        }

                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                    });

                                }

                                public void onAnimationRepeat(Animation animation) {
                                }

                            });
                        }
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                final Animation stern4Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_alpha2);
                stern4Ani.setFillAfter(true);
                szene17_stern4.startAnimation(stern4Ani);

                stern4Ani.setAnimationListener(new AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {

                        // Same pattern as the first loop: stern5Ani and stern6Ani are fresh each
                        // round, and the loop closes by restarting the original stern4Ani with its
                        // listener.
                        final Animation stern5Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_alpha2);
                        if (inscene) {
                            szene17_stern4.setVisibility(View.INVISIBLE);
                            szene17_stern5.setVisibility(View.VISIBLE);
                            stern5Ani.setFillAfter(true);
                            szene17_stern5.startAnimation(stern5Ani);
                        }
                        stern5Ani.setAnimationListener(new AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {
                                if (inscene) {
                                    final Animation stern6Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_alpha2);
                                    if (inscene) {
                                        szene17_stern5.setVisibility(View.INVISIBLE);
                                        szene17_stern6.setVisibility(View.VISIBLE);
                                        stern6Ani.setFillAfter(true);
                                        szene17_stern6.startAnimation(stern6Ani);
                                    }
                                    stern6Ani.setAnimationListener(new AnimationListener() {
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        public void onAnimationEnd(Animation animation) {

                                            if (inscene) {
                                                szene17_stern6.setVisibility(View.INVISIBLE);
                                                szene17_stern4.setVisibility(View.VISIBLE);
                                                // Going back to stern4Ani re-enters the listener
                                                // attached above, so this second loop also runs
                                                // until inscene turns false.
                                                szene17_stern4.startAnimation(stern4Ani);
                                            }

                                        }

                                        public void onAnimationRepeat(Animation animation) {
                                        }

                                    });
                                }
                            }

                            public void onAnimationRepeat(Animation animation) {
                            }
                        });
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });


                //Zauberer
                final Timer drueckTimer = new Timer();
                // The tap area is the separate szene17_zauberer_klick image in the wizard layer,
                // not the wizard images themselves, so switching poses does not change what
                // receives taps.
                szene17_zauberer_klick.setOnClickListener(new OnClickListener() {

                    public void onClick(View arg0) {

                        // drueck is shared by the wizard, cat, background and Pipi taps, so one
                        // accepted tap blocks all of them until its timer task sets it back: 2000
                        // ms here and 1000 ms for the cat.
                        if (drueck) {

                            drueck = false;
                            drueckTimer.schedule(new TimerTask() {
                                public void run() {
                                    drueck = true;
                                }

                            }, 2000);

                            // Accepted taps alternate. With zaubercount true, a tap shows
                            // zauberer2, advances klick and moves the stars with stern_move2Ani.
                            // The next tap shows zauberer1 again and restores stern_moveAni,
                            // without any sound.
                            if (zaubercount) {
                                zaubercount = false;
                                // The first pose change creates zauberer2 inside layerzauberer
                                // with zauberer1's size, and later changes reuse that view.
                                if (zauberfirst) {
                                    zauberfirst = false;
                                    szene17_zauberer2 = new ImageView(getActivity());
                                    PictureTools.placeImage(
                                            szene17_zauberer2,
                                            myImages.getBitmap(R.drawable.szene17_zauberer2),
                                            0, 0, 0, 0, zauberer.getWidth(),
                                            zauberer.getHeight(), true,
                                            layerzauberer, zoomFaktor);
                                } else {
                                    szene17_zauberer2.setVisibility(View.INVISIBLE);
                                }
                                // Example: starting from klick 1, the first pose change plays 8
                                // and sets 2, the second plays 9, and the third plays 10 and wraps
                                // to 1. The counter advances even when the sound is skipped
                                // because sound is off or narration has not finished yet.
                                if (klick == 1) {
                                    klick = 2;
                                    if (soundOn && speakerfinished) {
                                        mSoundManager.playSound(8);
                                    }
                                } else if (klick == 2) {
                                    klick = 3;
                                    if (soundOn && speakerfinished) {
                                        mSoundManager.playSound(9);
                                    }
                                } else if (klick == 3) {
                                    klick = 1;
                                    if (soundOn && speakerfinished) {
                                        mSoundManager.playSound(10);
                                    }
                                }
                                szene17_zauberer2.setVisibility(View.VISIBLE);
                                szene17_zauberer.setVisibility(View.INVISIBLE);
                                // Clearing first cancels the running movement and its kept end
                                // state before the other movement starts on the same container.
                                sternConScroll.clearAnimation();
                                sternConScroll.startAnimation(stern_move2Ani);

                            } else {
                                zaubercount = true;
                                szene17_zauberer2.setVisibility(View.INVISIBLE);
                                szene17_zauberer.setVisibility(View.VISIBLE);
                                sternConScroll.clearAnimation();
                                sternConScroll.startAnimation(stern_moveAni);
                            }
                        }
                    }
                });

                //Kessel
                final Animation kesselAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_kessel);
                kesselAni.setFillAfter(true);
                // The cauldron idles on kesselAni. A tap plays kessel2 once with sound 11, and
                // when that ends the idle animation starts again. These taps are not gated by
                // drueck or speakerfinished.
                szene17_kessel.startAnimation(kesselAni);
                szene17_kessel.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {


                        // A new animation and listener are created on each tap, and clearAnimation
                        // on the cauldron drops whichever animation was running before.
                        final Animation kessel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_kessel2);
                        kessel1Ani.setFillAfter(true);
                        szene17_kessel.clearAnimation();
                        szene17_kessel.startAnimation(kessel1Ani);
                        if (soundOn) {
                            mSoundManager.playSound(11);
                        }

                        kessel1Ani.setAnimationListener(new AnimationListener() {
                            public void onAnimationStart(Animation animation) {
                            }

                            public void onAnimationEnd(Animation animation) {

                                // Only while in the scene, so no animation is restarted on the
                                // view after teardown has begun.
                                if (inscene) {
                                    szene17_kessel.clearAnimation();
                                    szene17_kessel.startAnimation(kesselAni);
                                }

                            }

                            public void onAnimationRepeat(Animation animation) {
                            }

                        });

                    }
                });

                new Timer();
                // Accepted cat taps alternate between sound 12 and 13. Unlike the wizard's spoken
                // sounds, these need only soundOn, not speakerfinished.
                szene17_katze_klick.setOnClickListener(new OnClickListener() {
                    public void onClick(View arg0) {

                        if (drueck) {

                            drueck = false;
                            drueckTimer.schedule(new TimerTask() {
                                public void run() {
                                    drueck = true;
                                }

                            }, 1000);
                            if (katze) {
                                katze = false;
                                if (soundOn) {
                                    mSoundManager.playSound(12);
                                }
                            } else {
                                katze = true;
                                if (soundOn) {
                                    mSoundManager.playSound(13);
                                }
                            }
                        }
                    }
                });

                // The star loop is created only here, and only if sound is on at this moment.
                // Otherwise sterne stays null, and neither tonHandler nor onResume creates it
                // later.
                if (soundOn) {
                    sterne = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_17_magic);
                    if (sterne != null) {
                        sterne.setLooping(true);
                    }
                    if (sterne != null) {
                        sterne.start();
                    }
                }

                final Animation schwnazAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_schwanz);
                schwnazAni.setFillAfter(true);
                szene17_schwanz.startAnimation(schwnazAni);

            }
        };

        //Stoppt alle Animationen in Szene 17
        final Handler aniStopHandler = new Handler() {
            // Tears the scene down in order. inscene goes false first, so callbacks guarded by it
            // stop touching views. Animations are then cleared, bitmaps recycled, backgrounds and
            // image contents removed, fields nulled, and finally the sound pool is stopped and
            // cleaned up. The MediaPlayers are not released here; onPause releases them.
            public void handleMessage(Message msg) {

                inscene = false;

                // Marks the image manager inactive before its bitmaps are recycled further down.
                myImages.setActive(false);

                bg.clearAnimation();
                textalarm.clearAnimation();
                textalarm.clearAnimation();
                textbutton.clearAnimation();

                //Alle recyclen

                if (hg != null) hg.recycle();
                // The four bitmaps kept for sizing are recycled first and then set to null just
                // below.
                if (zauberer != null) zauberer.recycle();
                if (wolken_bunt != null) wolken_bunt.recycle();
                if (stern != null) stern.recycle();

                if (hg != null) hg = null;
                if (zauberer != null) zauberer = null;
                if (wolken_bunt != null) wolken_bunt = null;
                if (stern != null) stern = null;

                if (bg != null) bg.clearAnimation();

                if (pipiConScroll != null) pipiConScroll.clearAnimation();
                if (layerpipi != null) layerpipi.clearAnimation();
                if (szene17_pipi != null) szene17_pipi.clearAnimation();

                if (zaubererConScroll != null) zaubererConScroll.clearAnimation();
                if (layerzauberer != null) layerzauberer.clearAnimation();
                if (szene17_zauberer != null) szene17_zauberer.clearAnimation();
                if (szene17_zauberer2 != null) szene17_zauberer2.clearAnimation();
                if (szene17_zauberer_klick != null) szene17_zauberer_klick.clearAnimation();
                if (szene17_kessel != null) szene17_kessel.clearAnimation();
                if (szene17_schwanz != null) szene17_schwanz.clearAnimation();
                if (szene17_katze_klick != null) szene17_katze_klick.clearAnimation();

                if (sternConScroll != null) sternConScroll.clearAnimation();
                if (layerstern != null) layerstern.clearAnimation();
                if (szene17_stern1 != null) szene17_stern1.clearAnimation();
                if (szene17_stern2 != null) szene17_stern2.clearAnimation();
                if (szene17_stern3 != null) szene17_stern3.clearAnimation();
                if (szene17_stern4 != null) szene17_stern4.clearAnimation();
                if (szene17_stern5 != null) szene17_stern5.clearAnimation();
                if (szene17_stern6 != null) szene17_stern6.clearAnimation();


                //Alle Bitmaps recyclen
                myImages.recycleBitmaps();

                //Hintergrund der Bilder löschen
                if (Build.VERSION.SDK_INT < 16) {
                    // setBackground exists only from API level 16, so older devices clear the
                    // background through the deprecated setBackgroundDrawable.
                    if (bg != null) bg.setBackgroundDrawable(null);
                    if (pipiConScroll != null) pipiConScroll.setBackgroundDrawable(null);
                    if (layerpipi != null) layerpipi.setBackgroundDrawable(null);
                    if (szene17_pipi != null) szene17_pipi.setBackgroundDrawable(null);
                    if (zaubererConScroll != null) zaubererConScroll.setBackgroundDrawable(null);
                    if (layerzauberer != null) layerzauberer.setBackgroundDrawable(null);
                    if (szene17_zauberer != null) szene17_zauberer.setBackgroundDrawable(null);
                    if (szene17_zauberer2 != null) szene17_zauberer2.setBackgroundDrawable(null);
                    if (szene17_zauberer_klick != null)
                        szene17_zauberer_klick.setBackgroundDrawable(null);
                    if (szene17_kessel != null) szene17_kessel.setBackgroundDrawable(null);
                    if (szene17_schwanz != null) szene17_schwanz.setBackgroundDrawable(null);
                    if (szene17_katze_klick != null)
                        szene17_katze_klick.setBackgroundDrawable(null);
                    if (sternConScroll != null) sternConScroll.setBackgroundDrawable(null);
                    if (layerstern != null) layerstern.setBackgroundDrawable(null);
                    if (szene17_stern1 != null) szene17_stern1.setBackgroundDrawable(null);
                    if (szene17_stern2 != null) szene17_stern2.setBackgroundDrawable(null);
                    if (szene17_stern3 != null) szene17_stern3.setBackgroundDrawable(null);
                    if (szene17_stern4 != null) szene17_stern4.setBackgroundDrawable(null);
                    if (szene17_stern5 != null) szene17_stern5.setBackgroundDrawable(null);
                    if (szene17_stern6 != null) szene17_stern6.setBackgroundDrawable(null);

                } else {
                    if (bg != null) bg.setBackground(null);
                    if (pipiConScroll != null) pipiConScroll.setBackground(null);
                    if (layerpipi != null) layerpipi.setBackground(null);
                    if (szene17_pipi != null) szene17_pipi.setBackground(null);
                    if (zaubererConScroll != null) zaubererConScroll.setBackground(null);
                    if (layerzauberer != null) layerzauberer.setBackground(null);
                    if (szene17_zauberer != null) szene17_zauberer.setBackground(null);
                    if (szene17_zauberer2 != null) szene17_zauberer2.setBackground(null);
                    if (szene17_zauberer_klick != null) szene17_zauberer_klick.setBackground(null);
                    if (szene17_kessel != null) szene17_kessel.setBackground(null);
                    if (szene17_schwanz != null) szene17_schwanz.setBackground(null);
                    if (szene17_katze_klick != null) szene17_katze_klick.setBackground(null);
                    if (sternConScroll != null) sternConScroll.setBackground(null);
                    if (layerstern != null) layerstern.setBackground(null);
                    if (szene17_stern1 != null) szene17_stern1.setBackground(null);
                    if (szene17_stern2 != null) szene17_stern2.setBackground(null);
                    if (szene17_stern3 != null) szene17_stern3.setBackground(null);
                    if (szene17_stern4 != null) szene17_stern4.setBackground(null);
                    if (szene17_stern5 != null) szene17_stern5.setBackground(null);
                    if (szene17_stern6 != null) szene17_stern6.setBackground(null);
                }

                //Bild-Inhalt löschen
                if (bg != null) bg.setImageBitmap(null);
                // Image contents are removed while the views are still reachable, before the view
                // fields are nulled below.
                if (szene17_pipi != null) szene17_pipi.setImageBitmap(null);
                if (szene17_zauberer != null) szene17_zauberer.setImageBitmap(null);
                if (szene17_zauberer2 != null) szene17_zauberer2.setImageBitmap(null);
                if (szene17_zauberer_klick != null) szene17_zauberer_klick.setImageBitmap(null);
                if (szene17_kessel != null) szene17_kessel.setImageBitmap(null);
                if (szene17_schwanz != null) szene17_schwanz.setImageBitmap(null);
                if (szene17_katze_klick != null) szene17_katze_klick.setImageBitmap(null);
                if (szene17_stern1 != null) szene17_stern1.setImageBitmap(null);
                if (szene17_stern2 != null) szene17_stern2.setImageBitmap(null);
                if (szene17_stern3 != null) szene17_stern3.setImageBitmap(null);
                if (szene17_stern4 != null) szene17_stern4.setImageBitmap(null);
                if (szene17_stern5 != null) szene17_stern5.setImageBitmap(null);
                if (szene17_stern6 != null) szene17_stern6.setImageBitmap(null);

                //Variablen auf null setzen
                if (bg != null) bg = null;

                // From here on every view and container field is null. Listeners that test
                // inscene, which is already false, skip their view work.
                if (pipiConScroll != null) pipiConScroll = null;
                if (layerpipi != null) layerpipi = null;
                if (szene17_pipi != null) szene17_pipi = null;

                if (zaubererConScroll != null) zaubererConScroll = null;
                if (layerzauberer != null) layerzauberer = null;
                if (szene17_zauberer != null) szene17_zauberer = null;
                if (szene17_zauberer2 != null) szene17_zauberer2 = null;
                if (szene17_zauberer_klick != null) szene17_zauberer_klick = null;
                if (szene17_kessel != null) szene17_kessel = null;
                if (szene17_schwanz != null) szene17_schwanz = null;
                if (szene17_katze_klick != null) szene17_katze_klick = null;

                if (sternConScroll != null) sternConScroll = null;
                if (layerstern != null) layerstern = null;
                if (szene17_stern1 != null) szene17_stern1 = null;
                if (szene17_stern2 != null) szene17_stern2 = null;
                if (szene17_stern3 != null) szene17_stern3 = null;
                if (szene17_stern4 != null) szene17_stern4 = null;
                if (szene17_stern5 != null) szene17_stern5 = null;
                if (szene17_stern6 != null) szene17_stern6 = null;

                //Garbage Collector aufrufen
                System.gc();

                // stopAllSounds is also called by tonHandler and onPause, but cleanup is called
                // only here.
                mSoundManager.stopAllSounds();
                mSoundManager.cleanup();
            }


        };

        //Wird beim ersten Gesture ausgelöst
        final Handler firstSwipeHandler = new Handler() {
            // Switches the page to its second part. It marks teilB, re-arms the textalarm
            // blinking, closes the drawer, swaps narration to szene17b, restarts the background
            // loop and shows the part-b text. It then walks Pipi in with footsteps and enables
            // taps on the background and on Pipi.
            public void handleMessage(Message msg) {
                Log.i(toString(), "FIRST SWIPE");
                teilB = true;

                // The drawer-open listener stops this blinking, so it is set up again to signal
                // that the text has changed.
                textalarm = (ImageView) scene.findViewById(R.id.textalarm);
                textalarm.setBackgroundResource(R.anim.buttonbg);
                AnimationDrawable buttonBg = (AnimationDrawable)
                        textalarm.getBackground();
                textalarm.post(new AnimStarter(buttonBg));
                textalarm.setVisibility(View.VISIBLE);

                if (textDrawer.isOpened()) {
                    textDrawer.close();
                }

                // The first-part narration is stopped and released, and its listener goes with it.
                // The new player gets a listener that turns the page under autoplay or, in the
                // scene, restores volume and unlocks the spoken taps.
                if (stimme != null) {
                    if (stimme.isPlaying()) {
                        stimme.stop();
                    }
                    stimme.release();
                    stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene17b);

                    stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            Log.i(toString(), "Erster Text aus JETZT");
                            Log.i(toString(), "AutoPlay " + autoPlay);

                            if (autoPlay) {
                                Message msg = gHandler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putString("direction", "RIGHT2LEFT");

                                //Add the bundle to the message
                                msg.setData(b);
                                gHandler.sendMessage(msg);

                            } else if (inscene) {
                                if (hintergrund != null) {
                                    speakerfinished = true;
                                    hintergrund.setVolume(1, 1);
                                }

                            }
                        }
                    });
                    // Part-b narration starts only while the speaker is on, and the background is
                    // ducked to 0.1 only in that case.
                    if (sprecherOn) {
                        stimme.start();
                    }

                    if (inscene && hintergrund != null && sprecherOn) {
                        hintergrund.setVolume(0.1f, 0.1f);
                    }
                }

                // The loop uses the same szene_17_blubbern2 resource, so this restarts it from the
                // beginning. With sound off the existing player is left untouched.
                if (hintergrund != null) {
                    if (soundOn) {
                        hintergrund.stop();
                        hintergrund.release();
                        hintergrund = MediaPlayer.create
                                (getActivity().getBaseContext(), R.raw.szene_17_blubbern2);
                        if (hintergrund != null) {
                            hintergrund.setLooping(true);
                        }
                        if (hintergrund != null) {
                            hintergrund.start();
                        }
                    }
                }

                // Unlike onCreateView, this looks the text view up through the activity's view
                // hierarchy rather than through scene.
                final TextView textszene1 = (TextView) getActivity().findViewById(R.id.text);
                final Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene17b));
                textszene1.setText(marked_upText);

                //Pipi Animation
                final Animation pipiAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_pipi);
                // Pipi has been invisible since platziereBilder. pipiAni moves the container,
                // while pipi2Ani runs on the image inside it.
                pipiAni.setFillAfter(true);
                szene17_pipi.setVisibility(View.VISIBLE);
                pipiConScroll.startAnimation(pipiAni);

                final Animation pipi2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene17_pipi_aufab);
                pipi2Ani.setFillAfter(true);
                szene17_pipi.startAnimation(pipi2Ani);

                // Footsteps play once, without looping, and only when sound is on. The walk
                // animation's end releases this player.
                if (soundOn) {
                    schritte = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_17_schritte);
                    if (schritte != null) {
                        schritte.setLooping(false);
                    }
                    if (schritte != null) {
                        schritte.start();
                    }
                }

                pipiAni.setAnimationListener(new AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    // When the walk ends, the footstep player is released and both Pipi animations
                    // are cleared. This also drops their fillAfter end state.
                    public void onAnimationEnd(Animation animation) {

                        if (inscene) {
                            if (schritte != null) {
                                if (inscene) {
                                    schritte.release();
                                }
                            }
                            if (inscene) {
                                szene17_pipi.clearAnimation();
                            }
                            if (inscene) {
                                pipiConScroll.clearAnimation();
                            }
                        }

                    }
                });

                final Timer drueckTimer = new Timer();
                // The background tap listener is installed only here, so taps on the background do
                // nothing before the first swipe. The Timer is a new local one, but it toggles the
                // same shared drueck.
                bg.setOnClickListener(new OnClickListener() {

                    public void onClick(View arg0) {

                        if (drueck) {

                            drueck = false;
                            drueckTimer.schedule(new TimerTask() {
                                public void run() {
                                    drueck = true;
                                }
                            }, 2000);


                            // Example: three accepted taps starting from klick2 1 play 5, 6 and 7
                            // and leave klick2 at 1 again. The counter advances even while
                            // speakerfinished is still false.
                            if (klick2 == 1) {
                                klick2 = 2;
                                if (soundOn && speakerfinished) {
                                    mSoundManager.playSound(5);
                                }
                            } else if (klick2 == 2) {
                                klick2 = 3;
                                if (soundOn && speakerfinished) {
                                    mSoundManager.playSound(6);
                                }
                            } else if (klick2 == 3) {
                                klick2 = 1;
                                if (soundOn && speakerfinished) {
                                    mSoundManager.playSound(7);
                                }
                            }


                        }
                    }
                });

                // Runs the same sequence as the background listener and shares klick2 and drueck
                // with it, so taps on Pipi and on the background together make one cycle.
                szene17_pipi.setOnClickListener(new OnClickListener() {
                    public void onClick(View arg0) {

                        if (drueck) {

                            drueck = false;
                            drueckTimer.schedule(new TimerTask() {
                                public void run() {
                                    drueck = true;
                                }
                            }, 2000);


                            if (klick2 == 1) {
                                klick2 = 2;
                                if (soundOn && speakerfinished) {
                                    mSoundManager.playSound(5);
                                }
                            } else if (klick2 == 2) {
                                klick2 = 3;
                                if (soundOn && speakerfinished) {
                                    mSoundManager.playSound(6);
                                }
                            } else if (klick2 == 3) {
                                klick2 = 1;
                                if (soundOn && speakerfinished) {
                                    mSoundManager.playSound(7);
                                }
                            }
                        }
                    }
                });

            }
        };


        /**
         * Constructor
         */
        public Scene17(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
            // Only stores the screen size, the two outside handlers and the initial switch states.
            // Nothing touches views or sounds until onCreateView.
            super();
            this.w = w;
            this.h = h;
            this.autoPlay = autoPlay;
            this.soundOn = soundOn;
            this.sprecherOn = sprecherOn;
            gHandler = gestureHandler;
            VorhangAufHandler = vorhangaufHandler;
        }

        /**
         * Gives out the teardown handler, whose message clears inscene and frees the scene's views
         * and bitmaps.
         */
        public Handler getAniStopHandler() {
            return aniStopHandler;
        }

        /**
         * Gives out the handler that starts the page's second part.
         */
        public Handler getFirstSwipeHandler() {
            return firstSwipeHandler;
        }

        /**
         * Builds the scene root and the non-visual setup: scaling, page buttons, the sound pool,
         * narration and background players, drawer listeners, fonts and the first text. The images
         * themselves are placed later from onStart. Returns the inflated R.layout.scene.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            myImages = new ImageManager(getActivity());

            //Skalierung und Versatz anhand des Hintergrundbilds berechnen
            hg = myImages.getBitmap(R.drawable.bgszene1);
            // Only bgszene1's size is used below, to scale the page.
            hgW = hg.getWidth();
            hgH = hg.getHeight();

            float realWidth = w;
            // The background is scaled to cover the screen: first fitted to the width, and if that
            // leaves it shorter than h, fitted to the height instead. Example with a 1000×600
            // bitmap on an 800×600 screen: the width fit gives height 480, which is below 600, so
            // realHeight becomes 600 and realWidth 1000.
            float realHeight = (float) hg.getHeight() / (float) hg.getWidth() * realWidth;

            if (realHeight < h) {
                realHeight = h;
                realWidth = (float) hg.getWidth() / (float) hg.getHeight() * realHeight;
            }

            // Continuing the example, zoomFaktor = 100 / 1000 * 1000 = 100. On a 1280×600 screen
            // the width fit already gives 1280×768, and zoomFaktor is 128.
            zoomFaktor = 100f / (float) hg.getWidth() * realWidth;
            Log.d(toString(), "ZOOMFAKTOR: " + zoomFaktor);

            // The cast applies to the difference, and integer division then halves it. For
            // 1280×768 on 1280×600, offsetH = 168 / 2 = 84 and offsetB = 0. The 800×600 case gives
            // offsetH 0 and offsetB 100. An overflow of 1 px yields 0.
            offsetH = (int) (realHeight - h) / 2;
            offsetB = (int) (realWidth - w) / 2;

            scene = inflater.inflate(R.layout.scene, container, false);

            //Left Page Button
            final Button left = (Button) scene.findViewById(R.id.pageLeft);
            // The left button sends LEFT2RIGHT to gHandler, and the right button below sends
            // RIGHT2LEFT, the same value narration completion sends under autoplay.
            left.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {

                    //Create a new message
                    Message msg = gHandler.obtainMessage();
                    //Create the bundle
                    Bundle b = new Bundle();
                    b.putString("direction", "LEFT2RIGHT");
                    //Add the bundle to the message
                    msg.setData(b);
                    gHandler.sendMessage(msg);
                }
            });

            //Right Page Button
            final Button right = (Button) scene.findViewById(R.id.pageRight);
            right.setOnClickListener(new OnClickListener() {


                public void onClick(View arg0) {

                    //Create a new message
                    Message msg = gHandler.obtainMessage();
                    //Create the bundle
                    Bundle b = new Bundle();
                    b.putString("direction", "RIGHT2LEFT");
                    //Add the bundle to the message
                    msg.setData(b);
                    gHandler.sendMessage(msg);
                }
            });

            // initSounds must run before loadSounds registers ids 1 to 13, and both must run
            // before any playSound call.
            mSoundManager = new SoundManager();
            mSoundManager.initSounds(getActivity().getBaseContext());

            loadSounds();

            // Sprechertext der ersten Seite wird geladen
            if (stimme == null) {
                // The first-part narration is created but not started here. onResume releases it
                // and builds a fresh player, which starts while the speaker is on. This first
                // listener handles only autoplay.
                stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene17a);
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
                                //Add the bundle to the message
                                msg.setData(b);
                                gHandler.sendMessage(msg);

                            }
                        }
                    });
                }
            }

            //Hintergrundgeräusch erzeugen
            if (hintergrund == null) {
                // Created without starting. onResume finds it non-null, replaces it and starts the
                // replacement when sound is on.
                hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_17_blubbern2);
                if (hintergrund != null) {
                    hintergrund.setLooping(true);
                }
            }

            // With the speaker off no narration completes to set speakerfinished, so the spoken
            // tap sounds are unlocked at once.
            if (!sprecherOn) {
                speakerfinished = true;
            }

            textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);

            /**Text auf Slidern ändert sich, wenn er geöffnet wird**/
            final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
            // Opening plays sound 2 when sound is on, relabels the handle to slider_close and
            // stops the textalarm blinking.
            textDrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

                @Override
                public void onDrawerOpened() {
                    if (soundOn) {
                        mSoundManager.playSound(2);
                    }
                    // Any exception is swallowed, for example a ClassCastException if the
                    // textalarm background is not an AnimationDrawable, so opening the drawer
                    // still completes.
                    try {
                        drawerHandler.setText(getResources().getString(R.string.slider_close));

                        //TextAlarm Animation stoppen

                        textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
                        AnimationDrawable alarmani = (AnimationDrawable)
                                textalarm.getBackground();
                        alarmani.stop();

                    } catch (Exception ignored) {
                    }

                }
            });
            // Closing plays sound 3 when sound is on and restores the slider_text label.
            textDrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

                @Override
                public void onDrawerClosed() {
                    if (soundOn) {
                        mSoundManager.playSound(3);
                    }
                    drawerHandler.setText(getResources().getString(R.string.slider_text));

                }
            });

            // The typefaces are read from the app's assets on each onCreateView call. The body
            // text and the drawer handle use different fonts.
            Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
            TextView textszene1 = (TextView) scene.findViewById(R.id.text);
            textszene1.setTypeface(tf_bc);

            Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
            textbutton = (Button) scene.findViewById(R.id.handleBtn);
            textbutton.setTypeface(tf_dr);

            // The first-part text is HTML in a string resource, converted to styled text.
            // firstSwipeHandler later replaces it with textSzene17b.
            Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene17a));
            textszene1.setText(marked_upText);


            //Text Alarm animieren
            textalarm = (ImageView) scene.findViewById(R.id.textalarm);
            // The textalarm background becomes the buttonbg AnimationDrawable. AnimStarter
            // receives it and is posted to the view's queue rather than run immediately.
            textalarm.setBackgroundResource(R.anim.buttonbg);
            AnimationDrawable buttonBg = (AnimationDrawable)
                    textalarm.getBackground();
            textalarm.post(new AnimStarter(buttonBg));
            textalarm.setVisibility(View.VISIBLE);

            return scene;
        }

        //Wird nachdem On Create ausgeführt wird
        @Override
        public void onStart() {
            // Places the images only on the first start. Native heap use is logged before and
            // after placement.
            super.onStart();
            Log.i(toString(), "onSTART");
            Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());

            // platziereBilder needs scene, myImages, zoomFaktor, the offsets and hgW/hgH, all set
            // in onCreateView, which therefore must have run first.
            if (!placed) {
                //Bilder werden platziert
                platziereBilder();
            }

            Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());


        }

        //Wird nachdem Fragment nicht mehr sichtbar ist, ausgeführt
        @Override
        public void onStop() {
            // Only deactivates the image manager. Views and bitmaps stay in place for the next
            // start.
            super.onStop();

            Log.i(toString(), "onSTOP");
            myImages.setActive(false);
        }

        //Lädt die Sounds in den SoundManager
        private void loadSounds() {
            // Ids used elsewhere in this class: 2 and 3 for drawer open and close, 5 to 7 for
            // background and Pipi taps, 8 to 10 for the wizard, 11 for the cauldron, and 12 and 13
            // for the cat. Ids 1 and 4 are not played here.
            mSoundManager.addSound(1, R.raw.turnpage);
            mSoundManager.addSound(2, R.raw.draweropen);
            mSoundManager.addSound(3, R.raw.drawerclose);
            mSoundManager.addSound(4, R.raw.szene_17_blubbern);
            mSoundManager.addSound(5, R.raw.textszene17_1);
            mSoundManager.addSound(6, R.raw.textszene17_2);
            mSoundManager.addSound(7, R.raw.textszene17_3);
            mSoundManager.addSound(8, R.raw.textszene17_4);
            mSoundManager.addSound(9, R.raw.textszene17_5);
            mSoundManager.addSound(10, R.raw.textszene17_6);
            mSoundManager.addSound(11, R.raw.jump2);
            mSoundManager.addSound(12, R.raw.katze);
            mSoundManager.addSound(13, R.raw.katze2);
        }

        /**
         * Runs on every resume, including the first one after onCreateView, and is where the
         * looping sounds and narration actually start.
         */
        @Override
        public void onResume() {

            super.onResume();

            // The background loop is recreated on every resume, provided a player existed, and
            // started while sound is on.
            if (hintergrund != null) {
                // After onPause released the player, the field still holds it. This non-null test
                // is what decides that a fresh player must be built.
                hintergrund.release();
                hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_17_blubbern2);

                if (hintergrund != null) {
                    hintergrund.setLooping(true);
                }
                if (hintergrund != null && soundOn) {
                    hintergrund.start();
                }
            }
            if (sterne != null) {
                sterne.release();
                sterne = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_17_magic);
                if (sterne != null) {
                    sterne.setLooping(true);
                }
                if (sterne != null && soundOn) {
                    sterne.start();
                }
            }
            // Narration restarts from the beginning of the current part on every resume and plays
            // while the speaker is on. The background is ducked, and full volume returns on
            // completion.
            if (stimme != null) {
                stimme.release();
                // Example: after the first swipe teilB is true, so a resume replays szene17b from
                // its beginning, even if it had already finished.
                stimme = MediaPlayer.create(getActivity().getBaseContext(), teilB ? R.raw.szene17b : R.raw.szene17a);
                if (stimme != null) {
                    stimme.setLooping(false);
                }
                if (stimme != null && sprecherOn) {
                    stimme.start();
                }
                if (inscene && hintergrund != null && sprecherOn) {
                    hintergrund.setVolume(0.1f, 0.1f);
                }
                if (stimme != null) {
                    // This listener is installed after start. On completion it either turns the
                    // page under autoplay or, in the scene, restores full volume and sets
                    // speakerfinished.
                    stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mp) {

                            Log.i(toString(), "Erster Text aus");
                            Log.i(toString(), "AutoPlay " + autoPlay);

                            if (autoPlay) {
                                Message msg = gHandler.obtainMessage();
                                Bundle b = new Bundle();
                                b.putString("direction", "RIGHT2LEFT");
                                Log.i(toString(), "Es geht weiter");
                                //Add the bundle to the message
                                msg.setData(b);
                                gHandler.sendMessage(msg);

                            } else if (inscene) {
                                if (hintergrund != null) {
                                    speakerfinished = true;
                                    hintergrund.setVolume(1, 1);
                                }

                            }
                        }
                    });
                }
            }
        }


        /**
         * Releases all four players, which also stops playback, and stops the pooled sounds. Only
         * schritte is set to null, so onResume can tell from the remaining non-null fields which
         * players to rebuild.
         */
        @Override
        public void onPause() {

            super.onPause();
            if (hintergrund != null) {
                hintergrund.release();
            }
            if (stimme != null) {
                stimme.release();
            }
            if (schritte != null) {
                schritte.release();
            }
            // schritte is not rebuilt on resume, so clearing it here keeps later code from using a
            // released footstep player.
            schritte = null;
            if (sterne != null) {
                sterne.release();
            }

            Log.d(toString(), "CLEAN UP SOUND");
            mSoundManager.stopAllSounds();

        }

        //Platziert die Bilder in der Szene 17
        private void platziereBilder() {

            // Set first so a second onStart never builds the views again.
            placed = true;

            bg = (ImageView) scene.findViewById(R.id.szeneBg);
            // The visible background is bgszene17. Right after it is set, VorhangAufHandler gets
            // an empty message.
            bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene17));

            //sendet Message an Activity, so dass der Vorhang aufgeht
            VorhangAufHandler.sendEmptyMessage(0);

            // Pipi

            //Pipi erstellen
            pipiConScroll = new ContainerView(getActivity());
            // Pipi is built as three nested views. A ContainerView in the bg layout takes the
            // page's coordinates, the offsets and the background size. A RelativeLayout layer sits
            // inside it, and the ImageView sits inside the layer at zero position, sized by its
            // own bitmap. Movement animations go on the container and image animations on the
            // innermost view.
            PictureTools.placeImage(
                    pipiConScroll,
                    myImages.getBitmap(R.drawable.szene17_pipi),
                    0.0195f, 0.2863f, offsetB, offsetH, hgW, hgH, false,
                    (RelativeLayout) scene.findViewById(R.id.bg),
                    zoomFaktor);
            layerpipi = new RelativeLayout(getActivity());
            PictureTools.placeImage(
                    layerpipi,
                    myImages.getBitmap(R.drawable.szene17_pipi),
                    0, 0, 0, 0, hgW, hgH, false,
                    pipiConScroll, zoomFaktor);

            // wolken_bunt keeps the Pipi bitmap so its width and height can size the innermost
            // Pipi image.
            wolken_bunt = myImages.getBitmap(R.drawable.szene17_pipi);
            szene17_pipi = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_pipi,
                    myImages.getBitmap(R.drawable.szene17_pipi),
                    0, 0, 0, 0, wolken_bunt.getWidth(),
                    wolken_bunt.getHeight(), true, layerpipi, zoomFaktor);
            szene17_pipi.setVisibility(View.INVISIBLE);


            //Zauberer
            zaubererConScroll = new ContainerView(getActivity());
            // The wizard uses the same three-level stack. zauberer keeps its bitmap for sizing the
            // wizard images and the tap area.
            PictureTools.placeImage(
                    zaubererConScroll,
                    myImages.getBitmap(R.drawable.szene17_zauberer1),
                    0.6117f, 0.094f, offsetB, offsetH, hgW, hgH, false,
                    (RelativeLayout) scene.findViewById(R.id.bg),
                    zoomFaktor);
            layerzauberer = new RelativeLayout(getActivity());
            PictureTools.placeImage(
                    layerzauberer,
                    myImages.getBitmap(R.drawable.szene17_zauberer1),
                    0, 0, 0, 0, hgW, hgH, false,
                    zaubererConScroll, zoomFaktor);

            zauberer = myImages.getBitmap(R.drawable.szene17_zauberer1);
            szene17_zauberer = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_zauberer,
                    myImages.getBitmap(R.drawable.szene17_zauberer1),
                    0, 0, 0, 0, zauberer.getWidth(),
                    zauberer.getHeight(), true, layerzauberer, zoomFaktor);


            //Zauberer Klick
            szene17_zauberer_klick = new ImageView(getActivity());
            // The tap image sits in layerzauberer with the wizard's size. aniStartHandler attaches
            // the wizard tap listener to it.
            PictureTools.placeImage(
                    szene17_zauberer_klick,
                    myImages.getBitmap(R.drawable.szene17_zauberer_klick),
                    0, 0, 0, 0, zauberer.getWidth(),
                    zauberer.getHeight(), true, layerzauberer, zoomFaktor);

            // Sterne

            //Sterne erstellen
            sternConScroll = new ContainerView(getActivity());
            // The stars use the same stack. The wizard taps swap the movement animation on
            // sternConScroll, while the six star images fade inside layerstern.
            PictureTools.placeImage(
                    sternConScroll,
                    myImages.getBitmap(R.drawable.szene17_stern1),
                    0.6367f, 0.0249f, offsetB, offsetH, hgW, hgH, false,
                    (RelativeLayout) scene.findViewById(R.id.bg),
                    zoomFaktor);
            layerstern = new RelativeLayout(getActivity());
            PictureTools.placeImage(
                    layerstern,
                    myImages.getBitmap(R.drawable.szene17_stern1),
                    0, 0, 0, 0, hgW, hgH, false,
                    sternConScroll, zoomFaktor);

            // Every star image is sized from stern1's bitmap, so the frames overlap exactly within
            // the layer.
            stern = myImages.getBitmap(R.drawable.szene17_stern1);
            szene17_stern1 = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_stern1,
                    myImages.getBitmap(R.drawable.szene17_stern1),
                    0, 0, 0, 0, stern.getWidth(),
                    stern.getHeight(), true, layerstern, zoomFaktor);

            // stern2, stern3, stern5 and stern6 start hidden. stern1 and stern4 stay visible
            // because the two fade loops begin with them.
            szene17_stern2 = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_stern2,
                    myImages.getBitmap(R.drawable.szene17_stern2),
                    0, 0, 0, 0, stern.getWidth(),
                    stern.getHeight(), true, layerstern, zoomFaktor);
            szene17_stern2.setVisibility(View.INVISIBLE);


            szene17_stern3 = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_stern3,
                    myImages.getBitmap(R.drawable.szene17_stern3),
                    0, 0, 0, 0, stern.getWidth(),
                    stern.getHeight(), true, layerstern, zoomFaktor);
            szene17_stern3.setVisibility(View.INVISIBLE);


            szene17_stern4 = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_stern4,
                    myImages.getBitmap(R.drawable.szene17_stern4),
                    0, 0, 0, 0, stern.getWidth(),
                    stern.getHeight(), true, layerstern, zoomFaktor);


            szene17_stern5 = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_stern5,
                    myImages.getBitmap(R.drawable.szene17_stern5),
                    0, 0, 0, 0, stern.getWidth(),
                    stern.getHeight(), true, layerstern, zoomFaktor);
            szene17_stern5.setVisibility(View.INVISIBLE);


            szene17_stern6 = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_stern6,
                    myImages.getBitmap(R.drawable.szene17_stern6),
                    0, 0, 0, 0, stern.getWidth(),
                    stern.getHeight(), true, layerstern, zoomFaktor);
            szene17_stern6.setVisibility(View.INVISIBLE);


            //Kessel
            szene17_kessel = new ImageView(getActivity());
            // The cauldron, the tail and the cat tap area are placed directly in the bg layout
            // without a container, each at its own coordinates with the shared offsets.
            PictureTools.placeImage(
                    szene17_kessel,
                    myImages.getBitmap(R.drawable.szene17_kessel),
                    0.4594f, 0, offsetB, offsetH, hgW, hgH, true,
                    (RelativeLayout) scene.findViewById(R.id.bg),
                    zoomFaktor);

            //Schwanz von der Katze
            szene17_schwanz = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_schwanz,
                    myImages.getBitmap(R.drawable.szene17_katzenschwanz),
                    0.90519994f, 0.8354f, offsetB, offsetH, hgW, hgH,
                    true, (RelativeLayout) scene.findViewById(R.id.bg),
                    zoomFaktor);

            //Katze Klick
            szene17_katze_klick = new ImageView(getActivity());
            PictureTools.placeImage(
                    szene17_katze_klick,
                    myImages.getBitmap(R.drawable.szene17_katze_klick),
                    0.7726f, 0.7053f, offsetB, offsetH, hgW, hgH,
                    true, (RelativeLayout) scene.findViewById(R.id.bg),
                    zoomFaktor);

            // The start is delayed 800 ms. It goes through aniStartHandler so that the view work
            // runs on the Handler's thread rather than on the Timer's background thread.
            final Timer aniTimer = new Timer();
            aniTimer.schedule(new TimerTask() {
                public void run() {
                    aniStartHandler.sendEmptyMessage(0);
                }

            }, 800);

        }

    }

}
