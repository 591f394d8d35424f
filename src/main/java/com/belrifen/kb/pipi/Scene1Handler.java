/*
 * Sets up the tappable parts of scene 1 each time a message reaches this handler, without reading
 * the message's contents. It starts the szene1_rad and szene1_schalter animations and attaches one
 * click listener per view. These listeners read and write flags held on the shared Scene1 object,
 * so their state outlives any single message. Most listeners fire once, guarded by a flag such as
 * firstschiff. szene1_rad and szene1_villa instead use a timed lock that a java.util.Timer
 * releases, and szene1_villa steps a counter to add two animated view trees to the bg layout.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

class Scene1Handler extends Handler {
		
		/**
		 * Every listener below reads and writes this object's flags and views directly, so values
		 * set here persist across calls.
		 */
		final Scene1Interface.Scene1 scene ;
		
		Scene1Handler(Scene1Interface.Scene1 scene) {this.scene = scene;}
		
		/**
		 * Runs for any message. Each call sets the listeners again with setOnClickListener, so the
		 * latest call's listeners replace earlier ones while the flags on scene keep their values.
		 */
		@Override
		public void handleMessage(Message msg) {
				
				// Loaded once per call and captured by the wheel's end listener below, so the
				// wheel can return to this same animation after a tap.
				Animation radAni = AnimationUtils.loadAnimation(
								scene.getActivity().getBaseContext(), R.anim.szene1_rotate);
				// setFillAfter keeps the final transform applied after the animation ends instead
				// of snapping back; every animation in this handler sets it.
				radAni.setFillAfter(true);
				scene.szene1_rad.startAnimation(radAni);
				
				// Backs the 3 s tap lock. Its task only sets scene.drueck back to true and runs on
				// the Timer's own background thread, not the UI thread.
				Timer drueckTimer = new Timer();
				scene.szene1_rad.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View arg0) {
								// Tap lock: drueck is cleared here and restored 3000 ms later, so
								// taps inside that window are ignored. For example, with taps at 0
								// s, 2 s and 3.5 s, only the first and third play.
								if (scene.drueck) {
										scene.drueck = false;
										drueckTimer.schedule(new TimerTask() {
												@Override
												public void run() {
														scene.drueck = true;
												}
										}, 3 * 1000);
										Animation rad2Ani = AnimationUtils.loadAnimation(
														scene.getActivity().getBaseContext(), R.anim.szene1_rad);
										rad2Ani.setFillAfter(true);
										// Stops radAni on this view before the tap animation
										// replaces it.
										scene.szene1_rad.clearAnimation();
										scene.szene1_rad.startAnimation(rad2Ani);
										// Sound index 6 plays only when soundOn is set, as with
										// every sound below.
										if (scene.soundOn) scene.mSoundManager.playSound(6);
										
										// When the tap animation ends, the view goes back to the
										// captured radAni, so a tap only briefly replaces the
										// rotation.
										rad2Ani.setAnimationListener(new Animation.AnimationListener() {
												
												public void onAnimationStart(Animation animation) {
												
												}
												
												public void onAnimationRepeat(Animation animation) {
												
												}
												
												public void onAnimationEnd(Animation animation) {
														scene.szene1_rad.clearAnimation();
														scene.szene1_rad.startAnimation(radAni);
												}
										});
								}
						};
				});
				
				// szene1_schalter gets this animation only; no click listener is set for it here.
				Animation schalterAni = AnimationUtils.loadAnimation(
								scene.getActivity().getBaseContext(), R.anim.szene1_schalter);
				schalterAni.setFillAfter(true);
				scene.szene1_schalter.startAnimation(schalterAni);
				
				scene.szene1_schiff.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
								// One-shot: firstschiff is cleared on the first tap and nothing in
								// this handler sets it true again, so later taps do nothing.
								if (scene.firstschiff) {
										scene.firstschiff = false;
										Animation schiffAni = AnimationUtils.loadAnimation(
														scene.getActivity().getBaseContext(), R.anim.szene1_schiff);
										schiffAni.setFillAfter(true);
										scene.szene1_schiff.startAnimation(schiffAni);
										if (scene.soundOn) scene.mSoundManager.playSound(4);
								}
						}
				});
				
				scene.szene1_dach.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
								// One-shot like firstschiff, guarded by firstdach.
								if (scene.firstdach) {
										scene.firstdach = false;
										Animation dachAni = AnimationUtils.loadAnimation(
														scene.getActivity().getBaseContext(), R.anim.szene1_dach);
										dachAni.setFillAfter(true);
										scene.szene1_dach.startAnimation(dachAni);
										if (scene.soundOn) scene.mSoundManager.playSound(5);
								}
						}
				});
				
				scene.szene1_dach2.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View arg0) {
								// Has its own flag, so szene1_dach and szene1_dach2 each play
								// once, independently, with the same sound index 5.
								if (scene.firstdach2) {
										scene.firstdach2 = false;
										Animation dachAni = AnimationUtils.loadAnimation(
														scene.getActivity().getBaseContext(), R.anim.szene1_dach2);
										dachAni.setFillAfter(true);
										scene.szene1_dach2.startAnimation(dachAni);
										if (scene.soundOn) scene.mSoundManager.playSound(5);
								}
						}
				});
				
				// A second lock of 2000 ms, separate from drueck, so the wheel and szene1_villa do
				// not block each other.
				Timer drueck2Timer = new Timer();
				// Loaded once per call and reused by all three villa branches; calling
				// startAnimation again restarts it from the beginning.
				final Animation villaAni = AnimationUtils.loadAnimation(
								scene.getActivity().getBaseContext(), R.anim.szene1_villa);
				villaAni.setFillAfter(true);
				scene.szene1_villa.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
								if (scene.drueck2) {
										scene.drueck2 = false;
										// Restores drueck2 on the Timer thread two seconds after
										// an accepted tap.
										drueck2Timer.schedule(new TimerTask() {
												@Override
												public void run() {
														scene.drueck2 = true;
												}
										}, 2 * 1000);
										// villa acts as a counter. At 1 it adds the first tree and
										// moves to 2; at 2 it adds the second and moves to 3; any
										// other value only replays villaAni and sound 8. So the
										// third and later accepted taps add no views.
										if (scene.villa == 1) {
												scene.villa = 2;
												scene.szene1_villa.startAnimation(villaAni);
												if (scene.soundOn) scene.mSoundManager.playSound(8);
												// Builds a three-level tree. A ContainerView is
												// placed in the bg layout at 0.45 and 0.3388 using
												// the scene offsets and hgW/hgH. Inside it,
												// layerlibelle1 sits at 0 and 0, and it holds the
												// wing, body and antenna views.
												scene.libelle1ConScroll = new ContainerView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.libelle1ConScroll,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle1),
																0.45f,
																0.3388f,
																scene.offsetB,
																scene.offsetH,
																scene.hgW,
																scene.hgH,
																false,
																(RelativeLayout) scene.scene
																				.findViewById(R.id.bg),
																scene.zoomFaktor);
												
												scene.layerlibelle1 = new RelativeLayout(
																scene.getActivity());
												// The layer uses zero offsets and its container as
												// parent, so it moves with the container.
												PictureTools.placeImage(
																scene.layerlibelle1,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle1),
																0f,
																0f,
																0,
																0,
																scene.hgW,
																scene.hgH,
																false,
																scene.libelle1ConScroll,
																scene.zoomFaktor);
												
												// Reference size for the parts below. They pass this
												// bitmap's width and height with zero offsets and
												// true as the flag, while both containers pass
												// hgW/hgH and false.
												Bitmap libelle1 = scene.myImages
																.getBitmap(R.drawable.szene1_libelle1);
												
												// The parts are handed to the layer in this order:
												// fluegel2, fluegel1, the body, antenne1, then
												// antenne2.
												scene.szene2_libelle1_fluegel2 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle1_fluegel2,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle1_fluegel2),
																0.305f,
																0.1363f,
																0,
																0,
																libelle1.getWidth(),
																libelle1.getHeight(),
																true,
																scene.layerlibelle1,
																scene.zoomFaktor);
												
												scene.szene2_libelle1_fluegel1 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle1_fluegel1,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle1_fluegel1),
																0.305f,
																0.22719999f,
																0,
																0,
																libelle1.getWidth(),
																libelle1.getHeight(),
																true,
																scene.layerlibelle1,
																scene.zoomFaktor);
												
												scene.szene2_libelle1 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle1,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle1),
																0f,
																0f,
																0,
																0,
																libelle1.getWidth(),
																libelle1.getHeight(),
																true,
																scene.layerlibelle1,
																scene.zoomFaktor);
												
												scene.szene2_libelle1_antenne1 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle1_antenne1,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle1_antenne1),
																0.1096f,
																0.32169998f,
																0,
																0,
																libelle1.getWidth(),
																libelle1.getHeight(),
																true,
																scene.layerlibelle1,
																scene.zoomFaktor);
												
												scene.szene2_libelle1_antenne2 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle1_antenne2,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle1_antenne2),
																0.17040001f,
																0.2447f,
																0,
																0,
																libelle1.getWidth(),
																libelle1.getHeight(),
																true,
																scene.layerlibelle1,
																scene.zoomFaktor);
												
												// Each part gets its own animation.
												Animation libelle1fluegel1Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle1_fluegel1);
												libelle1fluegel1Ani.setFillAfter(true);
												scene.szene2_libelle1_fluegel1
																.startAnimation(libelle1fluegel1Ani);
												
												Animation libelle1fluegel2Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle1_fluegel2);
												libelle1fluegel2Ani.setFillAfter(true);
												scene.szene2_libelle1_fluegel2
																.startAnimation(libelle1fluegel2Ani);
												
												Animation libelle1antenne1Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle1_antenne1);
												libelle1antenne1Ani.setFillAfter(true);
												scene.szene2_libelle1_antenne1
																.startAnimation(libelle1antenne1Ani);
												
												Animation libelle1antenne2Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle1_antenne2);
												libelle1antenne2Ani.setFillAfter(true);
												scene.szene2_libelle1_antenne2
																.startAnimation(libelle1antenne2Ani);
												
												Animation libelle1koerperAni = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle1_koerper);
												libelle1koerperAni.setFillAfter(true);
												scene.szene2_libelle1
																.startAnimation(libelle1koerperAni);
												
												Animation libelle1neigungAni = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle1_neigung);
												libelle1neigungAni.setFillAfter(true);
												// The layer's animation applies to all five parts at
												// once, since an animation on a parent view
												// transforms everything it draws.
												scene.layerlibelle1
																.startAnimation(libelle1neigungAni);
												
												Animation libelle1aufabAni = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene1_libelle1);
												libelle1aufabAni.setFillAfter(true);
												// The outermost animation moves the whole tree, so
												// on screen it combines with the layer and part
												// animations.
												scene.libelle1ConScroll.startAnimation(libelle1aufabAni);
										} else if (scene.villa == 2) {
												scene.villa = 3;
												scene.szene1_villa.startAnimation(villaAni);
												if (scene.soundOn) scene.mSoundManager.playSound(8);
												// Builds the same tree as the first branch from the
												// libelle2 images. Its container sits at 0.47 across
												// instead of 0.45, with the same 0.3388 down.
												scene.libelle2ConScroll = new ContainerView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.libelle2ConScroll,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle2),
																0.47f,
																0.3388f,
																scene.offsetB,
																scene.offsetH,
																scene.hgW,
																scene.hgH,
																false,
																(RelativeLayout) scene.scene
																				.findViewById(R.id.bg),
																scene.zoomFaktor);
												
												scene.layerlibelle2 = new RelativeLayout(
																scene.getActivity());
												PictureTools.placeImage(
																scene.layerlibelle2,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle2),
																0f,
																0f,
																0,
																0,
																scene.hgW,
																scene.hgH,
																false,
																scene.libelle2ConScroll,
																scene.zoomFaktor);
												
												// The second tree's parts use this bitmap's size as
												// their reference, mirroring the libelle1 branch.
												Bitmap libelle2 = scene.myImages
																.getBitmap(R.drawable.szene1_libelle2);
												
												scene.szene2_libelle2_fluegel2 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle2_fluegel2,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle2_fluegel2),
																0.2283f,
																0.1014f,
																0,
																0,
																libelle2.getWidth(),
																libelle2.getHeight(),
																true,
																scene.layerlibelle2,
																scene.zoomFaktor);
												
												scene.szene2_libelle2_fluegel1 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle2_fluegel1,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle2_fluegel1),
																0.2511f,
																0.1398f,
																0,
																0,
																libelle2.getWidth(),
																libelle2.getHeight(),
																true,
																scene.layerlibelle2,
																scene.zoomFaktor);
												
												scene.szene2_libelle2 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle2,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle2),
																0f,
																0f,
																0,
																0,
																libelle2.getWidth(),
																libelle2.getHeight(),
																true,
																scene.layerlibelle2,
																scene.zoomFaktor);
												
												scene.szene2_libelle2_antenne1 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle2_antenne1,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle2_antenne1),
																0.6688f,
																0.2587f,
																0,
																0,
																libelle2.getWidth(),
																libelle2.getHeight(),
																true,
																scene.layerlibelle2,
																scene.zoomFaktor);
												
												scene.szene2_libelle2_antenne2 = new ImageView(
																scene.getActivity());
												PictureTools.placeImage(
																scene.szene2_libelle2_antenne2,
																scene.myImages
																				.getBitmap(R.drawable.szene1_libelle2_antenne2),
																0.71699995f,
																0.3461f,
																0,
																0,
																libelle2.getWidth(),
																libelle2.getHeight(),
																true,
																scene.layerlibelle2,
																scene.zoomFaktor);
												
												Animation libelle2fluegel1Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle2_fluegel2);
												libelle2fluegel1Ani.setFillAfter(true);
												scene.szene2_libelle2_fluegel1
																.startAnimation(libelle2fluegel1Ani);
												
												Animation libelle2fluegel2Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle2_fluegel1);
												libelle2fluegel2Ani.setFillAfter(true);
												scene.szene2_libelle2_fluegel2
																.startAnimation(libelle2fluegel2Ani);
												
												Animation libelle2antenne1Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle2_antenne1);
												libelle2antenne1Ani.setFillAfter(true);
												scene.szene2_libelle2_antenne1
																.startAnimation(libelle2antenne1Ani);
												
												Animation libelle2antenne2Ani = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle2_antenne2);
												libelle2antenne2Ani.setFillAfter(true);
												scene.szene2_libelle2_antenne2
																.startAnimation(libelle2antenne2Ani);
												
												Animation libelle2koerperAni = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle2_koerper);
												libelle2koerperAni.setFillAfter(true);
												scene.szene2_libelle2
																.startAnimation(libelle2koerperAni);
												
												Animation libelle2neigungAni = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene2_libelle2_neigung);
												libelle2neigungAni.setFillAfter(true);
												// As in the first branch, this animation carries all
												// the libelle2 parts with the layer.
												scene.layerlibelle2
																.startAnimation(libelle2neigungAni);
												
												Animation libelle2aufabAni = AnimationUtils
																.loadAnimation(
																				scene.getActivity()
																								.getBaseContext(),
																				R.anim.szene1_libelle2);
												libelle2aufabAni.setFillAfter(true);
												// The libelle2 tree stays in bg alongside the
												// libelle1 tree; neither branch removes the views it
												// or the other branch added.
												scene.libelle2ConScroll.startAnimation(libelle2aufabAni);
										} else {
												// Reached when villa is 3 or any value other than 1
												// or 2: no views are added, only the animation and
												// sound replay.
												scene.szene1_villa.startAnimation(villaAni);
												if (scene.soundOn) scene.mSoundManager.playSound(8);
										}
								}
						}
				});
				
				scene.szene1_flugzeug.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
								// One-shot like the others, guarded by firstflugzeug, with sound
								// index 7.
								if (scene.firstflugzeug) {
										scene.firstflugzeug = false;
										Animation flugzeugAni = AnimationUtils.loadAnimation(
														scene.getActivity().getBaseContext(),
														R.anim.szene1_flugzeug);
										flugzeugAni.setFillAfter(true);
										scene.szene1_flugzeug.startAnimation(flugzeugAni);
										if (scene.soundOn) scene.mSoundManager.playSound(7);
								}
						}
				});
				
				// A toggle rather than a one-shot: each tap flips firstschild and shows or hides
				// szene1_schild2. Starting from true, tap 1 shows it, tap 2 hides it and tap 3
				// shows it again.
				scene.szene1_schild.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View arg0) {
								if (scene.firstschild) {
										scene.firstschild = false;
										// VISIBLE and INVISIBLE keep szene1_schild2's place in the
										// layout either way; it is only drawn or not drawn.
										scene.szene1_schild2.setVisibility(View.VISIBLE);
								} else if (!scene.firstschild) {
										scene.firstschild = true;
										scene.szene1_schild2.setVisibility(View.INVISIBLE);
								}
						}
				});
		}
}
