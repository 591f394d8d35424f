/*
 * Runs one interactive picture-book page as a support-library Fragment: it scales a background
 * bitmap to cover the screen, layers umbrella, flower, wall and two dragonfly images over it, and
 * plays looping background music, a narration track and short pooled effects. onCreateView works
 * out the scale and crop offsets and sets up the players and the text drawer, onStart places the
 * images once, and that placement schedules aniStartHandler, which wires up the tap reactions.
 * onResume and onPause rebuild and release the media players, while handler fields let the hosting
 * code switch narration, sound and auto play, restart the page or tear it down. Page turns and the
 * curtain signal leave as messages on the two handlers given to the constructor, and the boolean
 * fields read by every callback hold the page's state.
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

public interface Scene3Interface {
	/**
	 * Fragment for the third scene; its state lives in the boolean flags below, which are read and
	 * written from view listeners, media completion callbacks, handler messages and Timer threads
	 * alike.
	 */
	public static class Scene3 extends Fragment {
		static final String PACKAGE = "com.belrifen.kb.pipi";
		/**
		 * AutoPlay merken
		 */
		boolean drueck = true, autoPlay=false, soundOn=true, sprecherOn=true, inscene=true, placed=false, pipi=true, speakerfinished=false, firstschirm=true, libelle=true;
		// Sound:
		SoundManager mSoundManager;
		// Interne Breite
		int w;
		// Interne Höhe
		int h;
		// Hintergrundmusik, Sprecher und Geräusche
		MediaPlayer hintergrund, stimme, schmetterlinge;
		/**
		 * Supplies every bitmap of the page through getBitmap; aniStopHandler recycles its bitmaps
		 * and onStop and aniStopHandler call setActive(false) on it.
		 */
		ImageManager myImages;
		ImageView bg;
		/**
		 * Scaled background width as a percentage of the bitmap's own width; every
		 * PictureTools.placeImage call receives it.
		 */
		float zoomFaktor;
		/**
		 * Outer containers that take the move animations, such as the umbrella's flight or a
		 * dragonfly crossing the screen, while the inner layers and image views take rotation,
		 * tilt and wing animations.
		 */
		ContainerView schirmConScroll, mauer1ConScroll, mauer2ConScroll, libelle1ConScroll, libelle2ConScroll;
		Button textbutton;
		Bitmap hg, schirm, mauer1, mauer2, libelle1, libelle2;
		ImageView textalarm,   szene3_schirm, szene3_mauer1, szene3_mauer2, szene3_blume1, szene3_blume2, szene3_blume3, szene3_blume4, szene3_blume5, szene2_libelle1, szene2_libelle1_antenne1, szene2_libelle1_fluegel1, szene2_libelle1_antenne2, szene2_libelle1_fluegel2, szene2_libelle2, szene2_libelle2_antenne1, szene2_libelle2_fluegel1, szene2_libelle2_antenne2, szene2_libelle2_fluegel2; 
		RelativeLayout layerschirm, layermauer1, layermauer2, layerlibelle1, layerlibelle2;
		/**
		 * Half of the scaled background's overflow beyond the screen in height and width, so the
		 * picture is cropped evenly on both sides.
		 */
		int offsetH, offsetB;
		/**
		 * Background bitmap size in pixels, used as the reference size for every part placed
		 * directly on the background layout.
		 */
		float hgW, hgH;
		/**
		 * gHandler receives the "direction" messages that turn the page; VorhangAufHandler gets
		 * one empty message once the background image is set.
		 */
		Handler gHandler, VorhangAufHandler;
		/**
		 * Das Window-Element (temporär)
		 */
		View scene;
		/**
		 * Sliding text panel; its open and close listeners play sounds 2 and 3 and swap the handle
		 * caption.
		 */
		SlidingDrawer textDrawer;

		/**
		 * Only stores the screen size, host handlers and the initial sound, narration and auto
		 * play switches; all views, bitmaps and players are built later in onCreateView and
		 * onStart.
		 */
		public Scene3(int b, int h, Handler gHandler, Handler VorhangAufHandler, boolean autoPlay2,  boolean soundOn2, boolean sprecherOn2){
			this.w=b;
			this.h=h;
			this.autoPlay=autoPlay2;
			this.soundOn=soundOn2;
			this.sprecherOn=sprecherOn2;
			this.gHandler=gHandler;
			this.VorhangAufHandler=VorhangAufHandler;
		}

		/**
		 * Lets the hosting code reach the teardown handler, which releases this page's bitmaps,
		 * views and sounds.
		 */
		public Handler getAniStopHandler(){
			return aniStopHandler;
		}
		/**
		 * Lets the hosting code reach the handler that restarts the text hint, closes the drawer
		 * and replays the narration.
		 */
		public Handler getFirstSwipeHandler(){
			return firstSwipeHandler;
		}
		/**
		 * Scales the background to cover the screen, builds the page buttons, sound pool,
		 * narration and music players and the text drawer, and returns the inflated layout; images
		 * are not placed here but in onStart.
		 */
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
			myImages = new ImageManager(getActivity());
			hg=myImages.getBitmap(R.drawable.bgszene3);
			hgW=hg.getWidth();
			hgH=hg.getHeight();
			// Cover scaling: first fit the width, and if the picture then falls short of the
			// screen height, fit the height and let the width overflow instead.
			float realWidth=w;
			float realHeight=(float)hg.getHeight()/(float)hg.getWidth()*realWidth;
			if(realHeight<h){
				realHeight=h;
				realWidth=(float)hg.getWidth()/(float)hg.getHeight()*realHeight;
			}
			// Worked example: a 2000x1000 bitmap on a 1280x800 screen gives height 640 at full
			// width, which is below 800, so height becomes 800 and width 1600; the zoom is
			// 100/2000*1600 = 80.
			zoomFaktor = (float)100/(float)hg.getWidth()*realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: "+zoomFaktor);
			// The int cast applies to the difference before the integer division, so with the
			// example above offsetH is 0 and offsetB is (1600-1280)/2 = 160.
			offsetH = (int) (realHeight-h)/2;
			offsetB = (int) (realWidth-w)/2;
			// Inflated without attaching to the container, since the Fragment machinery adds the
			// returned view itself.
			scene = inflater.inflate(R.layout.scene, container, false);
			Button pageLeft = (Button) scene.findViewById(R.id.pageLeft);
			// Vorherige(n) Szene(n) anzeigen
			pageLeft.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					// Both page buttons only post a Bundle with the key "direction" to gHandler;
					// LEFT2RIGHT here and RIGHT2LEFT on the other button select the turn
					// direction.
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "LEFT2RIGHT");
					// Info versenden
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
			});
			Button pageRight = (Button) scene.findViewById(R.id.pageRight);
			// Nächste(n) Szene(n) anzeigen
			pageRight.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Message msg = gHandler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("direction", "RIGHT2LEFT");
					// Info versenden
					msg.setData(b);
					gHandler.sendMessage(msg);
				}
			});
			// Sound:
			mSoundManager = new SoundManager(); 
			// The sound pool must be initialised with a context before loadSounds registers the
			// effect ids in it.
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();
			// A player is created only when the field is still empty; a later view creation on the
			// same instance keeps the existing reference, and onResume replaces it anyway.
			if(stimme==null){
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene3a);
				if(stimme!=null){
					stimme.setLooping(false);
					stimme.setOnCompletionListener(new OnCompletionListener(){
						public void onCompletion(MediaPlayer mp) {
							// autoPlay is read when the narration ends, not when the listener is
							// set, so switching auto play during playback decides whether the page
							// turns.
							if(autoPlay){
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								// Info versenden
								Log.i(this.toString(), "Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}
						}
					});
				}
			}
			if(hintergrund==null){
				// The music loops until paused or released; it is not started here, onResume
				// starts it when sound is on.
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.fahradfahren);
				if(hintergrund!=null) hintergrund.setLooping(true);
			}
			// With the speaker off nothing would ever set speakerfinished, so it is set now to let
			// background taps play the text clips straight away.
			if(!sprecherOn) speakerfinished=true;
			// Textanzeige erzeugen
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
			// Opening the text stops the blinking hint animation on textalarm; the lookup goes
			// through the activity's view tree, and any exception there is swallowed so the drawer
			// still opens.
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener(){
				public void onDrawerOpened() {
					if(soundOn) mSoundManager.playSound(2);
					try{
						drawerHandler.setText(getResources().getString(R.string.slider_close));
						textalarm = (ImageView) getActivity().findViewById(R.id.textalarm);
						AnimationDrawable alarmani = (AnimationDrawable) textalarm.getBackground();
						alarmani.stop();
					}catch(Exception e){}
				}
			});
			// Closing plays sound 3 and restores the handle caption, without restarting the hint
			// animation.
			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener(){
				public void onDrawerClosed() {
					if(soundOn) mSoundManager.playSound(3);
					drawerHandler.setText(getResources().getString(R.string.slider_text));
				}
			});
			// Text setzen
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
			// Body text uses the serif asset font and the drawer handle the bold slab font; both
			// are loaded from the assets folder on each view creation.
			TextView textszene1 = (TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
			textbutton = (Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);
			// The scene text resource holds HTML markup, so it is converted to a Spanned before
			// display.
			Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene3a));
			textszene1.setText(marked_upText);
			// Text Button animieren
			textalarm = (ImageView) scene.findViewById(R.id.textalarm);
			// The hint image gets an animation-list background, which is why its background can be
			// cast to AnimationDrawable below.
			textalarm.setBackgroundResource(R.anim.buttonbg);
			AnimationDrawable buttonbg = (AnimationDrawable) textalarm.getBackground();
			// The drawable is handed to AnimStarter through post, so that code runs from the
			// view's message queue after this method has returned the layout.
			textalarm.post(new AnimStarter(buttonbg));
			textalarm.setVisibility(View.VISIBLE);
			return scene;
		}

		/**
		 * Places the images on the first start only; the placed flag stops a second placement when
		 * the fragment is started again.
		 */
		public void onStart(){
			super.onStart();
			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
			// Bilder platzieren
			if(!placed) this.platziereBilder();
			Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
		}

		/**
		 * Clearing inscene stops the delayed crash sound and the dragonfly cleanup from acting
		 * after the page has left the screen.
		 */
		public void onStop(){
			super.onStop();
			Log.i(this.toString(), "onSTOP");
			myImages.setActive(false);
			inscene=false;
		}
		/**
		 * Ids used by the page: 1 page turn, 2 and 3 drawer open and close, 4 umbrella whoosh, 5
		 * flower pickup, 6 crash, 7 and 8 the two text clips that alternate on background taps.
		 */
		private void loadSounds() {
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			// Szene 3
            mSoundManager.addSound(4, R.raw.szene_3_whoosh);
            mSoundManager.addSound(5, R.raw.szene_3_pickup);
            mSoundManager.addSound(6, R.raw.szene_3_crash);
            mSoundManager.addSound(7, R.raw.textszene3_1);
            mSoundManager.addSound(8, R.raw.textszene3_2);
		}

		/**
		 * Aktionen beim Starten dieses Fragments;
		 */
		public void onResume(){
			// Rebuilds the players that onPause released: the music always when a player existed,
			// the narration started only when the speaker is on, and otherwise only prepared for
			// later.
			super.onResume();
			inscene=true;
			// The old music player is released first and a new one created, since a released
			// MediaPlayer cannot be restarted; it starts playing only when sound is on.
			if(hintergrund!=null){
				hintergrund.release();
				hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.fahradfahren);
				if(hintergrund!=null) hintergrund.setLooping(true);
				if(hintergrund!=null && soundOn) hintergrund.start();
			}
			// A fresh narration player starts from the beginning each time the page resumes with
			// the speaker on.
			if(sprecherOn){
				if(stimme!=null) stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene3a);
				if(stimme!=null) stimme.setLooping(false);
				if(stimme!=null) stimme.start();
				// Music is ducked to 10 percent while the narration speaks; the completion
				// listener below restores full volume.
				if(inscene && hintergrund!=null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
				if(stimme!=null) this.stimme.setOnCompletionListener(new OnCompletionListener(){
					public void onCompletion(MediaPlayer mp) {
						Log.i(this.toString(), "Erster Text aus");
						Log.i(this.toString(), "AutoPlay "+autoPlay);
						// With auto play on, the end of the narration turns the page to the right
						// instead of restoring the music.
						if(autoPlay){
							Message msg = gHandler.obtainMessage();
							Bundle b = new Bundle();
							b.putString("direction", "RIGHT2LEFT");
							// Info versenden
							Log.i(this.toString(), "Es geht weiter");
							msg.setData(b);
							gHandler.sendMessage(msg);
						}else{
							// speakerfinished is set only while the page is still shown, and it is
							// what lets background taps play the text clips.
							if(inscene && hintergrund!=null){
								speakerfinished=true;
								hintergrund.setVolume(1f, 1f);
							}			
						}
					}
				});
			}else if(stimme!=null){
				// Without the speaker the player is only prepared, so it can be started later.
				stimme.release();
				stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene3a);
				if(stimme!=null) stimme.setLooping(false);
			}
		}

		public void onPause(){
			super.onPause();
			// The players are released but the fields keep the old objects; onResume replaces them
			// before use. Only the flight sound, which nothing re-creates, is dropped.
			if(hintergrund!=null) hintergrund.release();
			if(stimme!=null) stimme.release();
			if(schmetterlinge!=null) schmetterlinge.release();
			schmetterlinge=null;
			// From here on the delayed crash sound, the dragonfly cleanup and the volume restore
			// in the completion listeners do nothing until onResume sets inscene again.
			inscene=false;
			Log.d(this.toString(), "CLEAN UP SOUND");
			// Stops any effects from the pool still playing, in addition to releasing the three
			// players above.
			mSoundManager.stopAllSounds();
		}
		/**
		 * Handler zum Starten und Anhalten des Sprechers;
		 * bereitgestellt für Gesture-Handler
		 */
		public final Handler sprecherHandler = new Handler(){
			// Expects a Bundle with a "switch" entry; "ON" turns the narration on, and any other
			// value turns it off.
			public void handleMessage (Message inputMessage){
				Bundle b = inputMessage.getData();
				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));
				if(b.getSerializable("switch").equals("ON")){
					sprecherOn=true;
					// start resumes a narration paused by the OFF branch from the same position,
					// or replays a finished one from the start.
					stimme.start();
					if(inscene && hintergrund!=null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
					// This listener replaces the earlier one; with auto play on the narration end
					// still turns the page, otherwise it restores the music volume.
					if(stimme!=null) stimme.setOnCompletionListener(new OnCompletionListener(){
						public void onCompletion(MediaPlayer mp) {
							if(autoPlay){
								// Passes gHandler the same direction key and value that the other
								// listeners put into a Bundle themselves.
								SceneActivity.send(gHandler, "direction", "RIGHT2LEFT");
								return;
							}
							speakerfinished=true;
							// Full music volume returns only while the page is shown, so a
							// narration ending after leaving the page changes nothing.
							if(inscene && hintergrund!=null) hintergrund.setVolume(1f, 1f);
						}
					});
				}else{
					sprecherOn=false;
					// Pausing keeps the player ready, so switching on again resumes the narration.
					if(stimme.isPlaying()) stimme.pause();
				}
			}
		};
		/**
		 * Handler zum An- und Ausschalten des Geräuschs
		 */
		public final Handler tonHandler = new Handler(){
			// Switches the music and effects; "ON" restarts the looping music, any other value
			// silences the pool and pauses the music so ON can resume it.
			public void handleMessage (Message inputMessage){
				Bundle b = inputMessage.getData();
				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));
				if(b.getSerializable("switch").equals("ON")){
					if(hintergrund!=null) hintergrund.start();
					soundOn=true;
				}else{
					// soundOn is cleared first, so every later tap, delayed crash and flight sound
					// checks it and stays silent.
					soundOn=false;
					mSoundManager.stopAllSounds();		
					if(hintergrund!=null && hintergrund.isPlaying()) hintergrund.pause();
				}
			}
		};
		/**
		 * Handler zum Spielen der Seite;
		 * bereitgestellt für Gesture-Handler
		 */
		public final Handler autoPlayHandler = new Handler(){
			// "ON" enables auto play and with it the speaker, so the narration plays and its end
			// turns the page; any other value only clears the flag.
			public void handleMessage (Message inputMessage){
				Bundle b = inputMessage.getData();
				Log.i(this.toString(), "MESSAGE: "+b.getString("switch"));
				if(b.getSerializable("switch").equals("ON")){
					autoPlay=true;
					sprecherOn=true;
					// Replaces any earlier completion listener on the current narration player, so
					// the page turn is tied to this recording.
					stimme.setOnCompletionListener(new OnCompletionListener(){
						public void onCompletion(MediaPlayer mp) {
							Log.i(this.toString(), "Erster Text aus");
							Log.i(this.toString(), "AutoPlay "+autoPlay);
							if(autoPlay){
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								// Info versenden
								Log.i(this.toString(), "Es geht weiter");
								msg.setData(b);
								gHandler.sendMessage(msg);
							}else{
								if(inscene && hintergrund!=null){
									speakerfinished=true;
									hintergrund.setVolume(1f, 1f);
								}			
							}
						}
					});
					// A narration already playing is not restarted, it just gains the new
					// listener; music is ducked either way while the page is shown.
					if(!stimme.isPlaying()) stimme.start();
					if(inscene && hintergrund!=null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
				}else{
					// A running narration keeps playing; when it ends, the listener sees autoPlay
					// false and restores the music volume instead of turning the page.
					autoPlay=false;
				}
			}
		};		

		/**
		 * Handler aktiviert die Animation nach kurzer Zeitverzögerung
		 *  
		 * */
		final Handler aniStartHandler = new Handler(){
			// Runs 800 ms after image placement, posted from a Timer thread; it starts the
			// hovering umbrella animation and installs every tap reaction on the placed views.
			public void handleMessage (Message inputMessage){
				// aniStopHandler sets the umbrella view to null, so a start message that arrives
				// after teardown returns here without touching the released views.
				if(szene3_schirm==null) return;
	 			// fillAfter keeps each view at the animation's end state instead of jumping back
	 			// when it finishes.
	 			Animation schirm = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene3_schirm);
				schirm.setFillAfter(true);
				szene3_schirm.startAnimation(schirm);
				// schwebt im Raum
				szene3_schirm.setOnClickListener(new OnClickListener(){

					// Only the first tap reacts: the flag is cleared at once, so later taps on the
					// umbrella do nothing.
					public void onClick(View arg0) {
						if(firstschirm){
							// Ersten Klick entschärfen
							firstschirm=false;
							Animation schirmweg = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene3_schirmweg);
							schirmweg.setFillAfter(true);
							// The hover is cleared on the image while the flight animation runs on
							// the outer container, so the two transformations do not stack.
							szene3_schirm.clearAnimation();
							schirmConScroll.startAnimation(schirmweg);
							if(soundOn) mSoundManager.playSound(4);
						}
					}
					
				});
 			    Timer blume1Timer =new Timer();
 			    Timer blume2Timer =new Timer();
 			    // Each flower tap removes that flower's bitmap and plays the pickup sound; the
 			    // listener stays, so tapping the empty spot again still plays sound 5 when sound
 			    // is on.
 			    szene3_blume1.setOnClickListener(new OnClickListener(){

					public void onClick(View arg0) {
						szene3_blume1.setImageBitmap(null);		              	
						if(soundOn) mSoundManager.playSound(5);
					}

				});
 			   szene3_blume2.setOnClickListener(new OnClickListener(){

					public void onClick(View arg0) {
						szene3_blume2.setImageBitmap(null);		              	
						if(soundOn) mSoundManager.playSound(5);
					}
					
				});
 			    szene3_blume3.setOnClickListener(new OnClickListener(){

					public void onClick(View arg0) {
						szene3_blume3.setImageBitmap(null);		              	
						if(soundOn) mSoundManager.playSound(5);
					}
					
				});
 			   szene3_blume4.setOnClickListener(new OnClickListener(){

					public void onClick(View arg0) {
						szene3_blume4.setImageBitmap(null);		              	
						if(soundOn) mSoundManager.playSound(5);
					}
					
				});
 			    szene3_blume5.setOnClickListener(new OnClickListener(){

					public void onClick(View arg0) {
						szene3_blume5.setImageBitmap(null);		              	
						if(soundOn) mSoundManager.playSound(5);
					}
					
				});			   
				// One timer serves all background taps; it is created once per start message, not
				// per tap.
				final Timer drueckTimer = new Timer();
				bg.setOnClickListener(new OnClickListener(){
					public void onClick(View v){
						// Every tap schedules drueck back to true after 2600 ms, so taps closer
						// together than that are ignored by the clip toggle below.
						drueckTimer.schedule(new TimerTask(){
							@Override
							public void run() {
								drueck=true;
							}						
						}, 2600);
						// The clips alternate: first accepted tap plays 7 and clears pipi, the
						// next accepted tap at least 2.6 s later plays 8 and sets pipi again. A
						// clip is heard only when sound is on and the narration has finished.
						if(pipi && drueck){
							drueck=false;
							pipi=false;
							if(soundOn && speakerfinished) mSoundManager.playSound(7);
						}else if(drueck){
							drueck=false;
							pipi=true;
							if(soundOn && speakerfinished) mSoundManager.playSound(8);
						}
					    // The dragonfly flight happens only on the first background tap; the flag
					    // is cleared before anything else so a repeat tap during the flight cannot
					    // start it twice.
					    if(libelle){                // Fliegen
					    	libelle=false;
					    	if(soundOn){
					    		// The looping flight sound is created only when sound is on, so
					    		// with sound off the field may stay null and the later release
					    		// calls skip it.
					    		schmetterlinge = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene_2_schmetterling);
					    		if(schmetterlinge!=null) schmetterlinge.setLooping(true);
					    		if(schmetterlinge!=null) schmetterlinge.start();
					    	}
							  // Each dragonfly animates its wings, antennae and body on the inner
							  // views, a tilt on its layer and a sideways move on its outer
							  // container; dragonfly 2 moves right and dragonfly 1 moves left.
							  Animation libelle2fluegel1ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle2_fluegel2);
							  libelle2fluegel1ani.setFillAfter(true);
							  szene2_libelle2_fluegel1.startAnimation(libelle2fluegel1ani);
							  Animation libelle2fluegel2ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle2_fluegel1);
							  libelle2fluegel2ani.setFillAfter(true);
							  szene2_libelle2_fluegel2.startAnimation(libelle2fluegel2ani);
							  Animation libelle2antenne1ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle2_antenne1);
							  libelle2antenne1ani.setFillAfter(true);
							  szene2_libelle2_antenne1.startAnimation(libelle2antenne1ani);
							  Animation libelle2antenne2ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle2_antenne2);
							  libelle2antenne2ani.setFillAfter(true);
							  szene2_libelle2_antenne2.startAnimation(libelle2antenne2ani);
							  Animation libelle2koerperani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle2_koerper);
							  libelle2koerperani.setFillAfter(true);
							  szene2_libelle2.startAnimation(libelle2koerperani);
							  Animation libelle2neigungani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle2_neigung); 
							  libelle2neigungani.setFillAfter(true);
							  layerlibelle2.startAnimation(libelle2neigungani);
							  Animation libelle2rechtsani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene3_libelle2_rechts);
							  libelle2rechtsani.setFillAfter(true);
							  libelle2ConScroll.startAnimation(libelle2rechtsani);
							  // Libelle 1
							  Animation libelle1fluegel1ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle1_fluegel1);
							  libelle1fluegel1ani.setFillAfter(true);
							  szene2_libelle1_fluegel1.startAnimation(libelle1fluegel1ani);
							  Animation libelle1fluegel2ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle1_fluegel2);
							  libelle1fluegel2ani.setFillAfter(true);
							  szene2_libelle1_fluegel2.startAnimation(libelle1fluegel2ani);
							  Animation libelle1antenne1ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle1_antenne1);
							  libelle1antenne1ani.setFillAfter(true);
							  szene2_libelle1_antenne1.startAnimation(libelle1antenne1ani);
							  Animation libelle1antenne2ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle1_antenne2);
							  libelle1antenne2ani.setFillAfter(true);
							  szene2_libelle1_antenne2.startAnimation(libelle1antenne2ani);
							  Animation libelle1koerperani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle1_koerper);
							  libelle1koerperani.setFillAfter(true);
							  szene2_libelle1.startAnimation(libelle1koerperani);
							  Animation libelle1neigungani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_libelle1_neigung); 
							  libelle1neigungani.setFillAfter(true);
							  layerlibelle1.startAnimation(libelle1neigungani);
							  Animation libelle1linksani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene3_libelle1_links);
							  libelle1linksani.setFillAfter(true);
							  libelle1ConScroll.startAnimation(libelle1linksani);
							  // Clearing each layer's animation and then starting the rotation
							  // leaves the rotation as the animation those layers run.
							  Animation libellerotateani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_rotate); 
							  libellerotateani.setFillAfter(true);
							  layerlibelle1.clearAnimation();
							  layerlibelle1.startAnimation(libellerotateani);
							  Animation libellerotate2ani = AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.szene2_rotate); 
							  libellerotate2ani.setFillAfter(true);
							  layerlibelle2.clearAnimation();
							  layerlibelle2.startAnimation(libellerotate2ani);
							  
							  // The crash sound comes 3000 ms after the flight begins, from a
							  // Timer thread, and only if sound is still on and the page still
							  // shown at that moment.
							  Timer aniTimer =new Timer();
							  aniTimer.schedule(new TimerTask(){
					        	public void run() {
									if(soundOn && inscene) mSoundManager.playSound(6);						              
								}			        	
							  }, 3000);
							  
							  // The end of dragonfly 1's leftward move is the signal for both
							  // dragonflies; it stops the flight sound and removes every dragonfly
							  // part.
							  libelle1linksani.setAnimationListener(new AnimationListener(){

									public void onAnimationStart(Animation animation) {}
									public void onAnimationRepeat(Animation animation) {}
									public void onAnimationEnd(Animation animation) {
										
										// Runs only while the page is shown; after onPause or
										// teardown the flight sound has already been released
										// there.
										if(inscene){
											if(schmetterlinge!=null && inscene){
												schmetterlinge.release();
											}
											libelle1ConScroll.clearAnimation();
											layerlibelle1.clearAnimation();
											szene2_libelle1.clearAnimation();
											szene2_libelle1_fluegel1.clearAnimation();
											szene2_libelle1_fluegel2.clearAnimation();
											szene2_libelle1_antenne1.clearAnimation();
											szene2_libelle1_antenne2.clearAnimation();
											libelle2ConScroll.clearAnimation();
											layerlibelle2.clearAnimation();
											szene2_libelle2.clearAnimation();
											szene2_libelle2_fluegel1.clearAnimation();
											szene2_libelle2_fluegel2.clearAnimation();
											szene2_libelle2_antenne1.clearAnimation();
											szene2_libelle2_antenne2.clearAnimation();
											// Clearing the animations first and then the bitmaps
											// makes the dragonflies disappear instead of staying
											// at the fillAfter end position.
											szene2_libelle1.setImageBitmap(null);
											szene2_libelle1_fluegel1.setImageBitmap(null);
											szene2_libelle1_fluegel2.setImageBitmap(null);
											szene2_libelle1_antenne1.setImageBitmap(null);
											szene2_libelle1_antenne2.setImageBitmap(null);
											szene2_libelle2.setImageBitmap(null);
											szene2_libelle2_fluegel1.setImageBitmap(null);
											szene2_libelle2_fluegel2.setImageBitmap(null);
											szene2_libelle2_antenne1.setImageBitmap(null);
											szene2_libelle2_antenne2.setImageBitmap(null);
										}
									}

								});
					    }


					}
				});
		
			}
		};
		/**
		 * Handler stoppt die Animationen
		 */
		final Handler aniStopHandler = new Handler(){
			// Tears the page down in order: stop the scene and the flight sound, recycle the field
			// bitmaps, clear every animation, recycle the manager's bitmaps, drop backgrounds and
			// images, null the view fields, then clean up the sound pool.
			public void handleMessage (Message inputMessage){
				// Clearing inscene first makes pending timer and animation callbacks skip their
				// sound and cleanup work.
				inscene=false;
				myImages.setActive(false);
				if(schmetterlinge!=null) schmetterlinge.release();
				// Bitmaps löschen
				if(hg!=null) hg.recycle();
				if(schirm!=null) schirm.recycle();
				if(mauer1!=null) mauer1.recycle();
				if(mauer2!=null) mauer2.recycle();
				if(libelle1!=null) libelle1.recycle();
				if(libelle2!=null) libelle2.recycle();

				if(hg!=null) hg=null;
				if(schirm!=null) schirm=null;
				if(mauer1!=null) mauer1=null;
				if(mauer2!=null) mauer2=null;
				if(libelle1!=null) libelle1=null;
				if(libelle2!=null) libelle2=null;

				// Animationen löschen
				if(bg!=null) bg.clearAnimation();
				if(schirmConScroll!=null) schirmConScroll.clearAnimation();
				if(layerschirm!=null) layerschirm.clearAnimation();
				if(szene3_schirm!=null) szene3_schirm.clearAnimation();
				if(mauer1ConScroll!=null) mauer1ConScroll.clearAnimation();
				if(layermauer1!=null) layermauer1.clearAnimation();
				if(szene3_mauer1!=null) szene3_mauer1.clearAnimation();
				if(mauer2ConScroll!=null) mauer2ConScroll.clearAnimation();
				if(layermauer2!=null) layermauer2.clearAnimation();
				if(szene3_mauer2!=null) szene3_mauer2.clearAnimation();
				if(szene3_blume1!=null) szene3_blume1.clearAnimation();
				if(szene3_blume2!=null) szene3_blume2.clearAnimation();
				if(szene3_blume3!=null) szene3_blume3.clearAnimation();
				if(szene3_blume4!=null) szene3_blume4.clearAnimation();
				if(szene3_blume5!=null) szene3_blume5.clearAnimation();
				if(libelle1ConScroll!=null) libelle1ConScroll.clearAnimation();
				if(layerlibelle1!=null) layerlibelle1.clearAnimation();
				if(szene2_libelle1!=null) szene2_libelle1.clearAnimation();
				if(szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.clearAnimation();
				if(szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.clearAnimation();
				if(szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.clearAnimation();
				if(szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.clearAnimation();
				if(libelle2ConScroll!=null) libelle2ConScroll.clearAnimation();
				if(layerlibelle2!=null) layerlibelle2.clearAnimation();
				if(szene2_libelle2!=null) szene2_libelle2.clearAnimation();
				if(szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.clearAnimation();
				if(szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.clearAnimation();
				if(szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.clearAnimation();
				if(szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.clearAnimation();
				// Recycles the bitmaps handed out by the image manager; the views still point at
				// them until their backgrounds and images are cleared below.
				myImages.recycleBitmaps();
				// Drawables löschen
				if(Build.VERSION.SDK_INT<16){
					if(bg!=null) bg.setBackgroundDrawable(null);
					if(schirmConScroll!=null) schirmConScroll.setBackgroundDrawable(null);
					if(layerschirm!=null) layerschirm.setBackgroundDrawable(null);
					if(szene3_schirm!=null) szene3_schirm.setBackgroundDrawable(null);
					if(mauer1ConScroll!=null) mauer1ConScroll.setBackgroundDrawable(null);
					if(layermauer1!=null) layermauer1.setBackgroundDrawable(null);
					if(szene3_mauer1!=null) szene3_mauer1.setBackgroundDrawable(null);
					if(mauer2ConScroll!=null) mauer2ConScroll.setBackgroundDrawable(null);
					if(layermauer2!=null) layermauer2.setBackgroundDrawable(null);
					if(szene3_mauer2!=null) szene3_mauer2.setBackgroundDrawable(null);
					if(szene3_blume1!=null) szene3_blume1.setBackgroundDrawable(null);
					if(szene3_blume2!=null) szene3_blume2.setBackgroundDrawable(null);
					if(szene3_blume3!=null) szene3_blume3.setBackgroundDrawable(null);					
					if(szene3_blume4!=null) szene3_blume4.setBackgroundDrawable(null);
					if(szene3_blume5!=null) szene3_blume5.setBackgroundDrawable(null);
					if(libelle1ConScroll!=null) libelle1ConScroll.setBackgroundDrawable(null);
					if(layerlibelle1!=null) layerlibelle1.setBackgroundDrawable(null);
					if(szene2_libelle1!=null) szene2_libelle1.setBackgroundDrawable(null);
					if(szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.setBackgroundDrawable(null);
					if(szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.setBackgroundDrawable(null);
					if(szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.setBackgroundDrawable(null);
					if(szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.setBackgroundDrawable(null);
					if(libelle2ConScroll!=null) libelle2ConScroll.setBackgroundDrawable(null);
					if(layerlibelle2!=null) layerlibelle2.setBackgroundDrawable(null);
					if(szene2_libelle2!=null) szene2_libelle2.setBackgroundDrawable(null);
					if(szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.setBackgroundDrawable(null);
					if(szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.setBackgroundDrawable(null);
					if(szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.setBackgroundDrawable(null);
					if(szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.setBackgroundDrawable(null);
				}else{
					if(bg!=null) bg.setBackground(null);
					if(schirmConScroll!=null) schirmConScroll.setBackground(null);
					if(layerschirm!=null) layerschirm.setBackground(null);
					if(szene3_schirm!=null) szene3_schirm.setBackground(null);
					if(mauer1ConScroll!=null) mauer1ConScroll.setBackground(null);
					if(layermauer1!=null) layermauer1.setBackground(null);
					if(szene3_mauer1!=null) szene3_mauer1.setBackground(null);
					if(mauer2ConScroll!=null) mauer2ConScroll.setBackground(null);
					if(layermauer2!=null) layermauer2.setBackground(null);
					if(szene3_mauer2!=null) szene3_mauer2.setBackground(null);
					if(szene3_blume1!=null) szene3_blume1.setBackground(null);
					if(szene3_blume2!=null) szene3_blume2.setBackground(null);
					if(szene3_blume3!=null) szene3_blume3.setBackground(null);					
					if(szene3_blume4!=null) szene3_blume4.setBackground(null);
					if(szene3_blume5!=null) szene3_blume5.setBackground(null);
					if(libelle1ConScroll!=null) libelle1ConScroll.setBackground(null);
					if(layerlibelle1!=null) layerlibelle1.setBackground(null);
					if(szene2_libelle1!=null) szene2_libelle1.setBackground(null);
					if(szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.setBackground(null);
					if(szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.setBackground(null);
					if(szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.setBackground(null);
					if(szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.setBackground(null);
					if(libelle2ConScroll!=null) libelle2ConScroll.setBackground(null);
					if(layerlibelle2!=null) layerlibelle2.setBackground(null);
					if(szene2_libelle2!=null) szene2_libelle2.setBackground(null);
					if(szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.setBackground(null);
					if(szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.setBackground(null);
					if(szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.setBackground(null);
					if(szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.setBackground(null);
				}
				// Removing the image bitmaps from the views drops their references to the recycled
				// bitmaps.
				if(bg!=null) bg.setImageBitmap(null);
				if(szene3_schirm!=null) szene3_schirm.setImageBitmap(null);
				if(szene3_mauer1!=null) szene3_mauer1.setImageBitmap(null);
				if(szene3_mauer2!=null) szene3_mauer2.setImageBitmap(null);
				if(szene3_blume1!=null) szene3_blume1.setImageBitmap(null);
				if(szene3_blume2!=null) szene3_blume2.setImageBitmap(null);
				if(szene3_blume3!=null) szene3_blume3.setImageBitmap(null);					
				if(szene3_blume4!=null) szene3_blume4.setImageBitmap(null);
				if(szene3_blume5!=null) szene3_blume5.setImageBitmap(null);
				if(szene2_libelle1!=null) szene2_libelle1.setImageBitmap(null);
				if(szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1.setImageBitmap(null);
				if(szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2.setImageBitmap(null);
				if(szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1.setImageBitmap(null);
				if(szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2.setImageBitmap(null);
				if(szene2_libelle2!=null) szene2_libelle2.setImageBitmap(null);
				if(szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1.setImageBitmap(null);
				if(szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2.setImageBitmap(null);
				if(szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1.setImageBitmap(null);
				if(szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2.setImageBitmap(null);
				// Alle anderen löschen
				if(bg!=null) bg=null;
				// With the view fields null, a late start message stops at the umbrella check in
				// aniStartHandler.
				if(schirmConScroll!=null) schirmConScroll=null;
				if(layerschirm!=null) layerschirm=null;
				if(szene3_schirm!=null) szene3_schirm=null;
				if(mauer1ConScroll!=null) mauer1ConScroll=null;
				if(layermauer1!=null) layermauer1=null;
				if(szene3_mauer1!=null) szene3_mauer1=null;
				if(mauer2ConScroll!=null) mauer2ConScroll=null;
				if(layermauer2!=null) layermauer2=null;
				if(szene3_mauer2!=null) szene3_mauer2=null;
				if(szene3_blume1!=null) szene3_blume1=null;
				if(szene3_blume2!=null) szene3_blume2=null;
				if(szene3_blume3!=null) szene3_blume3=null;					
				if(szene3_blume4!=null) szene3_blume4=null;
				if(szene3_blume5!=null) szene3_blume5=null;
				if(libelle1ConScroll!=null) libelle1ConScroll=null;
				if(layerlibelle1!=null) layerlibelle1=null;
				if(szene2_libelle1!=null) szene2_libelle1=null;
				if(szene2_libelle1_fluegel1!=null) szene2_libelle1_fluegel1=null;
				if(szene2_libelle1_fluegel2!=null) szene2_libelle1_fluegel2=null;
				if(szene2_libelle1_antenne1!=null) szene2_libelle1_antenne1=null;
				if(szene2_libelle1_antenne2!=null) szene2_libelle1_antenne2=null;
				if(libelle2ConScroll!=null) libelle2ConScroll=null;
				if(layerlibelle2!=null) layerlibelle2=null;
				if(szene2_libelle2!=null) szene2_libelle2=null;
				if(szene2_libelle2_fluegel1!=null) szene2_libelle2_fluegel1=null;
				if(szene2_libelle2_fluegel2!=null) szene2_libelle2_fluegel2=null;
				if(szene2_libelle2_antenne1!=null) szene2_libelle2_antenne1=null;
				if(szene2_libelle2_antenne2!=null) szene2_libelle2_antenne2=null;
				// Asks the runtime for a collection after dropping the references; the call is
				// only a hint and may do nothing.
				System.gc();
				// Sounds löschen
				mSoundManager.stopAllSounds();
				// The pool is stopped before cleanup, so no effect is still playing when it is
				// cleaned up.
				mSoundManager.cleanup();
			}
		};
		/**
		 * Shows the text alarm again, closes the text and restarts the speaker's szene3a
		 * narration.
		 */
		final Handler firstSwipeHandler = new Handler(){
			// Restarts the page's intro: the blinking text hint comes back, an open drawer closes,
			// the narration plays again from the start and, with sound on, the music restarts.
			public void handleMessage (Message inputMessage){
				Log.i(this.toString(), "FIRST SWIPE");
				// Text Button animieren
				textalarm = (ImageView) scene.findViewById(R.id.textalarm);
				textalarm.setBackgroundResource(R.anim.buttonbg);
				AnimationDrawable buttonbg = (AnimationDrawable) textalarm.getBackground();
				textalarm.post(new AnimStarter(buttonbg));
				textalarm.setVisibility(View.VISIBLE);
				// Text ausschalten
				if(textDrawer.isOpened()) textDrawer.close();
				// Sprecher neu starten
				if(stimme!=null){
					// A new narration player replaces the old one, with the same listener logic as
					// in onResume: page turn with auto play, otherwise full music volume once the
					// page is shown.
					if(stimme.isPlaying()) stimme.stop();
					stimme.release(); // aufräumen
					stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene3a);
					stimme.setOnCompletionListener(new OnCompletionListener(){
						public void onCompletion(MediaPlayer mp) {
							Log.i(this.toString(), "Erster Text aus JETZT");
							Log.i(this.toString(), "AutoPlay "+autoPlay);
							if(autoPlay){
								Message msg = gHandler.obtainMessage();
								Bundle b = new Bundle();
								b.putString("direction", "RIGHT2LEFT");
								// Info versenden
								msg.setData(b);
								gHandler.sendMessage(msg);
							}else{
								speakerfinished=true;
								if(inscene && hintergrund!=null) hintergrund.setVolume(1f, 1f);						
							}
						}
					});
					// The player is always rebuilt, but it is started and the music ducked only
					// when the speaker is on.
					if(sprecherOn) stimme.start();
					if(inscene && hintergrund!=null && sprecherOn) hintergrund.setVolume(0.1f, 0.1f);
				}
				// The music is stopped and replaced by a fresh looping player, so it starts again
				// from the beginning; with sound off the old player is left as it is.
				if(hintergrund!=null && soundOn){
					hintergrund.stop();
					hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.fahradfahren);
					if(hintergrund!=null) hintergrund.setLooping(true);
					if(hintergrund!=null) hintergrund.start();
				}
			}
		};
		
		/**
		 * Builds the scene on the background layout and ends by scheduling the animation start;
		 * the placed flag is set first, so onStart never runs it twice.
		 */
		private void platziereBilder() {
			placed=true;
			// Bilder Platzieren
			bg = (ImageView) scene.findViewById(R.id.szeneBg);
			// The background is set first, and the curtain message goes out right after it, before
			// the overlay parts are placed.
			bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene3));
			// Vorhang öffnen
			VorhangAufHandler.sendEmptyMessage(0);
			/**
			 *  Schirm und Container
			 */			
			schirmConScroll = new ContainerView(getActivity());
			// Parts that move get three levels: a container placed on the background at fractional
			// coordinates, a layer inside it and the image inside that; the two floats are
			// fractions of the background together with the crop offsets and zoom.
			PictureTools.placeImage(schirmConScroll, myImages.getBitmap(R.drawable.szene3_schirm), 0.232F, 0.0437F, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			layerschirm = new RelativeLayout(getActivity());
			// The layer sits at the container's origin with no offset, so animations on container
			// and layer stay independent.
			PictureTools.placeImage(layerschirm, myImages.getBitmap(R.drawable.szene3_schirm), 0, 0, 0, 0, hgW, hgH, false, schirmConScroll, zoomFaktor);
			// Wir brauchen die Bitmap vorher zum Feststellen der Bildgröße
			schirm = myImages.getBitmap(R.drawable.szene3_schirm);
			szene3_schirm = new ImageView(getActivity());
			// The innermost image is measured against its own bitmap size rather than the
			// background, which is why the bitmap is fetched into a field first.
			PictureTools.placeImage(szene3_schirm, myImages.getBitmap(R.drawable.szene3_schirm), 0, 0, 0, 0, schirm.getWidth(), schirm.getHeight(), true, layerschirm, zoomFaktor);
			/**
			 *  Schirm und Container Ende
			 */
			/**
			 *  Blumen
			 */	
			szene3_blume1 = new ImageView(getActivity());
			// Flowers need no animation, so each goes straight onto the background layout at its
			// fractional position.
			PictureTools.placeImage(szene3_blume1, myImages.getBitmap(R.drawable.szene3_blume1), 0.3765F, 0.8852F, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			szene3_blume2 = new ImageView(getActivity());
			PictureTools.placeImage(szene3_blume2, myImages.getBitmap(R.drawable.szene3_blume2), 0.3195F, 0.6639F, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			szene3_blume3 = new ImageView(getActivity());
			PictureTools.placeImage(szene3_blume3, myImages.getBitmap(R.drawable.szene3_blume3), 0.6578F, 0.5068F, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			szene3_blume4 = new ImageView(getActivity());
			PictureTools.placeImage(szene3_blume4, myImages.getBitmap(R.drawable.szene3_blume4), 0.6781F, 0.7868F, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			szene3_blume5 = new ImageView(getActivity());
			PictureTools.placeImage(szene3_blume5, myImages.getBitmap(R.drawable.szene3_blume5), 0.4609F, 0.4057F, offsetB, offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			/**
			 *  Blumen Ende
			 */
			/**
			 *  Libelle 1
			 */
			libelle1ConScroll = new ContainerView(getActivity());
			// Dragonfly 1 starts near the right edge, at 0.91 of the width, which fits its move to
			// the left.
			PictureTools.placeImage(libelle1ConScroll, myImages.getBitmap(R.drawable.szene2_libelle1), 0.91F, 0.4F, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			layerlibelle1 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerlibelle1, myImages.getBitmap(R.drawable.szene2_libelle1), 0, 0, 0, 0, hgW, hgH, false, libelle1ConScroll, zoomFaktor);
			// Wir brauchen die Bitmap vorher zum Feststellen der Bildgröße
			libelle1 = myImages.getBitmap(R.drawable.szene2_libelle1);
			szene2_libelle1_fluegel2 = new ImageView(getActivity());
			// Wings, body and antennae are placed inside the layer at fractions of the body
			// bitmap's size, so they stay aligned with the body however the layer moves.
			PictureTools.placeImage(szene2_libelle1_fluegel2, myImages.getBitmap(R.drawable.szene2_libelle1_fluegel2), 0.305F, 0.1363F, 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			szene2_libelle1_fluegel1 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle1_fluegel1, myImages.getBitmap(R.drawable.szene2_libelle1_fluegel1), 0.305F, 0.2272F, 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			szene2_libelle1 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle1, myImages.getBitmap(R.drawable.szene2_libelle1), 0, 0, 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			szene2_libelle1_antenne1 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle1_antenne1, myImages.getBitmap(R.drawable.szene2_libelle1_antenne1), 0.1096F, 0.3217F, 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			szene2_libelle1_antenne2 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle1_antenne2, myImages.getBitmap(R.drawable.szene2_libelle1_antenne2), 0.1704F, 0.2447F, 0, 0, libelle1.getWidth(), libelle1.getHeight(), true, layerlibelle1, zoomFaktor);
			/**
			 *  Libelle 1 Ende
			 */
			/**
			 *  Libelle 2
			 */
			libelle2ConScroll = new ContainerView(getActivity());
			// Dragonfly 2 starts near the left edge, at 0.02 of the width, which fits its move to
			// the right.
			PictureTools.placeImage(libelle2ConScroll, myImages.getBitmap(R.drawable.szene2_libelle2), 0.02F, 0.4F, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			layerlibelle2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerlibelle2, myImages.getBitmap(R.drawable.szene2_libelle2), 0, 0, 0, 0, hgW, hgH, false, libelle2ConScroll, zoomFaktor);
			// Wir brauchen die Bitmap vorher zum Feststellen der Bildgröße
			libelle2 = myImages.getBitmap(R.drawable.szene2_libelle2);
			szene2_libelle2_fluegel2 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle2_fluegel2, myImages.getBitmap(R.drawable.szene2_libelle2_fluegel2),0.2283F, 0.1014F, 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			szene2_libelle2_fluegel1 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle2_fluegel1, myImages.getBitmap(R.drawable.szene2_libelle2_fluegel1), 0.2511F, 0.1398F, 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			szene2_libelle2 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle2, myImages.getBitmap(R.drawable.szene2_libelle2), 0, 0, 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			szene2_libelle2_antenne1 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle2_antenne1, myImages.getBitmap(R.drawable.szene2_libelle2_antenne1), 0.6688F, 0.2587F, 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			szene2_libelle2_antenne2 = new ImageView(getActivity());
			PictureTools.placeImage(szene2_libelle2_antenne2, myImages.getBitmap(R.drawable.szene2_libelle2_antenne2), 0.717F, 0.3461F, 0, 0, libelle2.getWidth(), libelle2.getHeight(), true, layerlibelle2, zoomFaktor);
			/**
			 *  Libelle 2 Ende
			 */
			/**
			 *  Mauer 1
			 */			
			mauer1ConScroll = new ContainerView(getActivity());
			// The walls use the same three-level structure as the umbrella, placed at the top edge
			// near the left and right sides.
			PictureTools.placeImage(mauer1ConScroll, myImages.getBitmap(R.drawable.szene3_mauer1), 0.015F, 0.0F, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			layermauer1 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermauer1, myImages.getBitmap(R.drawable.szene3_mauer1), 0, 0, 0, 0, hgW, hgH, false, mauer1ConScroll, zoomFaktor);
			// Wir brauchen die Bitmap vorher zum Feststellen der Bildgröße
			mauer1 = myImages.getBitmap(R.drawable.szene3_mauer1);
			szene3_mauer1 = new ImageView(getActivity());
			PictureTools.placeImage(szene3_mauer1, myImages.getBitmap(R.drawable.szene3_mauer1), 0, 0, 0, 0, mauer1.getWidth(), mauer1.getHeight(), true, layermauer1, zoomFaktor);
			/**
			 *  Mauer 1 Ende
			 */	
			/**
			 *  Mauer 2
			 */			
			mauer2ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(mauer2ConScroll, myImages.getBitmap(R.drawable.szene3_mauer2), 0.84F, 0.0F, offsetB, offsetH, hgW, hgH, false, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
			layermauer2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layermauer2, myImages.getBitmap(R.drawable.szene3_mauer2), 0, 0, 0, 0, hgW, hgH, false, mauer2ConScroll, zoomFaktor);
			// Wir brauchen die Bitmap vorher zum Feststellen der Bildgröße
			mauer2 = myImages.getBitmap(R.drawable.szene3_mauer2);
			szene3_mauer2 = new ImageView(getActivity());
			PictureTools.placeImage(szene3_mauer2, myImages.getBitmap(R.drawable.szene3_mauer2), 0, 0, 0, 0, mauer2.getWidth(), mauer2.getHeight(), true, layermauer2, zoomFaktor);
			/**
			 *  Mauer 2 Ende
			 */	
			// Starten
			Timer aniTimer =new Timer();
			// The Timer thread only sends an empty message; all view and animation work runs in
			// aniStartHandler on the handler's own thread.
			aniTimer.schedule(new TimerTask(){
	        	public void run() {
					aniStartHandler.sendEmptyMessage(0);						              
				}			        	
			}, 800);
		}

	}

}
