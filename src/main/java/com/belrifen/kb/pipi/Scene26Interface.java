/*
 * Fragment for one picture-book page. It scales and places a background and four overlays, plays a
 * looping background track and a narration clip, and reacts to host messages through handlers for
 * narrator, sound, autoplay, first swipe and animation start and stop. The fragment's flags
 * (soundOn, sprecherOn, autoPlay, inscene, speakerfinished, drueck, klick) are shared by those
 * handlers, the listeners and the timer tasks. onCreateView must run before onStart, because
 * platziereBilder uses the inflated view, offsets and zoom factor computed there. platziereBilder
 * then notifies VorhangAufHandler and, 800 ms later, triggers the animation start handler.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public interface Scene26Interface {
class Scene26 extends Fragment {
	
	/**
	 * Scaled background width as a percentage of the bitmap width, computed in onCreateView and
	 * passed to PictureTools.placeImage.
	 */
	float zoomFaktor;
	View scene;
	
	/**
	 * Tap gates for the pipi and bird overlays. Each is false for 3000 ms after a tap.
	 */
	boolean drueck = true;
	boolean drueck2 = true;
	boolean autoPlay = false;
	boolean soundOn = true;
	boolean sprecherOn = true;
	boolean inscene = true;
	boolean placed = false;
	/**
	 * Set when the narration ends, or in onCreateView when the narrator is off. The tap clips 5, 6
	 * and 7 play only while it is true.
	 */
	boolean speakerfinished = false;
	/**
	 * Size given to the constructor; the background is scaled to cover it.
	 */
	int w;
	int h;
	/**
	 * Half the amount by which the scaled background exceeds h (offsetH) and w (offsetB), in whole
	 * pixels, handed to placeImage.
	 */
	int offsetH;
	int offsetB;
	float hgW;
	float hgH;
	/**
	 * Receives page-turn messages with a "direction" string extra.
	 */
	Handler gHandler;
	Handler VorhangAufHandler;
	Bitmap hg;
	
	MediaPlayer hintergrund;
	MediaPlayer stimme;
	
	SoundManager mSoundManager;
	ImageManager myImages;
	
	ImageView bg;
	ImageView szene26_vogel;
	ImageView szene26_pipi;
	ImageView szene26_vogel_klick;
	ImageView szene26_pipi_klick;
	ImageView textalarm;
	
	Button textbutton;
	SlidingDrawer textDrawer;
	/**
	 * Alternates pipi tap clips: true plays 4 and 5 and flips to false, false plays 6 and flips
	 * back.
	 */
	boolean klick = true;
	boolean restart = true;
	
	
	static final String PACKAGE = "com.belrifen.kb.pipi";
	
	/**
	 * The no-argument Handler constructor binds each handler to the Looper of the thread that
	 * creates the fragment.
	 */
	public final Handler sprecherHandler = new SprecherHandler(this);
	public final Handler tonHandler = new TonHandler(this);
	public final Handler autoPlayHandler = new AutoPlayHandler(this);
	final Handler aniStartHandler = new AniStartHandler(this);
	final Handler aniStopHandler = new AniStopHandler(this);
	final Handler firstSwipeHandler = new FirstSwipeHandler(this);


	
	/**
	 * Stores only the size, the host handlers and the three switches. Images, players and sounds
	 * are created in onCreateView.
	 */
	public Scene26(int width, int height, Handler gestureHandler,
			Handler vorhangaufHandler,boolean autoPlay2, boolean soundOn2, boolean sprecherOn2) {
		
		w = width;
		h = height;
		autoPlay = autoPlay2;
		soundOn = soundOn2;
		sprecherOn = sprecherOn2;
		gHandler = gestureHandler;
		VorhangAufHandler = vorhangaufHandler;
	}
	public Handler getAniStopHandler() {
		return aniStopHandler;
	}
	
	public Handler getFirstSwipeHandler() {
		return firstSwipeHandler;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		myImages = new ImageManager(this.getActivity());
		hg = myImages.getBitmap(R.drawable.bgszene12);
		hgW = hg.getWidth();
		hgH = hg.getHeight();
		float kalkW = w;
		// The background is scaled to the full width first. If that leaves it shorter than h, it
		// is scaled to h instead, so it covers both. Example: a 1000×750 bitmap with w=1280 and
		// h=800 gives kalkH=960, which is at least 800, so kalkW stays 1280.
		float kalkH = kalkW * hg.getHeight() / hg.getWidth();
		if(kalkH<h){
			kalkH = h;
			kalkW = kalkH * hg.getWidth() / hg.getHeight();
		}
		
		// For the example, 100/1000*1280 = 128.
		zoomFaktor = 100 / (float)hg.getWidth() * kalkW;
		Log.d(this.toString(), "ZOOMFAKTOR: "+this.zoomFaktor);
		// The int cast applies to the difference, then integer halving follows. For the example,
		// (960-800)/2 = 80 vertically and (1280-1280)/2 = 0 horizontally.
		offsetH = (int) (kalkH-h)/2;
		offsetB = (int) (kalkW-w)/2;
		
		
		
		scene = inflater.inflate(R.layout.scene, container, false);
		
		Button left = (Button) scene.findViewById(R.id.pageLeft);
		left.setOnClickListener(new LeftClickListener(Scene26.this));
		
		
		Button right = (Button) scene.findViewById(R.id.pageRight);
		right.setOnClickListener(new RightClickListener(Scene26.this));
				
		
		mSoundManager = new SoundManager();
		mSoundManager.initSounds(getActivity().getBaseContext());
		loadSounds();
		
		// The narration gets StimmeCompletionListener. MediaPlayer.create may return null, and
		// then no listener is set.
		if (stimme==null) {
			stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene26a);
			if (stimme != null) {
				stimme.setLooping(false);
				stimme.setOnCompletionListener(new StimmeCompletionListener(Scene26.this));
				
			}
		}
		// The background track loops and is started in onResume, not here.
		if (hintergrund==null) {
			
			hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.eisbaer);
			if (hintergrund != null) {
				hintergrund.setLooping(true);
			}
		}
		
		//Ohne Sprecher sind die Klick-Texte sofort freigegeben
		if(!sprecherOn){
			speakerfinished=true;		
		}
		
		//TEXT OPEN + CLOSE MANAGER
		final Button drawerHandler;
		textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
		drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
		
		// The drawer listeners play sounds 2 and 3 and switch the handle text between its open and
		// closed labels.
		textDrawer.setOnDrawerOpenListener(new DrawerOpenListener(Scene26.this, drawerHandler));
		textDrawer.setOnDrawerCloseListener(new DrawerCloseListener(Scene26.this, drawerHandler));

		//.Text Vorbereiten
		Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
		TextView textszene1 = (TextView)scene.findViewById(R.id.text);
		textszene1.setTypeface(tf_bc);
		
		Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
		textbutton = (Button)scene.findViewById(R.id.handleBtn);
		textbutton.setTypeface(tf_dr);
		Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene26a));
		textszene1.setText(marked_upText);
		
		
		textalarm = (ImageView) scene.findViewById(R.id.textalarm);
		textalarm.setBackgroundResource(R.anim.buttonbg);
		final AnimationDrawable buttonBg= (AnimationDrawable) textalarm.getBackground();
		// Start is posted, so it runs later on the UI thread, after onCreateView has returned.
		textalarm.post(new AnimStarter(buttonBg));
		textalarm.setVisibility(View.VISIBLE);
		
		
			return scene;
		
	}
	

	@Override
	public void onStart() {
		super.onStart();
		Log.i(this.toString(), "onSTART");
		Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
		// placed prevents a second set of overlays from being added when onStart runs again after
		// onStop.
		if (!placed) {
			platziereBilder();
		}
		Log.i(this.toString(), "NATIVE HEAP: "+Debug.getNativeHeapAllocatedSize()+"/"+Debug.getNativeHeapSize());
			
		
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Log.i(this.toString(), "onSTOP");
		// Deactivates the image manager only. Bitmaps are recycled by the stop handler.
		myImages.setActive(false);
		
	}
	
	
	/**
	 * Ids used elsewhere: 2 and 3 by the drawer listeners, 4 to 6 by pipi taps, 7 by bird taps.
	 */
	private void loadSounds() {
		
		mSoundManager.addSound(1, R.raw.turnpage);
		mSoundManager.addSound(2, R.raw.draweropen);
		mSoundManager.addSound(3, R.raw.drawerclose);
		mSoundManager.addSound(4, R.raw.szene_25_fart);
		mSoundManager.addSound(5, R.raw.textszene26_1);
		mSoundManager.addSound(6, R.raw.textszene26_2);
		mSoundManager.addSound(7, R.raw.textszene26_3);

		
	
	}

	@Override
	public void onResume() {
		
		super.onResume();
		// onPause releases these players without nulling them, so these checks still pass on
		// resume. Recreating them restarts both from the beginning. A player left null by a failed
		// create stays null.
		if (hintergrund != null) {
			hintergrund.release();
			hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.eisbaer);
			if (hintergrund != null) {
				hintergrund.setLooping(true);
			}
			if (hintergrund != null && this.soundOn) {
				hintergrund.start();
			}
			
		}
		
		if (stimme != null) {
			
			// With the narrator on, the narration restarts from the beginning on every resume.
			if (stimme != null) {
				stimme.release();
			}
			stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene26a);
			if (stimme != null) {
				stimme.setLooping(false);
			}
			if (stimme != null && this.sprecherOn) {
				stimme.start();
			}
			
			// Turns the background down to 10% while the narrator is on.
			if (inscene&&hintergrund != null&&sprecherOn) {
				hintergrund.setVolume(0.1f,0.1f);
			}
			if (stimme != null) {
				// Replaces StimmeCompletionListener, so when autoplay is off the end of the
				// narration also restores the background volume.
				stimme.setOnCompletionListener(new ResumeCompletionListener(Scene26.this));
			}
			
			}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		if (hintergrund != null) {
			hintergrund.release();
			
		}
		if (stimme != null) {
			stimme.release();
			
		}
		
		Log.d(this.toString(), "CLEAN UP SOUND");
		// Effect sounds are stopped as well, though the sound manager itself is cleaned up only by
		// the stop handler.
		mSoundManager.stopAllSounds();
		
		
		
	}
	
	
	
	
	/**
	 * Loads the background into the layout's view and adds four overlays. Each tap overlay uses
	 * the same relative position as its picture, so it lies on top of it.
	 */
	private void platziereBilder() {
		placed =true;
		bg = (ImageView)scene.findViewById(R.id.szeneBg);
		bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene12));
		
		szene26_vogel = new ImageView(getActivity());
		PictureTools.placeImage(szene26_vogel, myImages.getBitmap(R.drawable.szene26_vogel1), 0.0492f, 0.0760f, offsetB,offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
		
		szene26_pipi = new ImageView(getActivity());
		PictureTools.placeImage(szene26_pipi, myImages.getBitmap(R.drawable.szene26_pipi1), 0.2023f, 0.3458f, offsetB,offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
		
		szene26_vogel_klick = new ImageView(getActivity());
		PictureTools.placeImage(szene26_vogel_klick, myImages.getBitmap(R.drawable.szene26_vogel_klick), 0.0492f, 0.0760f, offsetB,offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
		
		szene26_pipi_klick = new ImageView(getActivity());
		PictureTools.placeImage(szene26_pipi_klick, myImages.getBitmap(R.drawable.szene26_pipi_klick), 0.2023f, 0.3458f, offsetB,offsetH, hgW, hgH, true, (RelativeLayout)scene.findViewById(R.id.bg), zoomFaktor);
		
		
		
		// Notifies VorhangAufHandler with empty message 0 once the images are placed.
		VorhangAufHandler.sendEmptyMessage(0);
		
		// After 800 ms, AniStartTask messages aniStartHandler, which wires the tap listeners. The
		// Timer thread itself touches no views.
		Timer aniTimer = new Timer();
		aniTimer.schedule(new AniStartTask(this), 800);
		

		
	}

	//SPRECHER ON/OFF
	static class SprecherHandler extends Handler {
		final Scene26 scene;

		SprecherHandler(Scene26 scene) {
			this.scene = scene;
		}

		@Override
		public void handleMessage(Message msg) {
		Bundle msgBundle = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + msgBundle.getString("switch"));
		// A "switch" extra must be present. Any value other than "ON" turns the narrator off.
		if (msgBundle.getSerializable("switch").equals("ON")) {
			scene.sprecherOn = true;
			// Turning off paused the narration and rewound it to 0, so turning it on again plays
			// from the start.
			scene.stimme.start();
			if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
				scene.hintergrund.setVolume(0.1f, 0.1f);
			}
			if (scene.stimme != null) {
				// Replaces the completion listener; with autoplay on, the resume listener is set so
				// the page still turns when the narration ends.
				scene.stimme.setOnCompletionListener(scene.autoPlay ? new ResumeCompletionListener(scene) : new SprecherCompletionListener(SprecherHandler.this));
			}
		} else {
			scene.sprecherOn = false;
			// Narration that has already finished is left alone, since it is not playing.
			if (scene.stimme.isPlaying()) {
				scene.stimme.pause();
				scene.stimme.seekTo(0);
			}
		}
		}
	}

	/**
	 * Used when the narrator is switched on without autoplay. Only while the scene is active, it
	 * marks the speaker finished and restores full background volume.
	 */
	static class SprecherCompletionListener implements
			MediaPlayer.OnCompletionListener {
		final SprecherHandler handler;

		SprecherCompletionListener(SprecherHandler handler) {
			this.handler = handler;
		}

		@Override
		public void onCompletion(MediaPlayer arg0) {
			if (handler.scene.inscene &&handler.scene. hintergrund != null) {
				handler.scene.speakerfinished =true;
				handler.scene.hintergrund.setVolume(1.0f,1.0f);
			}
		}
	}

	//TON ON/OFF
	static class TonHandler extends Handler {
		final Scene26 scene;

		TonHandler(Scene26 scene) {
			this.scene = scene;
		}

		/**
		 * A missing "switch" extra throws. Sound off pauses the player, so start() resumes it.
		 */
		@Override
		public void handleMessage(Message msg) {
			Bundle msgBundle = msg.getData();
			Log.i(this.toString(), "MESSAGE: " + msgBundle.getString("switch"));
			if (msgBundle.getSerializable("switch").equals("ON")) {
				if (scene.hintergrund != null) {
					scene.hintergrund.start();
				}
				scene.soundOn = true;
			} else {
				scene.soundOn = false;
				// Effects already playing are stopped, and soundOn=false keeps the tap and drawer
				// listeners from starting new ones.
				scene.mSoundManager.stopAllSounds();
				if (scene.hintergrund != null && scene.hintergrund.isPlaying()) {
					scene.hintergrund.pause();
				}
			}
		
		}
	}

	static class AutoPlayHandler extends Handler {
		final Scene26 scene;

		AutoPlayHandler(Scene26 scene) {
			this.scene = scene;
		}

		@Override
		public void handleMessage(Message msg) {
		Bundle msgBundle = msg.getData();
		Log.i(this.toString(), "MESSAGE: " + msgBundle.getString("switch"));
		if (msgBundle.getSerializable("switch").equals("ON")) {
		
	
		
			// Autoplay forces the narrator on and replaces the narration listener, so the end of
			// the narration turns the page.
			scene.autoPlay = true;
			scene.sprecherOn = true;
				scene.stimme.setOnCompletionListener(new AutoPlayCompletionListener(AutoPlayHandler.this));
				if (!scene.stimme.isPlaying()) {
					scene.stimme.start();
				}
				if (scene.inscene && scene.hintergrund != null
						&& scene.sprecherOn) {
					scene.hintergrund.setVolume(0.1f, 0.1f);
				}
		
		
		} else {
			// The narrator and its listener are left as they are. The listener reads autoPlay at
			// completion, so from now on it restores the volume instead of turning the page.
			scene.autoPlay = false;

		}

		}
	}

	//AUTOPLAY ON
	static class AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener {
		final AutoPlayHandler handler;

		AutoPlayCompletionListener(AutoPlayHandler handler) {
			this.handler = handler;
		}

		@Override
		public void onCompletion(MediaPlayer arg0) {
		
			Log.i(this.toString(), "Erster Text aus");
			Log.i(this.toString(),"AutoPlay "+handler.scene.autoPlay);
			// autoPlay is read at completion time, not when the listener was set, so switching it
			// off in between prevents the page turn.
			if (handler.scene.autoPlay) {
			
				Message msg = handler.scene.gHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("direction", "RIGHT2LEFT");
				Log.i(this.toString(),"Es geht weiter");

				msg.setData(bundle);
				handler.scene.gHandler.sendMessage(msg);
			} else {

				if (handler.scene.inscene && handler.scene.hintergrund != null) {
					handler.scene.speakerfinished =true;
					handler.scene.hintergrund.setVolume(1.0f, 1.0f);
				}
			
			}
		}
	}

	static class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
		final Scene26 scene;
		private final Button drawerHandler;

		DrawerOpenListener(Scene26 scene, Button drawerHandler) {
			this.scene = scene;
			this.drawerHandler = drawerHandler;
		}

		@Override
		public void onDrawerOpened() {

			/**************** SOUND ***************/
			if (scene.soundOn) {
				scene.mSoundManager.playSound(2);
			}
			// Any exception here is swallowed, including a background that is not an
			// AnimationDrawable. The alarm view is looked up through the activity.
			try {
				drawerHandler.setText(scene.getResources()
						.getString(R.string.slider_close));
				scene.textalarm = (ImageView) scene.getActivity().findViewById(
						R.id.textalarm);
				AnimationDrawable alarmani = (AnimationDrawable) scene.textalarm
						.getBackground();
				// Stops the blinking text alarm once the text has been opened.
				alarmani.stop();
			} catch (Exception e) {}
		}
	}

	static class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
		final Scene26 scene;
		private final Button drawerHandler;

		DrawerCloseListener(Scene26 scene, Button drawerHandler) {
			this.scene = scene;
			this.drawerHandler = drawerHandler;
		}

		@Override
		public void onDrawerClosed() {
			/**************** SOUND ***************/
			if (scene.soundOn) {
				scene.mSoundManager.playSound(3);
			}
			// Unlike the open listener, this is not wrapped in a try block.
			drawerHandler.setText(scene.getResources().getString(
					R.string.slider_text));
		}
	}

	static class AniStartTask extends TimerTask {
		final Scene26 scene;

		AniStartTask(Scene26 scene) {
			this.scene = scene;
		}

		@Override
		public void run() {
			// Runs on the Timer thread. Sending the message moves the work to the handler's
			// thread, where views may be changed.
			scene.aniStartHandler.sendEmptyMessage(0);
		}
	}

	static class FirstSwipeHandler extends Handler {
		final Scene26 scene;

		FirstSwipeHandler(Scene26 scene) {
			this.scene = scene;
		}

		@Override
		public void handleMessage(Message msg) {
	
			Log.i(this.toString(), "FIRST SWIPE");
		
			// Restarts the text alarm animation the same way onCreateView does.
			scene.textalarm = (ImageView) scene.scene.findViewById(R.id.textalarm);
			scene.textalarm.setBackgroundResource(R.anim.buttonbg); 
			final AnimationDrawable buttonBg = (AnimationDrawable) scene.textalarm
					.getBackground();
			scene.textalarm.post(new AnimStarter(buttonBg));
			scene.textalarm.setVisibility(View.VISIBLE);
		
		
			// An open text drawer is closed, which runs DrawerCloseListener.
			if (scene.textDrawer.isOpened()) {
				scene.textDrawer.close();

			
			}

		
		
			// Narration is stopped, released and recreated from the start with
			// SwipeCompletionListener. It only starts when the narrator is on.
			if (scene.stimme!=null) {
			if (scene.stimme.isPlaying()) {
				scene.stimme.stop();
			}
			scene.stimme.release();
			scene.stimme = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.szene26a);
			scene.stimme.setOnCompletionListener(new SwipeCompletionListener(FirstSwipeHandler.this));
			if (scene.sprecherOn) {
				scene.stimme.start();
			}
			if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
				scene.hintergrund.setVolume(0.1f, 0.1f);
			}
		}
			// The background restarts only with sound on. With sound off, the paused player is
			// kept.
			if (scene.hintergrund != null && scene.soundOn) {
				scene.hintergrund.stop();
				scene.hintergrund.release();
	
				scene.hintergrund = MediaPlayer.create(scene.getActivity().getBaseContext(), R.raw.eisbaer);
				if (scene.hintergrund != null) {
					scene.hintergrund.setLooping(true);
				}
				if (scene. hintergrund != null) {
					scene.hintergrund.start();
				}
			
			}
		
		
		}
	}

	static class SwipeCompletionListener implements MediaPlayer.OnCompletionListener {
		final FirstSwipeHandler handler;

		SwipeCompletionListener(FirstSwipeHandler handler) {
			this.handler = handler;
		}

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {

			Log.i(this.toString(), "Erster Text aus JETZT");
			Log.i(this.toString(),"AutoPlay "+handler.scene.autoPlay);
		
			// autoPlay is checked when the narration ends, as in the other completion listeners.
			if (handler.scene.autoPlay) {
			
			
				Message msg = handler.scene.gHandler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("direction", "RIGHT2LEFT");
			

				msg.setData(bundle);
				handler.scene.gHandler.sendMessage(msg);

			} else {
			
			
				if (handler.scene.inscene && handler.scene.hintergrund != null) {
					handler.scene.speakerfinished =true;
					handler. scene.hintergrund.setVolume(1.0f, 1.0f);
				}
			}
		
		}
	}

	}

}
