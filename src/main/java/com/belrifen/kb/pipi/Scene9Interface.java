/*
 * Shows one animated page of a picture book as a support-library Fragment, with a background
 * picture, layered animated pieces, a looping background track, a narration track and a sliding
 * text drawer. onCreateView scales the background to cover the screen, wires the page buttons,
 * sounds and drawer. onStart places the pictures once, signals VorhangAufHandler and 800 ms later
 * posts to aniStartHandler, which starts the animations and attaches the tap listeners. Outside
 * code drives narration, sound, autoplay, the first swipe and teardown through the public handlers
 * and getters. The flags soundOn, sprecherOn, autoPlay, inscene and speakerfinished are shared by
 * all of these handlers, the completion listeners and the tap listeners, and are read at the
 * moment each callback runs.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
 * Only holds the nested Scene9 fragment; a class declared inside an interface is implicitly public
 * and static, so it is created without any outer instance.
 */
public interface Scene9Interface {

	/**
	 * A single scene fragment that receives its screen size, its two outside handlers and its
	 * starting audio and autoplay flags through the constructor rather than through arguments.
	 */
	class Scene9  extends Fragment  {
		
		static final String PACKAGE = "com.belrifen.kb.pipi"; 
		/**
		 * gHandler receives every page turn as a "direction" message, from the buttons and from
		 * narration that ends under autoplay; VorhangAufHandler only gets an empty message once
		 * the background picture is set.
		 */
		Handler gHandler=null,VorhangAufHandler;
		View scene;
		
		/**
		 * These bitmaps are kept so that child images can be sized against their parent picture;
		 * aniStopHandler recycles and clears them.
		 */
		Bitmap hg,korb,vogel,teilchen2,lichter,wind,vogel2;
		
		ImageView szene9_wind;
		ImageView szene9_lichter1,szene9_lichter2,szene9_lichter3;
		ImageView szene9_teilchen2;
		ImageView szene9_vogel,szene9_vogel_schwanz;
		ImageView szene9_teilchen; 
		ImageView szene9_korb;
		ImageView szene9_ohrring1,szene9_ohrring2;
		ImageView szene9_mond;
		/**
		 * The szene7 views stay null until the sitting bird is tapped, when they are built to show
		 * it flying away.
		 */
		ImageView szene7_vogel,szene7_vogel_fluegel1,szene7_vogel_fluegel2;
		
		ImageView bg;
		ImageManager myImages;

		SoundManager mSoundManager;
		/**
		 * hintergrund loops the background track and stimme plays the narration; onPause releases
		 * both and onResume builds them again.
		 */
		MediaPlayer hintergrund,stimme;
		/**
		 * Becomes false for 2000 ms after each counted tap on the background, so that taps are
		 * debounced.
		 */
		boolean drueck =true; // Boolean fuer Click
		/**
		 * inscene is cleared on teardown so that late completion callbacks stop changing the
		 * volume; placed makes the pictures be placed only once; first alternates the two
		 * background tap sounds; speakerfinished keeps those sounds silent until the narration has
		 * ended; firstkorb makes the basket react a single time.
		 */
		boolean autoPlay=false,soundOn=true,sprecherOn=true,inscene=true,placed=false,firstwind=true,first=true,speakerfinished=false,_run=true,_run2=true,firstkorb=true,firstvogel=true;;
		
		SlidingDrawer textDrawer;
		Button textbutton;
		ImageView textalarm;
		
		// Groesse des Bildschirms
		int w,h;
		// Groesse der Bildschirmraender
		int offsetH,offsetB;
		/**
		 * hgW and hgH are the background bitmap's pixel size, passed to PictureTools as the
		 * reference size for every top-level piece; zoomFaktor is the scale in percent worked out
		 * in onCreateView.
		 */
		float zoomFaktor,hgW,hgH;
		
		/**
		 * Each moving piece is nested three deep: a ContainerView placed on the background, a
		 * RelativeLayout layer inside it, and ImageViews inside the layer, so the container, the
		 * layer and each image can each run an animation of its own.
		 */
		ContainerView lichterConScroll,teilchen2ConScroll,vogel1ConScroll,windConScroll,korbConScroll,vogelConScroll;
		RelativeLayout layerwind,layerlichter,layerteilchen2,layerkorb,layervogel1,layervogel;		
		
		/**
		 * Only stores values; views, bitmaps and players need the activity and are created later,
		 * in onCreateView and onStart.
		 */
		public Scene9(int w,int h,Handler gestureHandler,Handler vorhangaufHandler,boolean autoPlay,boolean soundOn,boolean sprecherOn) {
			this.w = w;
			this.h = h;
			this.autoPlay=autoPlay;
			this.soundOn=soundOn;
			this.sprecherOn=sprecherOn;
			gHandler = gestureHandler;
			VorhangAufHandler = vorhangaufHandler;
		
		}
		
		/**
		 * Switches the narration from outside. The bundle's "switch" value "ON" starts stimme and
		 * turns the background down to 0.1. Any other value pauses the narration. When it finishes,
		 * the background goes back to full volume and the tap sounds are allowed.
		 */
		public final	Handler sprecherHandler = new Handler() {
			  @Override
			  public void handleMessage(Message msg) {
				  Bundle b = msg.getData();
				  Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
					// Each sender must put a "switch" string in the bundle, because equals is
					// called on the value that is read back.
					if (b.getSerializable("switch").equals("ON")) {
						sprecherOn=true;
						if (stimme != null) {
							stimme.start();
						}
                        // The background is turned down to 0.1 only while the scene is still
                        // shown, so that the narration stands out.
                        if(inscene && hintergrund!=null && sprecherOn)hintergrund.setVolume(0.1f, 0.1f);
						// This replaces any earlier completion listener. Under autoplay the page
						// turns and the method returns at once, so the background stays turned
						// down and speakerfinished stays false.
						if (stimme != null) stimme.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer mMediaPlayer) {
								if (autoPlay) {
									SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
									return;
								}
                                if(inscene && hintergrund!=null){
                                   speakerfinished=true;
                                	hintergrund.setVolume(1f, 1f);
                                }
							}
						});
					} else {
						sprecherOn=false;
						// A paused MediaPlayer keeps its position, so a later ON message resumes
						// the narration from the same point through start().
						if (stimme.isPlaying()) stimme.pause();
					}
			  }
			};
			
			
			/**
			 * Switches the whole audio on or off. Off stops the SoundManager effects and pauses
			 * the background track; on only resumes the background track.
			 */
			public final	Handler tonHandler = new Handler() {
				  @Override
				  public void handleMessage(Message msg) {
					  Bundle b = msg.getData();
					  Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
					    
						// ON only restarts the background track and allows effects again; effects
						// that were stopped are not replayed.
						if (b.getSerializable("switch").equals("ON")) {
							if(hintergrund!=null)hintergrund.start();
							soundOn=true;
						} else {
							soundOn=false;
							// Stops every effect that is playing, then pauses the background only
							// if it is running, so that pause is not called on a stopped player.
							mSoundManager.stopAllSounds();
							if(hintergrund!=null && hintergrund.isPlaying()) hintergrund.pause();
						}
				  }
				};
			
				/**
				 * Turns automatic page turning on or off. ON also forces the narration on,
				 * installs a completion listener, starts stimme if it is not playing and turns the
				 * background down. OFF only clears the flag, so the narration keeps running and
				 * the listener decides what to do when it ends.
				 */
				public final	Handler autoPlayHandler = new Handler() {
					  @Override
					  public void handleMessage(Message msg) {
						  Bundle b = msg.getData();
						  Log.i(this.toString(),"MESSAGE: "+b.getString("switch"));
						    
							if (b.getSerializable("switch").equals("ON")) {
								autoPlay=true;
								sprecherOn=true;
								 // The listener reads autoPlay when the narration ends, not when
								 // it is installed, so switching autoplay off in between brings
								 // back the background volume instead of turning the page.
								 stimme.setOnCompletionListener(new OnCompletionListener() {
		        			        @Override
		        			        public void onCompletion(MediaPlayer mMediaPlayer) {
		        			        	                Log.i(this.toString(),"Erster Text aus");
		        			        	                Log.i(this.toString(),"AutoPlay "+autoPlay);
		        			        	                  if (autoPlay) {
		        								                  Message msg = gHandler.obtainMessage();
		        						            			  Bundle b = new Bundle();
		        												  b.putString("direction", "RIGHT2LEFT");
		        									          Log.i(this.toString(), "Es geht weiter");
		        									          msg.setData(b);
		        									          gHandler.sendMessage(msg);
		        								         } else { 
		        								        	       if(inscene && hintergrund!=null){
		        								        	    	   speakerfinished=true;
		        								        			hintergrund.setVolume(1f, 1f);
		        								        			}
		        								         }
		        			        	    }
		        			     });
								// The isPlaying check avoids calling start again on narration that
								// is already running.
								if(!stimme.isPlaying()) stimme.start();
								if(inscene && hintergrund!=null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
							} else {
								autoPlay=false;
							}
					  }
					};
					
		/**
		 * Posted once by the 800 ms timer in platziereBilder. It starts the idle animations and
		 * only then attaches the basket, background and bird tap listeners, so taps before this
		 * message arrives have no effect.
		 */
		final Handler aniStartHandler = new Handler() {
		    	public void handleMessage(Message msg) {
		    		  Animation windAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_wind);
		            		// fillAfter keeps each view at its final transform when the animation
		            		// ends instead of letting it jump back.
		            		windAni.setFillAfter(true);	
		                    szene9_wind.startAnimation(windAni); 
		            Animation lichter1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_lichter1);
		            		lichter1Ani.setFillAfter(true);	
		                    szene9_lichter1.startAnimation(lichter1Ani); 
		            Animation lichter2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_lichter2);
		            		lichter2Ani.setFillAfter(true);	
		                    szene9_lichter2.startAnimation(lichter2Ani); 
		            Animation lichter3Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_lichter3);
		            		lichter3Ani.setFillAfter(true);	
		                    szene9_lichter3.startAnimation(lichter3Ani); 
		            Animation vogelschwanzaniAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_vogelschwanz);
		            		vogelschwanzaniAni.setFillAfter(true);	
		            		szene9_vogel_schwanz.startAnimation(vogelschwanzaniAni); 
		            Animation ohrring1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_ohrring1);
		            		ohrring1Ani.setFillAfter(true);	
		                    szene9_ohrring1.startAnimation(ohrring1Ani); 
		            Animation ohrring2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_ohrring2);
		            		ohrring2Ani.setFillAfter(true);	
		                    szene9_ohrring2.startAnimation(ohrring2Ani); 
		            Animation mondAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_mond);
		            		mondAni.setFillAfter(true);	
		                    szene9_mond.startAnimation(mondAni); 
		            // A one-time tap on the basket: it plays effect 5, rotates the basket image
		            // and moves the whole container away with korbweg; firstkorb then blocks every
		            // later tap.
		            szene9_korb.setOnClickListener(new OnClickListener(){
			        public void onClick(View arg0) {
			           if (firstkorb) {
			        		  if (soundOn) mSoundManager.playSound(5);
			                  Animation korbdrehtAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_korbdreht);
			          		  	  korbdrehtAni.setFillAfter(true);	
			                      szene9_korb.startAnimation(korbdrehtAni);
			                  Animation korbAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_korbweg);
	          		  	  		  korbAni.setFillAfter(true);	
	          		  	  		  // The move runs on korbConScroll, so the layer and the turning
	          		  	  		  // image travel together while the rotation runs inside.
	          		  	  		  korbConScroll.startAnimation(korbAni);  
	          		  	  		  firstkorb=false;		
			           } 
			        }
			    	});
		            // One Timer is shared by all background taps; each counted tap schedules a
		            // task that sets drueck back on the timer's own thread.
		            final Timer drueckTimer = new Timer();
		            bg.setOnClickListener(new OnClickListener(){
					    public void onClick(View arg0) {
					       // Taps while drueck is false are dropped. For example, taps at 0 s, 1 s
					       // and 2.5 s count only the first and the third.
					       if(drueck){
					    	  drueck=false; 
					    	  drueckTimer.schedule(new TimerTask() {
					    	        public void run() {
					    	        		drueck = true;
					    	        }
					    	   	},2000);
					    	  // The first counted tap plays 7 and the next plays 8, then 7 again.
					    	  // The flag flips even when sound is off or the narration has not
					    	  // ended, so the order continues without sound.
					    	  if(first){ //FRAGE
					    		  first=false;
					    		  if (soundOn && speakerfinished) mSoundManager.playSound(7);
					    	  } else { //ANTWORT
					    		  first=true;
					    		  if (soundOn && speakerfinished) mSoundManager.playSound(8);
					    	  }
					       } 
					    }
				    });
		            // Swaps the sitting bird for a flying one: it plays effect 4, stops the tail
		            // animation, hides the sitting bird and its tail, and builds a fresh bird from
		            // the szene7 pictures at 0.5265/0.5804 of the background.
		            szene9_vogel.setOnClickListener(new OnClickListener(){
				        public void onClick(View arg0) {
				           
				                firstvogel=true;
				        		  if (soundOn) mSoundManager.playSound(4);
				                  // The tail is cleared first because an animation that is still
				                  // running would go on drawing on the view that is being hidden.
				                  szene9_vogel_schwanz.clearAnimation();
				                  szene9_vogel.setVisibility(View.INVISIBLE);
		                  		  szene9_vogel_schwanz.setVisibility(View.INVISIBLE);
				                  // Same three-level build as in platziereBilder: the container is
				                  // placed on the background with the screen offsets, and the
				                  // layer and images are placed relative to the bird picture's own
				                  // size.
				                  vogelConScroll = new ContainerView(getActivity());
				                                       	  PictureTools.placeImage(vogelConScroll,myImages.getBitmap(R.drawable.szene7_vogel),0.5265f,0.5804f,offsetB,offsetH,hgW,hgH,false, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor); // ... und in scroll-Layout verankern
				                                       	  layervogel = new RelativeLayout(getActivity());	
				                                       	  PictureTools.placeImage(layervogel,myImages.getBitmap(R.drawable.szene7_vogel),0f,0f,0,0,hgW,hgH,false,vogelConScroll,zoomFaktor);
				                  vogel2=myImages.getBitmap(R.drawable.szene7_vogel);
			                	  szene7_vogel= new ImageView(getActivity());	
			                	  PictureTools.placeImage(szene7_vogel,myImages.getBitmap(R.drawable.szene7_vogel),0f,0f,0,0,vogel2.getWidth(),vogel2.getHeight(),true,layervogel,zoomFaktor);

			                  szene7_vogel_fluegel1 = new ImageView(getActivity()); 
                 					// The wings are placed at fractions of vogel2's width and
                 					// height, so they line up with the body at any zoom.
                 					PictureTools.placeImage(szene7_vogel_fluegel1,myImages.getBitmap(R.drawable.szene7_vogel_fluegel1),0.4964f,0.1368f,0,0,vogel2.getWidth(),vogel2.getHeight(),true, layervogel,zoomFaktor);
			                  szene7_vogel_fluegel2 = new ImageView(getActivity());
			                 		PictureTools.placeImage(szene7_vogel_fluegel2,myImages.getBitmap(R.drawable.szene7_vogel_fluegel2),0.1187f,0.4f,0,0,vogel2.getWidth(),vogel2.getHeight(),true,layervogel,zoomFaktor);
			                   
			                  // The four animations combine: the flight path moves the container,
			                  // the up-and-down motion moves the layer inside it, and each wing
			                  // flaps on its own image.
			                  Animation vogelflugAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene9_vogelflug);
		        		            vogelflugAni.setFillAfter(true);		
		        		         vogelConScroll.startAnimation(vogelflugAni);  
			                  Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel1);
		        		            vogelfluegel1Ani.setFillAfter(true);		
		        		         szene7_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
		        		     Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel2);
		        		            vogelfluegel2Ani.setFillAfter(true);		
		        		         szene7_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
		         		     Animation vogelaufabAni = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene7_vogel_aufab);
		        		            vogelaufabAni.setFillAfter(true);		
		         		         layervogel.startAnimation(vogelaufabAni);
		         		       firstvogel=false;
			        
			        }
			    	});
		}
			};
					
		/**
		 * Tears the scene down when it is left. inscene goes false first so that completion
		 * listeners stop changing the background volume. Then the images are deactivated, bitmaps
		 * recycled, animations, backgrounds and image bitmaps cleared, all view fields set to
		 * null, and the sound effects stopped and cleaned up. After this the view fields are null.
		 */
		final Handler aniStopHandler = new Handler() {
	    	public void handleMessage(Message msg) {
	    		
	    		inscene=false;
	    		myImages.setActive(false);
	    		bg.clearAnimation();
	    		textalarm.clearAnimation();
	    		textalarm.clearAnimation();
				textbutton.clearAnimation();
				

				// recycle frees each bitmap's pixel memory; the field is then set to null below.
				if (hg != null) hg.recycle();
			    if (korb != null) korb.recycle();
			    if (vogel != null) vogel.recycle();
			    if (vogel2 != null) vogel2.recycle();
			    if (teilchen2 != null) teilchen2.recycle();
			    if (lichter != null) lichter.recycle();
			    if (wind != null) wind.recycle();
			    
			    if (hg != null) hg=null;
			    if (korb != null) korb=null;
			    if (vogel != null) vogel=null; 
			    if (vogel2 != null) vogel2=null;
			    if (teilchen2 != null) teilchen2=null;
			    if (lichter != null) lichter=null;
			    if (wind != null) wind=null;
			    
			    if(bg!=null) bg.clearAnimation();
			    if(windConScroll!=null) windConScroll.clearAnimation() ;
			    if(layerwind!=null) layerwind.clearAnimation() ;
			    if(szene9_wind !=null) szene9_wind.clearAnimation() ; 
			    if(lichterConScroll!=null) lichterConScroll.clearAnimation() ;
			    if(layerlichter!=null) layerlichter.clearAnimation() ;
			    if(szene9_lichter1!=null) szene9_lichter1.clearAnimation() ; 
			    if(szene9_lichter2!=null) szene9_lichter2.clearAnimation() ;
			    if(szene9_lichter3!=null) szene9_lichter3.clearAnimation() ;
			    if(teilchen2ConScroll!=null) teilchen2ConScroll.clearAnimation() ;
			    if(layerteilchen2!=null) layerteilchen2.clearAnimation() ;
			    if(szene9_teilchen2!=null) szene9_teilchen2.clearAnimation() ; 
			    if(vogel1ConScroll!=null) vogel1ConScroll.clearAnimation() ;
			    if(layervogel1!=null) layervogel1.clearAnimation() ;
			    if(szene9_vogel!=null) szene9_vogel.clearAnimation() ;
			    if(szene9_vogel_schwanz!=null) szene9_vogel_schwanz.clearAnimation() ;
			    if(szene9_teilchen!=null) szene9_teilchen.clearAnimation() ;
			    if(korbConScroll!=null) korbConScroll.clearAnimation() ;
			    if(layerkorb!=null) layerkorb.clearAnimation() ;
			    if(szene9_korb!=null) szene9_korb.clearAnimation() ;
			    if(szene9_ohrring1!=null) szene9_ohrring1.clearAnimation();
			    if(szene9_ohrring2!=null) szene9_ohrring2.clearAnimation() ;
			    if(szene9_mond!=null) szene9_mond.clearAnimation() ;
			    if(vogelConScroll!=null) vogelConScroll.clearAnimation() ;
			    if(layervogel!=null) layervogel.clearAnimation() ;
			    if(szene7_vogel!=null) szene7_vogel.clearAnimation() ;
			    if(szene7_vogel_fluegel1!=null) szene7_vogel_fluegel1.clearAnimation() ;
			    if(szene7_vogel_fluegel2!=null) szene7_vogel_fluegel2.clearAnimation() ;
			    
			    // Lets the image manager free the bitmaps it handed out through getBitmap.
			    myImages.recycleBitmaps();
			    
			    // View.setBackground only exists from API 16, so older devices take the older
			    // setBackgroundDrawable call for the same clearing.
			    if (Build.VERSION.SDK_INT < 16) {
				    if(bg!=null) bg.setBackgroundDrawable(null);
				    if(windConScroll!=null) windConScroll.setBackgroundDrawable(null) ;
				    if(layerwind!=null) layerwind.setBackgroundDrawable(null) ;
				    if(szene9_wind !=null) szene9_wind.setBackgroundDrawable(null) ; 
				    if(lichterConScroll!=null) lichterConScroll.setBackgroundDrawable(null) ;
				    if(layerlichter!=null) layerlichter.setBackgroundDrawable(null) ;
				    if(szene9_lichter1!=null) szene9_lichter1.setBackgroundDrawable(null) ; 
				    if(szene9_lichter2!=null) szene9_lichter2.setBackgroundDrawable(null) ;
				    if(szene9_lichter3!=null) szene9_lichter3.setBackgroundDrawable(null) ;
				    if(teilchen2ConScroll!=null) teilchen2ConScroll.setBackgroundDrawable(null) ;
				    if(layerteilchen2!=null) layerteilchen2.setBackgroundDrawable(null) ;
				    if(szene9_teilchen2!=null) szene9_teilchen2.setBackgroundDrawable(null) ; 
				    if(vogel1ConScroll!=null) vogel1ConScroll.setBackgroundDrawable(null) ;
				    if(layervogel1!=null) layervogel1.setBackgroundDrawable(null) ;
				    if(szene9_vogel!=null) szene9_vogel.setBackgroundDrawable(null) ;
				    if(szene9_vogel_schwanz!=null) szene9_vogel_schwanz.setBackgroundDrawable(null) ;
				    if(szene9_teilchen!=null) szene9_teilchen.setBackgroundDrawable(null) ;
				    if(korbConScroll!=null) korbConScroll.setBackgroundDrawable(null) ;
				    if(layerkorb!=null) layerkorb.setBackgroundDrawable(null) ;
				    if(szene9_korb!=null) szene9_korb.setBackgroundDrawable(null) ;
				    if(szene9_ohrring1!=null) szene9_ohrring1.setBackgroundDrawable(null);
				    if(szene9_ohrring2!=null) szene9_ohrring2.setBackgroundDrawable(null) ;
				    if(szene9_mond!=null) szene9_mond.setBackgroundDrawable(null) ;
				    if(vogelConScroll!=null) vogelConScroll.setBackgroundDrawable(null) ;
				    if(layervogel!=null) layervogel.setBackgroundDrawable(null) ;
				    if(szene7_vogel!=null) szene7_vogel.setBackgroundDrawable(null) ;
				    if(szene7_vogel_fluegel1!=null) szene7_vogel_fluegel1.setBackgroundDrawable(null) ;
				    if(szene7_vogel_fluegel2!=null) szene7_vogel_fluegel2.setBackgroundDrawable(null) ;
			    } else {
			    	 if(bg!=null) bg.setBackground(null);
					    if(windConScroll!=null) windConScroll.setBackground(null) ;
					    if(layerwind!=null) layerwind.setBackground(null) ;
					    if(szene9_wind !=null) szene9_wind.setBackground(null) ; 
					    if(lichterConScroll!=null) lichterConScroll.setBackground(null) ;
					    if(layerlichter!=null) layerlichter.setBackground(null) ;
					    if(szene9_lichter1!=null) szene9_lichter1.setBackground(null) ; 
					    if(szene9_lichter2!=null) szene9_lichter2.setBackground(null) ;
					    if(szene9_lichter3!=null) szene9_lichter3.setBackground(null) ;
					    if(teilchen2ConScroll!=null) teilchen2ConScroll.setBackground(null) ;
					    if(layerteilchen2!=null) layerteilchen2.setBackground(null) ;
					    if(szene9_teilchen2!=null) szene9_teilchen2.setBackground(null) ; 
					    if(vogel1ConScroll!=null) vogel1ConScroll.setBackground(null) ;
					    if(layervogel1!=null) layervogel1.setBackground(null) ;
					    if(szene9_vogel!=null) szene9_vogel.setBackground(null) ;
					    if(szene9_vogel_schwanz!=null) szene9_vogel_schwanz.setBackground(null) ;
					    if(szene9_teilchen!=null) szene9_teilchen.setBackground(null) ;
					    if(korbConScroll!=null) korbConScroll.setBackground(null) ;
					    if(layerkorb!=null) layerkorb.setBackground(null) ;
					    if(szene9_korb!=null) szene9_korb.setBackground(null) ;
					    if(szene9_ohrring1!=null) szene9_ohrring1.setBackground(null);
					    if(szene9_ohrring2!=null) szene9_ohrring2.setBackground(null) ;
					    if(szene9_mond!=null) szene9_mond.setBackground(null) ;
					    if(vogelConScroll!=null) vogelConScroll.setBackground(null) ;
					    if(layervogel!=null) layervogel.setBackground(null) ;
					    if(szene7_vogel!=null) szene7_vogel.setBackground(null) ;
					    if(szene7_vogel_fluegel1!=null) szene7_vogel_fluegel1.setBackground(null) ;
					    if(szene7_vogel_fluegel2!=null) szene7_vogel_fluegel2.setBackground(null) ;
			    }

			    // Detaches the bitmaps from the views that still show them; the containers and
			    // layers are left out here because they are not ImageViews.
			    if(bg!=null) bg.setImageBitmap(null);
				if(szene9_wind !=null) szene9_wind.setImageBitmap(null);
				if(szene9_lichter1!=null) szene9_lichter1.setImageBitmap(null) ; 
			    if(szene9_lichter2!=null) szene9_lichter2.setImageBitmap(null) ;
			    if(szene9_lichter3!=null) szene9_lichter3.setImageBitmap(null) ;
			    if(szene9_teilchen2!=null) szene9_teilchen2.setImageBitmap(null) ; 
			    if(szene9_vogel!=null) szene9_vogel.setImageBitmap(null) ;
			    if(szene9_vogel_schwanz!=null) szene9_vogel_schwanz.setImageBitmap(null) ;
			    if(szene9_teilchen!=null) szene9_teilchen.setImageBitmap(null) ;
			    if(szene9_korb!=null) szene9_korb.setImageBitmap(null) ;
			    if(szene9_ohrring1!=null) szene9_ohrring1.setImageBitmap(null);
			    if(szene9_ohrring2!=null) szene9_ohrring2.setImageBitmap(null) ;
			    if(szene9_mond!=null) szene9_mond.setImageBitmap(null) ;
			    if(szene7_vogel!=null) szene7_vogel.setImageBitmap(null) ;
			    if(szene7_vogel_fluegel1!=null) szene7_vogel_fluegel1.setImageBitmap(null) ;
			    if(szene7_vogel_fluegel2!=null) szene7_vogel_fluegel2.setImageBitmap(null) ;
			    
			    // Dropping the fragment's references lets the views and containers be collected
			    // together with the layout.
			    if(bg!=null) bg=null;
			    if(windConScroll!=null) windConScroll=null ;
			    if(layerwind!=null) layerwind=null ;
			    if(szene9_wind !=null) szene9_wind=null ; 
			    if(lichterConScroll!=null) lichterConScroll=null ;
			    if(layerlichter!=null) layerlichter=null ;
			    if(szene9_lichter1!=null) szene9_lichter1=null ; 
			    if(szene9_lichter2!=null) szene9_lichter2=null ;
			    if(szene9_lichter3!=null) szene9_lichter3=null ;
			    if(teilchen2ConScroll!=null) teilchen2ConScroll=null ;
			    if(layerteilchen2!=null) layerteilchen2=null ;
			    if(szene9_teilchen2!=null) szene9_teilchen2=null ; 
			    if(vogel1ConScroll!=null) vogel1ConScroll=null ;
			    if(layervogel1!=null) layervogel1=null ;
			    if(szene9_vogel!=null) szene9_vogel=null ;
			    if(szene9_vogel_schwanz!=null) szene9_vogel_schwanz=null ;
			    if(szene9_teilchen!=null) szene9_teilchen=null ;
			    if(korbConScroll!=null) korbConScroll=null ;
			    if(layerkorb!=null) layerkorb=null ;
			    if(szene9_korb!=null) szene9_korb=null ;
			    if(szene9_ohrring1!=null) szene9_ohrring1=null;
			    if(szene9_ohrring2!=null) szene9_ohrring2=null ;
			    if(szene9_mond!=null) szene9_mond=null ;
			    if(vogelConScroll!=null) vogelConScroll=null ;
			    if(layervogel!=null) layervogel=null ;
			    if(szene7_vogel!=null) szene7_vogel=null ;
			    if(szene7_vogel_fluegel1!=null) szene7_vogel_fluegel1=null ;
			    if(szene7_vogel_fluegel2!=null) szene7_vogel_fluegel2=null ;
			     
			    // Only asks the runtime to collect; the collection may come later or not at all.
			    System.gc();
	    		// Effects are stopped before cleanup so that nothing is playing when the sound
	    		// manager releases its resources.
	    		mSoundManager.stopAllSounds();
	    		mSoundManager.cleanup();
	    	  
	      }
			
	      
	      
	      };
	      
	   /**
	    * Gives outside code the teardown handler, which has no access modifier of its own.
	    */
	   public Handler getAniStopHandler() {
		   return aniStopHandler;
	   }
	   
	   /**
	    * Runs on the first swipe. It restarts the blinking text hint, closes the text drawer,
	    * restarts the narration szene9a and replaces the background track with kids1.
	    */
	   final Handler firstSwipeHandler = new Handler() {
	    	public void handleMessage(Message msg) {
	    		
	    		  Log.i(this.toString(),"FIRST SWIPE");
	    		  
	    		  // Restarts the blinking hint. Posting the start defers it to the view's message
	    		  // queue instead of running it inside this callback.
	    		  textalarm=(ImageView) scene.findViewById(R.id.textalarm);
	    		  textalarm.setBackgroundResource(R.anim.buttonbg);		
		    	  AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
		    	  textalarm.post(new AnimStarter(buttonBg));
		    	  textalarm.setVisibility(View.VISIBLE);

		    	  if (textDrawer.isOpened()) textDrawer.close();
		    	  
	    		  // The narration is rebuilt only when a player exists: the old one is stopped and
	    		  // released, then a new szene9a player gets the same completion logic as in
	    		  // onResume.
	    		  if (stimme != null) {
					if (stimme.isPlaying()) stimme.stop();
					stimme.release();
					
					stimme = MediaPlayer.create(getActivity().getBaseContext(),R.raw.szene9a);
					stimme.setOnCompletionListener(new OnCompletionListener() {
		        	        @Override
		        	        public void onCompletion(MediaPlayer mMediaPlayer) {
		        	                Log.i(this.toString(),"Erster Text aus JETZT");
		        	                Log.i(this.toString(),"AutoPlay "+autoPlay);
		        	                if (autoPlay) {
		        			                  Message msg = gHandler.obtainMessage();
		        						      Bundle b = new Bundle();
		        							  b.putString("direction", "RIGHT2LEFT");
		        							  msg.setData(b);
		        							  gHandler.sendMessage(msg);
		        						         } else { 
		        						        	 if(inscene && hintergrund!=null){
	        								        	   speakerfinished=true;
		        								      	   hintergrund.setVolume(1f, 1f);
		        								       }
		        	                    }
		        	    }
		        	});
	    			// Starts only when narration is on, and turns the background down only while
	    			// the scene is shown.
	    			if (sprecherOn) stimme.start();
	    			if(inscene && hintergrund!=null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
	    		  }
	    		  // The city traffic track is replaced with kids1 only when sound is on and a
	    		  // player exists; with sound off the old track stays. MediaPlayer.create returns
	    		  // null when it fails, hence the checks.
	    		  if (hintergrund != null && soundOn) {
						hintergrund.stop();
						hintergrund.release();
						hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.kids1);
		    			if (hintergrund != null) hintergrund.setLooping(true);
		    			if (hintergrund != null) hintergrund.start();
				  }
	      }
			
	      
	      
	      };
	      
	   /**
	    * Gives outside code the handler to post to on the first swipe.
	    */
	   public Handler getFirstSwipeHandler() {
		   return firstSwipeHandler;
	   }
			 
			/**
			 * Builds the page view and the audio players; it does not place the pictures, which
			 * happens in onStart.
			 */
			@Override
			  public View onCreateView(LayoutInflater inflater, ViewGroup container,
					  Bundle savedInstanceState) {
		
				myImages = new ImageManager(getActivity());
				
				//offsetbitmap schauen 
		    	hg = myImages.getBitmap(R.drawable.bgszene9);
		    	hgW=hg.getWidth();
		    	hgH=hg.getHeight();
		    	
		    	//ZOOMFAKTOR DER BILDER???
		    	float realWidth = w;
		  		// Scales the background to fill the width, and if it is then too short, to fill
		  		// the height instead. Example: a 2000×1000 picture on a 1280×800 screen gives a
		  		// height of 640 < 800, so the height becomes 800 and the width 1600.
		  		float realHeight = ((float)hg.getHeight()/(float)hg.getWidth())*realWidth;
		  		if (realHeight<h) {
		  			realHeight = h;
		  			realWidth = (((float)hg.getWidth())/((float)hg.getHeight()))*realHeight;
		  		}
		  		
		  		// DAS ZOOMFAKTOR!!!
		  		zoomFaktor = 100f/ hg.getWidth() *realWidth;
		  		Log.d(this.toString(),"ZOOMFAKTOR: "+zoomFaktor);
		  		
		  		// Half of the overflow on each side is cropped. The cast applies before the
		  		// division, so 1600 − 1280 = 320 gives offsetB 160, and an odd overflow such as
		  		// 161 gives 80.
		  		offsetH = (int)(realHeight-h)/2;
		  		offsetB = (int)(realWidth -w)/2;

				
				scene = inflater.inflate(R.layout.scene, container, false);
				
				Button left = (Button) scene.findViewById(R.id.pageLeft);
	
				// The page buttons only post a "direction" message to gHandler, LEFT2RIGHT here
				// and RIGHT2LEFT on the right button; the page change itself is left to that
				// handler.
				left.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View arg0) {
						
							Message msg = gHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction", "LEFT2RIGHT");
							msg.setData(b);
				            gHandler.sendMessage(msg);
					 }
				 
				});
				
				Button right = (Button) scene.findViewById(R.id.pageRight);
				
				right.setOnClickListener(new Button.OnClickListener() {
				      	public void onClick(View arg0) {
				      			    Message msg = gHandler.obtainMessage();
									Bundle b = new Bundle();
									b.putString("direction", "RIGHT2LEFT");
									msg.setData(b);
						            gHandler.sendMessage(msg);	 
				      	}
				});
						
				//Sound initialisieren
				mSoundManager = new SoundManager();
				mSoundManager.initSounds(
						getActivity().getBaseContext());
				// Registers the numbered effects before any listener can play them.
				loadSounds();

				// The listener here sets speakerfinished only when autoplay is off and does not
				// bring back the background volume; onResume replaces this player and listener
				// anyway.
				if (stimme == null) {
					stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene9a);
	           		if (stimme != null) stimme.setLooping(false);
	            	if (stimme != null) stimme.setOnCompletionListener(new OnCompletionListener() {
	        	        @Override
	        	        public void onCompletion(MediaPlayer mMediaPlayer) {
	        	                if (autoPlay) {
	        			                  Message msg = gHandler.obtainMessage();
	        						      Bundle b = new Bundle();
	        							  b.putString("direction", "RIGHT2LEFT");
	        							  Log.i(this.toString(), "Es geht weiter");
	        							  msg.setData(b);
	        							  gHandler.sendMessage(msg);
	        						         } else { 
	        						        	   speakerfinished=true;
	        						         }
	        			}
					});
				}
					
				// Created here but not started; onResume only rebuilds and starts the background
				// when the field is not null, so without this step the scene would have no
				// background track.
				if (hintergrund == null) {
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_1_citytraffic);
					if (hintergrund != null) hintergrund.setLooping(true);
				}
				
				// With narration off there is nothing to wait for, so the background tap sounds
				// are allowed at once.
				if (!sprecherOn) speakerfinished=true;
				
				textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
				final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);

				// On opening it plays effect 2, changes the handle's label and stops the blinking
				// hint. Any exception from those steps is swallowed so that it cannot break the
				// open callback. The hint is looked up through the activity here, not through
				// scene.
				textDrawer
						.setOnDrawerOpenListener(new OnDrawerOpenListener() {
							public void onDrawerOpened() {
								if (soundOn) mSoundManager.playSound(2);
								
								try {
								  drawerHandler.setText(getResources().getString(R.string.slider_close));
								  textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
								  AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
								  alarmani.stop();
								  } catch (Exception e) {
								}
							}
						});
		
				// On closing it plays effect 3 and restores the handle's original label.
				textDrawer
						.setOnDrawerCloseListener(new OnDrawerCloseListener() {
							public void onDrawerClosed() {
								if (soundOn) mSoundManager.playSound(3);
								drawerHandler.setText(getResources().getString(
										R.string.slider_text));
							}
						});
								
		  	    // Both fonts are loaded from the app's assets each time the view is created.
		  	    Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
						     	
				TextView textszene1 = (TextView) scene.findViewById(R.id.text);
				textszene1.setTypeface(tf_bc);
		  
			    Typeface tf_dr  = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
		        textbutton  = (Button) scene.findViewById(R.id.handleBtn); 
				textbutton.setTypeface(tf_dr);
				
				// Html.fromHtml turns the markup in the string resource into styled text for the
				// drawer.
				Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene9a));
				textszene1.setText(marked_upText);	
				
                // Makes the hint visible and starts its blinking background as soon as the view is
                // built.
                textalarm=(ImageView) scene.findViewById(R.id.textalarm);
       		 	textalarm.setBackgroundResource(R.anim.buttonbg);		
		    	AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
		    	textalarm.post(new AnimStarter(buttonBg));
		    	textalarm.setVisibility(View.VISIBLE);	
						
				return scene;
			}
			
			/**
			 * Places the pictures only on the first start; the native heap is logged before and
			 * after to show what placing the bitmaps costs.
			 */
			@Override
			public void onStart() {
				super.onStart();
				Log.i(this.toString(),"onSTART");
				Log.i(this.toString(),"NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
				
				if (!placed) platziereBilder();
				
				Log.i(this.toString(),"NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
				
			}
			
			/**
			 * Only switches the image manager off; players and views are kept here.
			 */
			@Override
		    public void onStop() {
		        super.onStop();
		        Log.i(this.toString(),"onSTOP");
		        myImages.setActive(false);
		    }
			
			/**
			 * Maps ids to sound files: 2 and 3 are the drawer, 4 the bird, 5 the basket, and 7 and
			 * 8 the alternating background taps.
			 */
			private void loadSounds() {
				mSoundManager.addSound(1, R.raw.turnpage);
				mSoundManager.addSound(2, R.raw.draweropen);
				mSoundManager.addSound(3, R.raw.drawerclose);
				mSoundManager.addSound(4, R.raw.szene_7_wegfliegen);
				mSoundManager.addSound(5, R.raw.szene_5_hut1);
				mSoundManager.addSound(6, R.raw.szene_9_10_12_wetterhahn);
				mSoundManager.addSound(7, R.raw.textszene9_1);
				mSoundManager.addSound(8, R.raw.textszene9_2);
			}
			
			/**
			 * Runs after each onPause, which released both players, so both are built again. The
			 * background always comes back as city traffic, even after the first swipe switched it
			 * to kids1, and the narration restarts from its beginning when narration is on.
			 */
			@Override
			public void onResume() {
				super.onResume();
				if (hintergrund != null) {
					hintergrund.release();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_1_citytraffic);
					if (hintergrund != null) hintergrund.setLooping(true);
					if (hintergrund != null && soundOn) hintergrund.start();
				}
				if (stimme != null) stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene9a);
				if (stimme != null) {
	           		stimme.setLooping(false);
	            	if (sprecherOn) stimme.start();
					if(inscene && hintergrund!=null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
		            	// Under autoplay the page turns; otherwise the background goes back to
		            	// full volume, but only while the scene is shown.
		            	if (stimme != null) stimme.setOnCompletionListener(new OnCompletionListener() {
		        	        @Override
		        	        public void onCompletion(MediaPlayer mMediaPlayer) {
		        	                Log.i(this.toString(),"Erster Text aus");
		        	                Log.i(this.toString(),"AutoPlay "+autoPlay);
		        	                if (autoPlay) {
		        			                  Message msg = gHandler.obtainMessage();
		        						      Bundle b = new Bundle();
		        							  b.putString("direction", "RIGHT2LEFT");
		        							  Log.i(this.toString(), "Es geht weiter");
		        							  msg.setData(b);
		        							  gHandler.sendMessage(msg);
		        						         } else { 
		        						        	 if(inscene && hintergrund!=null){
	        								        	   speakerfinished=true;
		        								      	   hintergrund.setVolume(1f, 1f);
		        								        }
		        	                    }
		        	    }
		        	});
				}
			}
			
			/**
			 * Releases both players but keeps the fields non-null, which is what makes onResume
			 * rebuild the background.
			 */
			@Override
			public void onPause() {
				super.onPause();
				//bricht Soundplayer ab
				if(hintergrund!=null) hintergrund.release();
				if(stimme!=null) stimme.release();
				Log.d(this.toString(),"CLEAN UP SOUND");
				mSoundManager.stopAllSounds();
			}
			
			/**
			 * Builds every picture layer once: the background, then each piece positioned with
			 * fractions of the background size, the screen offsets and zoomFaktor. placed is set
			 * first so that a later onStart does not place them again.
			 */
			private void platziereBilder(){
	    		placed = true;

			
				bg = (ImageView) scene.findViewById(R.id.szeneBg);
				bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene9));
				// The curtain handler is told as soon as the background picture is set, before the
				// remaining pieces are added.
				VorhangAufHandler.sendEmptyMessage(0);

		              lichterConScroll=new ContainerView(getActivity());
			         PictureTools.placeImage(lichterConScroll,myImages.getBitmap(R.drawable.szene9_lichter1),0.5827f,0.3232f,offsetB,offsetH,hgW,hgH,false, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);     	  
			          layerlichter = new RelativeLayout(getActivity());
		              PictureTools.placeImage(layerlichter,myImages.getBitmap(R.drawable.szene9_lichter1),0f,0f,0,0,hgW,hgH,false,lichterConScroll,zoomFaktor);
		            
			          // All three lights use the first light picture's size as their reference, so
			          // they share one frame inside layerlichter.
			          lichter = myImages.getBitmap(R.drawable.szene9_lichter1);
			          szene9_lichter1 = new ImageView(getActivity());
           		      PictureTools.placeImage(szene9_lichter1,myImages.getBitmap(R.drawable.szene9_lichter1),0f,0f,0,0,lichter.getWidth(),lichter.getHeight(),true,layerlichter,zoomFaktor);
			          szene9_lichter2 = new ImageView(getActivity());	
	        		  PictureTools.placeImage(szene9_lichter2,myImages.getBitmap(R.drawable.szene9_lichter2),0f,0f,0,0,lichter.getWidth(),lichter.getHeight(),true,layerlichter,zoomFaktor);
			          szene9_lichter3 = new ImageView(getActivity());	
	        		  PictureTools.placeImage(szene9_lichter3,myImages.getBitmap(R.drawable.szene9_lichter3),0f,0f,0,0,lichter.getWidth(),lichter.getHeight(),true,layerlichter,zoomFaktor);

			        // The particles and the moon sit directly on the background with no container
			        // or layer, because only the views themselves are animated.
			        szene9_teilchen = new ImageView(getActivity()); 
					PictureTools.placeImage(szene9_teilchen,myImages.getBitmap(R.drawable.szene9_teilchen),0.72650003f,0.7538f,offsetB,offsetH,hgW,hgH,true, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);			        
			        szene9_mond = new ImageView(getActivity()); 
			        PictureTools.placeImage(szene9_mond,myImages.getBitmap(R.drawable.szene9_mond),0f,0.22799999f,offsetB,offsetH,hgW,hgH,true, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);
			          
			     	// The wind uses the same three levels as the lights, with the wind1 picture as
			     	// its reference size.
			     	windConScroll=new ContainerView(getActivity());
			        PictureTools.placeImage(windConScroll,myImages.getBitmap(R.drawable.szene9_wind1),0.65540004f,0.26860002f,offsetB,offsetH,hgW,hgH,false, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);  
			        layerwind = new RelativeLayout(getActivity());	
				    PictureTools.placeImage(layerwind,myImages.getBitmap(R.drawable.szene9_wind1),0f,0f,0,0,hgW,hgH,false,windConScroll,zoomFaktor);
			        wind=myImages.getBitmap(R.drawable.szene9_wind1);
            	    szene9_wind = new ImageView(getActivity());	
          			PictureTools.placeImage(szene9_wind,myImages.getBitmap(R.drawable.szene9_wind1),0f,0f,0,0,wind.getWidth(),wind.getHeight(),true,layerwind,zoomFaktor);
	            
   
			        teilchen2ConScroll = new ContainerView(getActivity());
                   	PictureTools.placeImage(teilchen2ConScroll,myImages.getBitmap(R.drawable.szene9_teilchen2),0.94839996f,0.2035f,offsetB,offsetH,hgW,hgH,false, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor); // ... und in scroll-Layout verankern
                    
			        layerteilchen2 = new RelativeLayout(getActivity());	
		            PictureTools.placeImage(layerteilchen2,myImages.getBitmap(R.drawable.szene9_teilchen2),0f,0f,0,0,hgW,hgH,false,teilchen2ConScroll,zoomFaktor);

			        teilchen2=myImages.getBitmap(R.drawable.szene9_teilchen2);
                    szene9_teilchen2= new ImageView(getActivity());	
                    PictureTools.placeImage(szene9_teilchen2,myImages.getBitmap(R.drawable.szene9_teilchen2),0f,0f,0,0,teilchen2.getWidth(),teilchen2.getHeight(),true, layerteilchen2,zoomFaktor);
				
                   // The basket needs its own container because the tap moves the container while
                   // the image rotates inside it.
                   korbConScroll = new ContainerView(getActivity());
                	PictureTools.placeImage(korbConScroll,myImages.getBitmap(R.drawable.szene9_korb),0.1726f,0.5584f,offsetB,offsetH,hgW,hgH,false, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);
                    layerkorb = new RelativeLayout(getActivity());
                   	PictureTools.placeImage(layerkorb,myImages.getBitmap(R.drawable.szene9_korb),0f,0f,0,0,hgW,hgH,false,korbConScroll,zoomFaktor);
				   	korb = myImages.getBitmap(R.drawable.szene9_korb);
					szene9_korb = new ImageView(getActivity()); 
		            PictureTools.placeImage(szene9_korb,myImages.getBitmap(R.drawable.szene9_korb),0f,0f,0,0,korb.getWidth(),korb.getHeight(),true,layerkorb,zoomFaktor);

					szene9_ohrring1= new ImageView(getActivity());
					PictureTools.placeImage(szene9_ohrring1,myImages.getBitmap(R.drawable.szene9_ohrring1),0.35619998f,0.4016f,offsetB,offsetH,hgW,hgH,true, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);			       	
					szene9_ohrring2= new ImageView(getActivity());	
					PictureTools.placeImage(szene9_ohrring2,myImages.getBitmap(R.drawable.szene9_ohrring2),0.4359f,0.4099f,offsetB,offsetH,hgW,hgH,true, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);

					// The sitting bird and its tail share one layer, and the tail is placed at
					// fractions of the bird picture's size.
					vogel1ConScroll = new ContainerView(getActivity());
                	PictureTools.placeImage(vogel1ConScroll,myImages.getBitmap(R.drawable.szene9_vogel),0.56560004f,0.59419996f,offsetB,offsetH,hgW,hgH,false, (RelativeLayout)scene.findViewById(R.id.bg),zoomFaktor);
                	layervogel1 = new RelativeLayout(getActivity());
                	PictureTools.placeImage(layervogel1,myImages.getBitmap(R.drawable.szene9_vogel),0f,0f,0,0,hgW,hgH,false,vogel1ConScroll,zoomFaktor);
                	vogel=myImages.getBitmap(R.drawable.szene9_vogel);
				    szene9_vogel= new ImageView(getActivity()); 
				    PictureTools.placeImage(szene9_vogel,myImages.getBitmap(R.drawable.szene9_vogel),0f,0f,0,0,vogel.getWidth(),vogel.getHeight(),true,layervogel1,zoomFaktor);
	               	szene9_vogel_schwanz = new ImageView(getActivity());
				    PictureTools.placeImage(szene9_vogel_schwanz,myImages.getBitmap(R.drawable.szene9_vogel_schwanz),0.2181f,0.34939998f,0,0,vogel.getWidth(),vogel.getHeight(),true,layervogel1,zoomFaktor);
	                 					    
				     // The TimerTask runs on the timer's thread, so it only posts to
				     // aniStartHandler, which starts the animations on that handler's thread 800
				     // ms after placing.
				     Timer aniTimer = new Timer();
					    aniTimer.schedule(new TimerTask() {
					        public void run() {
					                aniStartHandler.sendEmptyMessage(0);
					        }
					   	}, 800);
						  
				
			}
			  }

}
