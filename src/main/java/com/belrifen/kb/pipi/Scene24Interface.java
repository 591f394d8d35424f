/*
 * Runs one picture-book scene as a Fragment. It scales a background to cover a w by h screen, lays
 * out layered image groups, plays narration, two looping tracks and short pooled sounds, and lets
 * each tap on one image fly the next of eight dream images. Lifecycle callbacks drive it in order:
 * onCreateView computes scale and offsets and creates the players, onStart places the images once,
 * and onResume rebuilds and starts the players that onPause releases. The nested handler classes
 * carry switches for narration, sound and autoplay, the first swipe and a final teardown, and all
 * of them change the same fragment fields. Page turns leave the scene only as messages to the
 * gestureHandler passed in.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Build;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds only the nested fragment type; the interface declares no methods of its own.
 */
public interface Scene24Interface {
	
	/**
	 * Every helper below is a static nested class that keeps an explicit Scene24 reference, so
	 * each one reads and writes this fragment's package-visible fields directly, and all of them
	 * see the same state.
	 */
	public static class Scene24 extends Fragment {
		static final String PACKAGE = "com.belrifen.kb.pipi";
		ImageView bg;
		SlidingDrawer textDrawer;
		ImageView textalarm;
		Button textbutton;
		ImageView szene20_vogel;
		ImageView szene20_vogel_fluegel1;
		ImageView szene20_vogel_fluegel2;
		/**
		 * Views of the pipi group: pipi1, rauch, kessel and antenne are placed inside layerpipi,
		 * while klick is placed directly on the background layout and is the tap target for the
		 * dreams.
		 */
		ImageView szene8_pipi1;
		ImageView szene8_pipi_rauch;
		ImageView szene8_pipi_kessel;
		ImageView szene8_pipi_antenne;
		ImageView szene8_pipi_klick;
		/**
		 * One ImageView per dream, created by traume the first time that dream is shown; each
		 * stays null until then, which the null checks in CleanupHandler rely on.
		 */
		ImageView szene11_traum1;
		ImageView szene11_traum2;
		ImageView szene11_traum3;
		ImageView szene11_traum4;
		ImageView szene11_traum5;
		ImageView szene11_traum6;
		ImageView szene11_traum7;
		ImageView szene11_traum8;
		/**
		 * Root view inflated in onCreateView; every findViewById in onCreateView, platziereBilder,
		 * traume and FirstSwipeHandler searches it, so it must exist before any of them runs.
		 */
		View scene;
		/**
		 * Source of every bitmap here; onStop and CleanupHandler deactivate it, and CleanupHandler
		 * also asks it to recycle its bitmaps.
		 */
		ImageManager myImages;
		SoundManager mSoundManager;
		/**
		 * Tap gate for traume: cleared at the start of each call and set back to true by
		 * DrueckTimerTask 2000 ms later, so taps closer together than that are ignored.
		 */
		boolean drueck = true;
		boolean autoPlay = false;
		boolean soundOn = true;
		boolean sprecherOn = true;
		/**
		 * True while the scene is shown; CleanupHandler sets it false, after which narration
		 * completion and the narration switches no longer change the background volume.
		 */
		boolean inscene = true;
		/**
		 * Guards platziereBilder so the images are placed once per fragment instance, even when
		 * onStart runs again after onStop.
		 */
		boolean placed = false;
		/**
		 * Becomes true once the narration has finished, or at once in onCreateView when narration
		 * is off; traume plays voice clips 5 to 7 only while it is true.
		 */
		boolean speakerfinished = false;
		/**
		 * firsttraumN stays true until dream N's views are built; after that traume only shows the
		 * existing views again and replays their animations.
		 */
		boolean firsttraum1=true;
		boolean firsttraum2=true;
		boolean firsttraum3=true;
		boolean firsttraum4=true;
		boolean firsttraum5=true;
		boolean firsttraum6=true;
		boolean firsttraum7=true;
		boolean firsttraum8=true;
		/**
		 * Lets count 1 start a new round: true at first, cleared when dream 1 starts and set again
		 * only when dream 8's move animation ends.
		 */
		boolean restart=true;
		/**
		 * One ContainerView per group, attached to the R.id.bg layout; the move animations run on
		 * these, so the whole group moves together.
		 */
		ContainerView vogelConScroll;
		ContainerView pipiConScroll;
		ContainerView traum1ConScroll;
		ContainerView traum2ConScroll;
		ContainerView traum3ConScroll;
		ContainerView traum4ConScroll;
		ContainerView traum5ConScroll;
		ContainerView traum6ConScroll;
		ContainerView traum7ConScroll;
		ContainerView traum8ConScroll;
		/**
		 * Inner layer inside each container, sized from the background dimensions, that holds that
		 * group's ImageViews.
		 */
		RelativeLayout layervogel;
		RelativeLayout layerpipi;
		RelativeLayout layertraum1;
		RelativeLayout layertraum2;
		RelativeLayout layertraum3;
		RelativeLayout layertraum4;
		RelativeLayout layertraum5;
		RelativeLayout layertraum6;
		RelativeLayout layertraum7;
		RelativeLayout layertraum8;
		/**
		 * Bitmaps kept so CleanupHandler can recycle them; placement fetches the same resources
		 * from myImages several times in a row.
		 */
		Bitmap vogel;
		Bitmap pipi;
		Bitmap hg;
		Bitmap traum1;
		Bitmap traum2;
		Bitmap traum3;
		Bitmap traum4;
		Bitmap traum5;
		Bitmap traum6;
		Bitmap traum7;
		Bitmap traum8;
		/**
		 * Screen size in pixels given by the host; the background is scaled so that it covers
		 * both.
		 */
		int w;
		int h;
		/**
		 * offsetH and offsetB are half the overflow of the scaled background beyond h and w; they
		 * are passed to placeImage for every container placed on the background layout.
		 */
		int offsetH;
		int offsetB; 
		/**
		 * Unscaled background bitmap size, used as the reference size when placing the containers
		 * and layers.
		 */
		float hgW; 
		float hgH;
		/**
		 * Scale in percent of the background bitmap's width, so 100 keeps the bitmap at its own
		 * width; every placeImage call takes it.
		 */
		float zoomFaktor;
		/**
		 * hintergrund loops under the scene, stimme plays the narration once and buegelbrett is a
		 * second loop started quietly in onResume; onPause releases all three and onResume
		 * rebuilds them.
		 */
		MediaPlayer hintergrund;
		MediaPlayer stimme;
		MediaPlayer buegelbrett;
		/**
		 * Which dream traume shows next, from 1 to 8; only the dream 8 branch sets it back to 1.
		 */
		int count = 1;
		/**
		 * Host handler for page turns; it receives messages whose data holds key direction with
		 * RIGHT2LEFT or LEFT2RIGHT.
		 */
		Handler gHandler;
		/**
		 * Host handler that gets an empty message once the background image has been set in
		 * platziereBilder.
		 */
		Handler VorhangAufHandler;
	
		
	    /**
	     * These handlers are created together with the fragment, so they bind to the Looper of the
	     * thread that constructs it; the host sends them switch messages.
	     */
	    public final Handler sprecherHandler = new SprecherHandler(this);
	    	    
	    public final Handler tonHandler = new TonHandler(this); 
	    	    
	    public final Handler autoPlayHandler = new AutoPlayHandler(this);
	    	   	    
	    final Handler aniStartHandler = new AniStartHandler(this);

	    /**
	     * Teardown handler; the host reaches it through getAniStopHandler and sends it when the
	     * scene is left.
	     */
	    final Handler aniStopHandler = new CleanupHandler(this);
	    
	    public Handler getAniStopHandler()
	    {
	    	return aniStopHandler;
	    }
	    
	    /**
	     * Restarts the narration and the text alarm animation; the host reaches it through
	     * getFirstSwipeHandler.
	     */
	    final Handler firstSwipeHandler = new FirstSwipeHandler(this);
	    
	    public Handler getFirstSwipeHandler()
	    {
	    	return firstSwipeHandler;
	    }
			
		/**
		 * Only stores the arguments; views, bitmaps and players are all made later in onCreateView
		 * and onStart, so no other method may run before those callbacks have.
		 */
		public Scene24(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn)
	    {
	    	this.w = w;
	    	this.h = h;
	    	this.autoPlay = autoPlay;
	    	this.soundOn = soundOn;
	    	this.sprecherOn = sprecherOn;
	        this.gHandler = gestureHandler;
	        this.VorhangAufHandler = vorhangaufHandler;
	    }
	    

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    	
	    	// Made for each view creation because it needs the activity, which the constructor
	    	// does not have.
	    	myImages = new ImageManager(getActivity());
			hg = this.myImages.getBitmap(R.drawable.bgszene24);
			// The raw bitmap size is kept as floats for later placement and scaling.
			this.hgW = hg.getWidth();
			this.hgH = hg.getHeight();
			// scale the background so that it covers the whole screen
			float realWidth = w;
			// Example for w=800, h=480 and a 1024 by 768 background: realHeight = 768/1024·800 =
			// 600, which is at least h, so the width stays at 800.
			float realHeight = (float) hg.getHeight() / hg.getWidth() * realWidth;
			// If fitting the width leaves the height short, fit the height instead. Example w=800,
			// h=600 with a 1024 by 600 background: 468.75 < 600, so realHeight becomes 600 and
			// realWidth 1024/600·600 = 1024.
			if (realHeight < h) 
			{
				realHeight = h;
				realWidth = (float) hg.getWidth() / hg.getHeight() * realHeight;
			}
			// In the first example 100/1024·800 = 78.125; in the second 100/1024·1024 = 100.
			zoomFaktor = 100.0f / ((float) hg.getWidth()) * realWidth;
			Log.d(this.toString(), "ZOOMFAKTOR: " + zoomFaktor);
			// First example: offsetH = (600−480)/2 = 60 and offsetB = 0; second: offsetH = 0 and
			// offsetB = (1024−800)/2 = 112. The int cast applies to the difference before the
			// division, so a fractional overflow is truncated first.
			offsetH = (int) (realHeight - h) / 2;
			offsetB = (int) (realWidth - w) / 2;
			
	    	// attachToRoot is false because the fragment returns the view and the framework
	    	// attaches it to the container.
	    	scene = inflater.inflate(R.layout.scene, container, false);
	        Button left = (Button) scene.findViewById(R.id.pageLeft);
	        left.setOnClickListener(new PageLeftClickListener(this));
	        Button right = (Button) scene.findViewById(R.id.pageRight);
	        right.setOnClickListener(new PageRightClickListener(this));
	        // The sound pool must be initialised and filled before any playSound call in traume or
	        // in the drawer listeners.
	        mSoundManager = new SoundManager();
	        mSoundManager.initSounds(getActivity().getBaseContext());
	        loadSounds();
	        
	       // On a fresh fragment stimme is null here, so the narration player is made but not
	       // started; onResume releases it, builds a new one and starts that.
	       if (stimme == null)
	    	{
	    		stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene24a);
	    		if (stimme != null)
	    		{
	    			stimme.setLooping(false);
	    			// This listener only pages forward on autoplay; when onResume rebuilds the
	    			// player, the new player gets ResumeStimmeCompletionListener instead.
	    			stimme.setOnCompletionListener(new StimmeCompletionListener(this));
	    		}
	    	}
		
	        if (hintergrund == null)
	    	{
	    		// Looping background track, also not started here; onResume starts its rebuilt
	    		// copy.
	    		hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.oma_wecker_hund);
	    		if (hintergrund != null)
	    			hintergrund.setLooping(true);
	    	}
	    	
	    	// With narration off, nothing else would set speakerfinished, so it is set now and the
	    	// voice clips in traume play from the first tap.
	    	if (sprecherOn == false) 
	    	{
	    		speakerfinished = true;
	    	}
	    	textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
	    	Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
	    	// Both listeners get the handle button so they can swap its label between the open and
	    	// the close strings.
	    	textDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this, drawerHandler));
	    	textDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this, drawerHandler));
	    	Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(),"fonts/droidserif.ttf");
	    	TextView textszene1 = (TextView) scene.findViewById(R.id.text);
	    	textszene1.setTypeface(tf_bc);
	    	Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(),"fonts/robotoslabbold.ttf");
	    	textbutton = (Button) scene.findViewById(R.id.handleBtn);
	    	textbutton.setTypeface(tf_dr);
	    	// The text resource is parsed as HTML so that its markup shows as styled text.
	    	Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene24a));
			textszene1.setText(marked_upText);
		    textalarm = (ImageView) scene.findViewById(R.id.textalarm);
	    	// The alarm view's background is set to an animation resource and handed to
	    	// AnimStarter through post, so it runs on the UI thread after the current work;
	    	// FirstSwipeHandler repeats these steps and DrawerOpenListener stops the animation.
	    	textalarm.setBackgroundResource(R.anim.buttonbg);
            AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
            textalarm.post(new AnimStarter(buttonBg));
            textalarm.setVisibility(View.VISIBLE);
        
			
	    	return scene;
		}
		
		@Override
		public void onStart()
		{
			super.onStart();
			Log.i(this.toString(), "onSTART");
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
			
			// platziereBilder needs scene, the offsets and zoomFaktor from onCreateView, which
			// runs before onStart.
			if (placed == false) platziereBilder();
			
			Log.i(this.toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
		}
		
		@Override
		public void onStop()
		{			
			super.onStop();
			Log.i(this.toString(), "onSTOP");
	    	// Only deactivates the image manager; views and bitmaps stay, so a later onStart shows
	    	// them again without placing them again.
	    	myImages.setActive(false);
		}
		
		// shows the next of the eight dreams in turn, then starts over
		public void traume() {
			// A new Timer is made on each call; its task resets drueck on the timer's own thread
			// after 2000 ms.
			Timer drueckTimer = new Timer();
			this.drueck = false;
			drueckTimer.schedule(new DrueckTimerTask(this), 2000);
	
			// Dream 1 needs both count 1 and restart. Right after dream 8 starts, count is already
			// 1 but restart stays false until dream 8's move ends, so a tap in that gap only
			// closes the tap gate.
			if (count==1 && restart)

			{
				// Every branch pairs a move animation for its container with the same rotation for
				// its image; fillAfter keeps both at their final state once they finish.
				Animation moveTraum1Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum1);
				moveTraum1Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);

				
				// Dream 1 plays sounds only in the first round: voice clip 5 once the narration
				// has finished and the short sound 4 whenever sound is on; later rounds show it
				// silently.
				if(firsttraum1)
				{
					if (this.soundOn == true && speakerfinished)
					{
						this.mSoundManager.playSound(5);
					}
					if (this.soundOn == true )
					{
						this.mSoundManager.playSound(4);
					}
					firsttraum1=false;
					// Each dream is built in three levels: a container placed on the background
					// layout with the scene offsets, a layer inside it with zero offsets, and the
					// ImageView at its own bitmap size; moving the container moves the whole dream
					// while the image rotates inside it.
					traum1ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum1ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum1), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum1 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum1,
						myImages.getBitmap(R.drawable.szene11_traum1), 0, 0, 0, 0, hgW, hgH,
						false, traum1ConScroll, zoomFaktor);
					traum1 = myImages.getBitmap(R.drawable.szene11_traum1);
					szene11_traum1 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum1,
						myImages.getBitmap(R.drawable.szene11_traum1), 0, 0, 0, 0,
						traum1.getWidth(), traum1.getHeight(), true,
						layertraum1, zoomFaktor);
					// The first dream image is made visible after being built, as dreams 2 to 8
					// are visible as placed.
					szene11_traum1.setVisibility(View.VISIBLE);	
				}
				else
				{
					szene11_traum1.setVisibility(View.VISIBLE);
				}
									
				// The container takes the move and the image the rotation, so both run at the same
				// time.
				traum1ConScroll.startAnimation(moveTraum1Ani);
				szene11_traum1.startAnimation(rotate1Ani);
				// restart is cleared so that the next start of dream 1 waits for dream 8's move to
				// end.
				count = 2;
				restart = false;
			}
			
			else if (count==2)
			{
				// Voice clips go 5, 6, 7 over dreams 1 to 3, again over dreams 4 to 6, then 5 and
				// 6 for dreams 7 and 8; the short sound 4 plays with every dream from 2 to 8 while
				// sound is on.
				if (this.soundOn == true && speakerfinished)
				{
					this.mSoundManager.playSound(6);
				}
				if (this.soundOn == true )
				{
					this.mSoundManager.playSound(4);
				}
				// Despite its name, this variable holds the szene24_traum2 move; branches 3 to 5
				// reuse the same name for their own move animations.
				Animation moveTraum1Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum2);
				moveTraum1Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);
	
				
				// Built in the first round only; the views stay attached, so later rounds just
				// make them visible and replay the animations.
				if(firsttraum2)
					
				{
					firsttraum2 = false;
					traum2ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum2ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum2), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum2 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum2,
						myImages.getBitmap(R.drawable.szene11_traum2), 0, 0, 0, 0, hgW, hgH,
						false, traum2ConScroll, zoomFaktor);
					traum2 = myImages.getBitmap(R.drawable.szene11_traum2);
					szene11_traum2 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum2,
						myImages.getBitmap(R.drawable.szene11_traum2), 0, 0, 0, 0,
						traum2.getWidth(), traum2.getHeight(), true,
						layertraum2, zoomFaktor);
				}
				else
					
				{
					szene11_traum2.setVisibility(View.VISIBLE);
				}
				traum2ConScroll.startAnimation(moveTraum1Ani);
				szene11_traum2.startAnimation(rotate1Ani);
				// count steps up by one for each dream shown; only the dream 8 branch wraps it.
				count = 3;
				}
			
			else if (count==3)
			{
				if (this.soundOn == true && speakerfinished)
				{
					this.mSoundManager.playSound(7);
				}
				if (this.soundOn == true )
				{
					this.mSoundManager.playSound(4);
				}
				Animation moveTraum1Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum3);
				moveTraum1Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);

				
				if(firsttraum3)
				{
					firsttraum3=false;
					traum3ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum3ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum3), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum3 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum3,
						myImages.getBitmap(R.drawable.szene11_traum3), 0, 0, 0, 0, hgW, hgH,
						false, traum3ConScroll, zoomFaktor);
					traum3 = myImages.getBitmap(R.drawable.szene11_traum3);
					szene11_traum3 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum3,
						myImages.getBitmap(R.drawable.szene11_traum3), 0, 0, 0, 0,
						traum3.getWidth(), traum3.getHeight(), true,
						layertraum3, zoomFaktor);
				}				
				else
				{
					szene11_traum3.setVisibility(View.VISIBLE);
				}	

				traum3ConScroll.startAnimation(moveTraum1Ani);
				szene11_traum3.startAnimation(rotate1Ani);	
				count = 4;
				}
								
			else if (count==4)
			{
				if (this.soundOn == true && speakerfinished)
				{
					this.mSoundManager.playSound(5);
				}
				if (this.soundOn == true )
				{
					this.mSoundManager.playSound(4);
				}
				Animation moveTraum1Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum4);
				moveTraum1Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);

				
				// Same build-or-show pattern as the earlier dreams, for dream 4 with its own move
				// animation.
				if(firsttraum4)
				{
					firsttraum4 = false;
					traum4ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum4ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum4), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum4 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum4,
						myImages.getBitmap(R.drawable.szene11_traum4), 0, 0, 0, 0, hgW, hgH,
						false, traum4ConScroll, zoomFaktor);
					traum4 = myImages.getBitmap(R.drawable.szene11_traum4);
					szene11_traum4 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum4,
						myImages.getBitmap(R.drawable.szene11_traum4), 0, 0, 0, 0,
						traum4.getWidth(), traum4.getHeight(), true,
						layertraum4, zoomFaktor);
				}
				else
				{
					szene11_traum4.setVisibility(View.VISIBLE);
				}
				traum4ConScroll.startAnimation(moveTraum1Ani);
				szene11_traum4.startAnimation(rotate1Ani);
				count = 5;
				}
						
			else if (count==5)
			{
				if (this.soundOn == true && speakerfinished)
				{
					this.mSoundManager.playSound(6);
				}
				if (this.soundOn == true )
				{
					this.mSoundManager.playSound(4);
				}
				Animation moveTraum1Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum5);
				moveTraum1Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);

				
				if(firsttraum5)
				{
					firsttraum5=false;
					traum5ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum5ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum5), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum5 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum5,
						myImages.getBitmap(R.drawable.szene11_traum5), 0, 0, 0, 0, hgW, hgH,
						false, traum5ConScroll, zoomFaktor);
					traum5 = myImages.getBitmap(R.drawable.szene11_traum5);
					szene11_traum5 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum5,
						myImages.getBitmap(R.drawable.szene11_traum5), 0, 0, 0, 0,
						traum5.getWidth(), traum5.getHeight(), true,
						layertraum5, zoomFaktor);
				}			
				else
				{
					szene11_traum5.setVisibility(View.VISIBLE);
				}
				traum5ConScroll.startAnimation(moveTraum1Ani);
				szene11_traum5.startAnimation(rotate1Ani);	
				count = 6;
				}
								
			else if (count==6)
			{
				if (this.soundOn == true && speakerfinished)
				{
					this.mSoundManager.playSound(7);
				}
				if (this.soundOn == true )
				{
					this.mSoundManager.playSound(4);
				}
				Animation moveTraum6Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum6);
				moveTraum6Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);

				
				if(firsttraum6)
				{
					firsttraum6=false;
					traum6ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum6ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum6), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum6 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum6,
						myImages.getBitmap(R.drawable.szene11_traum6), 0, 0, 0, 0, hgW, hgH,
						false, traum6ConScroll, zoomFaktor);
					traum6 = myImages.getBitmap(R.drawable.szene11_traum6);
					szene11_traum6 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum6,
						myImages.getBitmap(R.drawable.szene11_traum6), 0, 0, 0, 0,
						traum6.getWidth(), traum6.getHeight(), true,
						layertraum6, zoomFaktor);
				}
				else
				{
					szene11_traum6.setVisibility(View.VISIBLE);
				}
				traum6ConScroll.startAnimation(moveTraum6Ani);
				szene11_traum6.startAnimation(rotate1Ani);
				count = 7;
				}	
			
			else if (count==7)
			{
				if (this.soundOn == true && speakerfinished)
				{
					this.mSoundManager.playSound(5);
				}
				if (this.soundOn == true )
				{
					this.mSoundManager.playSound(4);
				}
				Animation moveTraum7Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum7);
				moveTraum7Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);

				
				if(firsttraum7)
				{
					firsttraum7=false;
					traum7ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum7ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum7), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum7 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum7,
						myImages.getBitmap(R.drawable.szene11_traum7), 0, 0, 0, 0, hgW, hgH,
						false, traum7ConScroll, zoomFaktor);
					traum7 = myImages.getBitmap(R.drawable.szene11_traum7);
					szene11_traum7 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum7,
						myImages.getBitmap(R.drawable.szene11_traum7), 0, 0, 0, 0,
						traum7.getWidth(), traum7.getHeight(), true,
						layertraum7, zoomFaktor);
				}
				else
				{
					szene11_traum7.setVisibility(View.VISIBLE);
				}
				traum7ConScroll.startAnimation(moveTraum7Ani);
				szene11_traum7.startAnimation(rotate1Ani);
				count = 8;
				}
				
			else if (count==8)
			{
				if (this.soundOn == true && speakerfinished)
				{
					this.mSoundManager.playSound(6);
				}
				if (this.soundOn == true )
				{
					this.mSoundManager.playSound(4);
				}
				Animation moveTraum8Ani = AnimationUtils.loadAnimation(
						this.getActivity().getBaseContext(), R.anim.szene24_traum8);
				moveTraum8Ani.setFillAfter(true);
				Animation rotate1Ani = AnimationUtils.loadAnimation(this
						.getActivity().getBaseContext(), R.anim.szene24_rotate1);
				rotate1Ani.setFillAfter(true);

				
				// Dream 8 is built the same way; in later rounds its show branch also plays voice
				// clip 7 right after clip 6 when the narration has finished.
				if(firsttraum8)
				{
					firsttraum8=false;
					traum8ConScroll = new ContainerView(this.getActivity());
					PictureTools.placeImage(traum8ConScroll,
						myImages.getBitmap(R.drawable.szene11_traum8), 0.4273f, 0.27809998f, offsetB,
						offsetH, hgW, hgH, false,
						(RelativeLayout) scene.findViewById(R.id.bg),
						zoomFaktor);
					layertraum8 = new RelativeLayout(getActivity());
					PictureTools.placeImage(layertraum8,
						myImages.getBitmap(R.drawable.szene11_traum8), 0, 0, 0, 0, hgW, hgH,
						false, traum8ConScroll, zoomFaktor);
					traum8 = myImages.getBitmap(R.drawable.szene11_traum8);
					szene11_traum8 = new ImageView(this.getActivity());
					PictureTools.placeImage(szene11_traum8,
						myImages.getBitmap(R.drawable.szene11_traum8), 0, 0, 0, 0,
						traum8.getWidth(), traum8.getHeight(), true,
						layertraum8, zoomFaktor);
				}
				else
				{
					if (this.soundOn == true && speakerfinished)
					{
						this.mSoundManager.playSound(7);
					}
					szene11_traum8.setVisibility(View.VISIBLE);
				}
				traum8ConScroll.startAnimation(moveTraum8Ani);
				szene11_traum8.startAnimation(rotate1Ani);
				// count goes back to 1 at once, but dream 1 stays blocked until restart is set
				// again.
				count = 1;
				// The listener's onAnimationEnd sets restart when this move ends, which reopens
				// dream 1.
				moveTraum8Ani.setAnimationListener(new MoveTraum8AnimationListener(this));
				}
			}
		
		/**
		 * Sound IDs used elsewhere: 2 and 3 for drawer open and close, 4 for the short sound with
		 * each dream, and 5 to 7 for the voice clips in traume.
		 */
		private void loadSounds(){
			mSoundManager.addSound(1, R.raw.turnpage);
			mSoundManager.addSound(2, R.raw.draweropen);
			mSoundManager.addSound(3, R.raw.drawerclose);
			mSoundManager.addSound(4, R.raw.szene_17_magic_kurz);
			mSoundManager.addSound(5, R.raw.textszene24_1);
			mSoundManager.addSound(6, R.raw.textszene24_2);
			mSoundManager.addSound(7, R.raw.textszene24_3);
		}
		
		/**
		 * Rebuilds and starts the players, since onPause released them.
		 */
		@Override
		public void onResume(){
			super.onResume();
			
			// A released MediaPlayer cannot be used again, so each player that existed is replaced
			// by a new instance; a background track whose creation failed in onCreateView stays
			// null and is not retried.
			if (hintergrund != null)
			{
				hintergrund.release();
				hintergrund = MediaPlayer.create(this.getActivity().getBaseContext(), R.raw.oma_wecker_hund);	
				if (hintergrund != null) hintergrund.setLooping(true);
				if (hintergrund != null && this.soundOn == true) hintergrund.start();
			}
			// The second loop starts only when the background track exists and sound is on; it
			// plays at 0.1 volume under the scene.
			if (hintergrund != null && this.soundOn == true)
			{
				if (buegelbrett != null) buegelbrett.release();
				buegelbrett = MediaPlayer.create(getActivity().getBaseContext(),
						R.raw.szene_8_buegelbrett_looping3);
				if (buegelbrett != null) buegelbrett.setLooping(true);
				if (buegelbrett != null) buegelbrett.start();
				buegelbrett.setVolume(0.1f, 0.1f);
			}
			// The narration restarts from the beginning on each resume; while it plays in the
			// shown scene, the background drops to 0.1 volume.
			if (stimme != null)
			{
				stimme.release();
				stimme = MediaPlayer.create(this.getActivity().getBaseContext(), R.raw.szene24a);	
				if (stimme != null) stimme.setLooping(false);
				if (stimme != null && sprecherOn == true) stimme.start();
				if (inscene && hintergrund != null && sprecherOn == true)
				{
					hintergrund.setVolume(0.1f, 0.1f);
				}
	    		if (stimme != null)
	    		{
	    			// On completion this listener pages forward on autoplay, or otherwise brings
	    			// the background back to volume 1 and sets speakerfinished.
	    			stimme.setOnCompletionListener(new ResumeStimmeCompletionListener(this));
	    		}
			}
		}
		
		/**
		 * Releases all three players; the fields keep the released objects, which onResume
		 * replaces before any further use.
		 */
		@Override
		public void onPause(){
			super.onPause();
			
			if (hintergrund != null)
			{
				hintergrund.release();
			}
			
			if (stimme != null) stimme.release();
			
			if (buegelbrett != null) buegelbrett.release();

		    Log.d(this.toString(), "CLEAN UP SOUND");
	    	// Also stops any pooled short sounds that are still playing.
	    	mSoundManager.stopAllSounds();
		}
		
	    /**
	     * Runs once from onStart; the vogel and pipi groups use the same container, layer and
	     * image nesting as the dreams.
	     */
	    private void platziereBilder()
		{
	    	// Set first, so the guard in onStart holds even if the steps below fail.
	    	placed = true;
	    	bg = (ImageView) scene.findViewById(R.id.szeneBg);
	    	bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene24));
	    	
	    	// Sent once the background image is in place.
	    	VorhangAufHandler.sendEmptyMessage(0);
	    	
	    	vogelConScroll = new ContainerView(this.getActivity());
			PictureTools.placeImage(vogelConScroll,
					myImages.getBitmap(R.drawable.szene20_vogel), 0.5f, 0.1f, offsetB,
					offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg),
					zoomFaktor);
			layervogel = new RelativeLayout(this.getActivity());
			PictureTools.placeImage(layervogel,
					myImages.getBitmap(R.drawable.szene20_vogel), 0, 0, 0, 0, hgW, hgH,
					false, vogelConScroll, zoomFaktor);
			vogel = myImages.getBitmap(R.drawable.szene20_vogel);
			szene20_vogel = new ImageView(this.getActivity());
			PictureTools.placeImage(szene20_vogel,
					myImages.getBitmap(R.drawable.szene20_vogel), 0, 0, 0, 0,
					vogel.getWidth(), vogel.getHeight(), true,
					layervogel, zoomFaktor);
			// The wing images are placed inside the vogel layer with the vogel bitmap's size as
			// reference, so they move with the vogel container.
			szene20_vogel_fluegel1 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene20_vogel_fluegel1,
				myImages.getBitmap(R.drawable.szene20_vogel_fluegel1), 0.5410f,
				0.045500003f, 0, 0, vogel.getWidth(),
				vogel.getHeight(), true, layervogel, zoomFaktor);
			szene20_vogel_fluegel2 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene20_vogel_fluegel2,
				myImages.getBitmap(R.drawable.szene20_vogel_fluegel2), 0.0647f,
				0.4368f, 0, 0, vogel.getWidth(), vogel.getHeight(),
				true, layervogel, zoomFaktor);
			pipiConScroll = new ContainerView(this.getActivity());
			PictureTools.placeImage(pipiConScroll,
					myImages.getBitmap(R.drawable.szene22_pipi1), 0.22f, -0.25f, offsetB,
					offsetH, hgW, hgH, false,
					(RelativeLayout) scene.findViewById(R.id.bg),
					zoomFaktor);
			layerpipi = new RelativeLayout(this.getActivity());
			PictureTools.placeImage(layerpipi,
					myImages.getBitmap(R.drawable.szene22_pipi1), 0, 0, 0, 0, hgW, hgH,
					false, pipiConScroll, zoomFaktor);
			pipi = myImages.getBitmap(R.drawable.szene22_pipi1);
			szene8_pipi1 = new ImageView(this.getActivity());
			PictureTools.placeImage(szene8_pipi1,
					myImages.getBitmap(R.drawable.szene22_pipi1), 0, 0, 0, 0,
					pipi.getWidth(), pipi.getHeight(), true,
					layerpipi, zoomFaktor);
			// Of the pipi group, pipi1, kessel and antenne end up hidden; rauch keeps the
			// visibility it was placed with.
			szene8_pipi1.setVisibility(View.INVISIBLE);
			szene8_pipi_rauch = new ImageView(getActivity());
			PictureTools.placeImage(szene8_pipi_rauch,
				myImages.getBitmap(R.drawable.szene22_rauch1), 0.096999995f, 0.5062f, 0, 0,
				pipi.getWidth(), pipi.getHeight(), true,
				layerpipi, zoomFaktor);
			szene8_pipi1.setVisibility(View.INVISIBLE);
			szene8_pipi_kessel = new ImageView(getActivity());
			PictureTools.placeImage(szene8_pipi_kessel,
				myImages.getBitmap(R.drawable.szene22_kessel), 0.0450f, 0.5150f, 0, 0,
				pipi.getWidth(), pipi.getHeight(), true,
				layerpipi, zoomFaktor);
			szene8_pipi_kessel.setVisibility(View.INVISIBLE);
			szene8_pipi_antenne = new ImageView(getActivity());
			PictureTools.placeImage(szene8_pipi_antenne,
				myImages.getBitmap(R.drawable.szene24_antenne1), 0.12380f, 0.1833f, 0, 0,
				pipi.getWidth(), pipi.getHeight(), true,
				layerpipi, zoomFaktor);
			szene8_pipi_antenne.setVisibility(View.INVISIBLE);
			// The tap target is placed straight on the background layout at the same coordinates
			// as the pipi container, not inside it, so brettAni moves the pipi group but not this
			// view.
			szene8_pipi_klick = new ImageView(getActivity());
			PictureTools.placeImage(szene8_pipi_klick,
					myImages.getBitmap(R.drawable.szene22_pipi_klick), 0.22f, -0.25f, offsetB,
					offsetH, hgW, hgH, true,
					(RelativeLayout) scene.findViewById(R.id.bg),
					zoomFaktor);
			
			Animation brettAni = AnimationUtils.loadAnimation(this
					.getActivity().getBaseContext(), R.anim.szene24_brett);
			// fillAfter keeps each group where its animation ends.
			brettAni.setFillAfter(true);
			pipiConScroll.startAnimation(brettAni);
			
			Animation vogelaufabAni = AnimationUtils.loadAnimation(this
					.getActivity().getBaseContext(), R.anim.szene24_vogel_aufab);
			vogelaufabAni.setFillAfter(true);
			vogelConScroll.startAnimation(vogelaufabAni);
			
			// After 800 ms the timer task messages aniStartHandler, which attaches the tap
			// listener on the handler's thread; taps in the first 800 ms do nothing.
			Timer aniTimer = new Timer();
			aniTimer.schedule(new AniTimerTask(this), 800);
		}
	
		/**
		 * Final teardown of the scene: it marks the scene as left, recycles bitmaps, clears
		 * animations, backgrounds and image bitmaps, drops the view references and shuts the sound
		 * pool down. Afterwards every view field is null, so it must be the last thing sent to the
		 * scene.
		 */
		static class CleanupHandler extends Handler {
    
		    final Scene24Interface.Scene24 scene24;

		    CleanupHandler(Scene24Interface.Scene24 scene) {
		        this.scene24 = scene;
		    }

		    @Override
		    public void handleMessage(Message msg){
		        // inscene is cleared first so that narration completion listeners which fire later
		        // leave the background volume alone.
		        this.scene24.inscene = false;
		        this.scene24.myImages.setActive(false);
		        this.scene24.bg.clearAnimation();
		        this.scene24.textalarm.clearAnimation();
		        this.scene24.textalarm.clearAnimation();
		        this.scene24.textbutton.clearAnimation();
        
		        // Bitmaps are recycled before their references are dropped; the null checks skip
		        // dreams that were never built.
		        if(this.scene24.hg != null) {this.scene24.hg.recycle();}
		        if(this.scene24.vogel != null) {this.scene24.vogel.recycle();}
		        if(this.scene24.traum1 != null) {this.scene24.traum1.recycle();}
		        if(this.scene24.traum2 != null) {this.scene24.traum2.recycle();}
		        if(this.scene24.traum3 != null) {this.scene24.traum3.recycle();}
		        if(this.scene24.traum4 != null) {this.scene24.traum4.recycle();}
		        if(this.scene24.traum5 != null) {this.scene24.traum5.recycle();}
		        if(this.scene24.traum6 != null) {this.scene24.traum6.recycle();}
		        if(this.scene24.traum7 != null) {this.scene24.traum7.recycle();}
		        if(this.scene24.traum8 != null) {this.scene24.traum8.recycle();}
		        if(this.scene24.pipi != null) {this.scene24.pipi.recycle();}
		        if(this.scene24.hg != null) {this.scene24.hg = null;}
		        if(this.scene24.vogel != null) {this.scene24.vogel = null;}
		        if(this.scene24.traum1 != null) {this.scene24.traum1 = null;}
		        if(this.scene24.traum2 != null) {this.scene24.traum2 = null;}
		        if(this.scene24.traum3 != null) {this.scene24.traum3 = null;}
		        if(this.scene24.traum4 != null) {this.scene24.traum4 = null;}
		        if(this.scene24.traum5 != null) {this.scene24.traum5 = null;}
		        if(this.scene24.traum6 != null) {this.scene24.traum6 = null;}
		        if(this.scene24.traum7 != null) {this.scene24.traum7 = null;}
		        if(this.scene24.traum8 != null) {this.scene24.traum8 = null;}
		        if(this.scene24.pipi != null) {this.scene24.pipi = null;}
        
		        // Animations are cleared on every container, layer and image that exists; fields
		        // of dreams never built are null and skipped.
		        if (this.scene24.bg != null) {this.scene24.bg.clearAnimation();}
		        if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll.clearAnimation();}
		        if (this.scene24.layerpipi != null) {this.scene24.layerpipi.clearAnimation();}
		        if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.clearAnimation();}
		        if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.clearAnimation();}
		        if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.clearAnimation();}
		        if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.clearAnimation();}
		        if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.clearAnimation();}
		        if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll.clearAnimation();}
		        if (this.scene24.layervogel != null) {this.scene24.layervogel.clearAnimation();}
		        if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.clearAnimation();}     
		        if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.clearAnimation();}
		        if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.clearAnimation();}
		        if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll.clearAnimation();}
		        if (this.scene24.layertraum1 != null) {this.scene24.layertraum1.clearAnimation();}
		        if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.clearAnimation();}
		        if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll.clearAnimation();}
		        if (this.scene24.layertraum2 != null) {this.scene24.layertraum2.clearAnimation();}
		        if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.clearAnimation();}
		        if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll.clearAnimation();}
		        if (this.scene24.layertraum3 != null) {this.scene24.layertraum3.clearAnimation();}
		        if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.clearAnimation();}
		        if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll.clearAnimation();}
		        if (this.scene24.layertraum4 != null) {this.scene24.layertraum4.clearAnimation();}
		        if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.clearAnimation();}
		        if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll.clearAnimation();}
		        if (this.scene24.layertraum5 != null) {this.scene24.layertraum5.clearAnimation();}
		        if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.clearAnimation();}
		        if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll.clearAnimation();}
		        if (this.scene24.layertraum6 != null) {this.scene24.layertraum6.clearAnimation();}
		        if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.clearAnimation();}
		        if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll.clearAnimation();}
		        if (this.scene24.layertraum7 != null) {this.scene24.layertraum7.clearAnimation();}
		        if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.clearAnimation();}
		        if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll.clearAnimation();}
		        if (this.scene24.layertraum8 != null) {this.scene24.layertraum8.clearAnimation();}
		        if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.clearAnimation();}
        
		        // The image manager then recycles its own bitmaps.
		        this.scene24.myImages.recycleBitmaps();
        
		        //Geht erst Ab Jellybean 4.1
		        if (Build.VERSION.SDK_INT < 16) {
		            // setBackground exists only from API 16, so older devices use
		            // setBackgroundDrawable; both branches remove the same views' backgrounds.
		            if (this.scene24.bg != null) {this.scene24.bg.setBackgroundDrawable(null);}
		            if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layerpipi != null) {this.scene24.layerpipi.setBackgroundDrawable(null);}
		            if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.setBackgroundDrawable(null);}
		            if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.setBackgroundDrawable(null);}
		            if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.setBackgroundDrawable(null);}
		            if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.setBackgroundDrawable(null);}
		            if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.setBackgroundDrawable(null);}
		            if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layervogel != null) {this.scene24.layervogel.setBackgroundDrawable(null);}
		            if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.setBackgroundDrawable(null);}     
		            if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.setBackgroundDrawable(null);}
		            if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.setBackgroundDrawable(null);}
		            if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum1 != null) {this.scene24.layertraum1.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.setBackgroundDrawable(null);}
		            if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum2 != null) {this.scene24.layertraum2.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.setBackgroundDrawable(null);}
		            if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum3 != null) {this.scene24.layertraum3.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.setBackgroundDrawable(null);}
		            if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum4 != null) {this.scene24.layertraum4.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.setBackgroundDrawable(null);}
		            if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum5 != null) {this.scene24.layertraum5.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.setBackgroundDrawable(null);}
		            if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum6 != null) {this.scene24.layertraum6.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.setBackgroundDrawable(null);}
		            if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum7 != null) {this.scene24.layertraum7.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.setBackgroundDrawable(null);}
		            if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll.setBackgroundDrawable(null);}
		            if (this.scene24.layertraum8 != null) {this.scene24.layertraum8.setBackgroundDrawable(null);}
		            if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.setBackgroundDrawable(null);}
		        } else {
		            if (this.scene24.bg != null) {this.scene24.bg.setBackground(null);}
		            if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll.setBackground(null);}
		            if (this.scene24.layerpipi != null) {this.scene24.layerpipi.setBackground(null);}
		            if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.setBackground(null);}
		            if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.setBackground(null);}
		            if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.setBackground(null);}
		            if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.setBackground(null);}
		            if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.setBackground(null);}
		            if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll.setBackground(null);}
		            if (this.scene24.layervogel != null) {this.scene24.layervogel.setBackground(null);}
		            if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.setBackground(null);}     
		            if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.setBackground(null);}
		            if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.setBackground(null);}
		            if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll.setBackground(null);}
		            if (this.scene24.layertraum1 != null) {this.scene24.layertraum1.setBackground(null);}
		            if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.setBackground(null);}
		            if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll.setBackground(null);}
		            if (this.scene24.layertraum2 != null) {this.scene24.layertraum2.setBackground(null);}
		            if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.setBackground(null);}
		            if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll.setBackground(null);}
		            if (this.scene24.layertraum3 != null) {this.scene24.layertraum3.setBackground(null);}
		            if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.setBackground(null);}
		            if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll.setBackground(null);}
		            if (this.scene24.layertraum4 != null) {this.scene24.layertraum4.setBackground(null);}
		            if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.setBackground(null);}
		            if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll.setBackground(null);}
		            if (this.scene24.layertraum5 != null) {this.scene24.layertraum5.setBackground(null);}
		            if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.setBackground(null);}
		            if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll.setBackground(null);}
		            if (this.scene24.layertraum6 != null) {this.scene24.layertraum6.setBackground(null);}
		            if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.setBackground(null);}
		            if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll.setBackground(null);}
		            if (this.scene24.layertraum7 != null) {this.scene24.layertraum7.setBackground(null);}
		            if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.setBackground(null);}
		            if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll.setBackground(null);}
		            if (this.scene24.layertraum8 != null) {this.scene24.layertraum8.setBackground(null);}
		            if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.setBackground(null);}
		        }
        
		        // The ImageViews also drop their image bitmaps.
		        if (this.scene24.bg != null) {this.scene24.bg.setImageBitmap(null);}
		        if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.setImageBitmap(null);}
		        if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.setImageBitmap(null);}
		        if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.setImageBitmap(null);}
		        if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.setImageBitmap(null);}
		        if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.setImageBitmap(null);}
		        if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.setImageBitmap(null);}
		        if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.setImageBitmap(null);}
		        if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.setImageBitmap(null);}
		        if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.setImageBitmap(null);}
		        if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.setImageBitmap(null);}
		        if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.setImageBitmap(null);}
		        if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.setImageBitmap(null);}
		        if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.setImageBitmap(null);}
		        if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.setImageBitmap(null);}
		        if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.setImageBitmap(null);}
		        if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.setImageBitmap(null);}
        
		        // The view fields themselves are nulled last; from here on traume, platziereBilder
		        // and the drawer code have no views to work with.
		        this.scene24.bg=null;
		        if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll=null;}
		        if (this.scene24.layerpipi != null) {this.scene24.layerpipi=null;}
		        if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1=null;}
		        if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick=null;}
		        if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch=null;}
		        if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel=null;}
		        if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne=null;}
		        if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll=null;}
		        if (this.scene24.layervogel != null) {this.scene24.layervogel=null;}
		        if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel=null;}     
		        if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1=null;}
		        if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2=null;}
		        if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll=null;}
		        if (this.scene24.layertraum1 != null) {this.scene24.layertraum1=null;}
		        if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1=null;}
		        if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll=null;}
		        if (this.scene24.layertraum2 != null) {this.scene24.layertraum2=null;}
		        if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2=null;}
		        if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll=null;}
		        if (this.scene24.layertraum3 != null) {this.scene24.layertraum3=null;}
		        if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3=null;}
		        if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll=null;}
		        if (this.scene24.layertraum4 != null) {this.scene24.layertraum4=null;}
		        if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4=null;}
		        if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll=null;}
		        if (this.scene24.layertraum5 != null) {this.scene24.layertraum5=null;}
		        if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5=null;}
		        if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll=null;}
		        if (this.scene24.layertraum6 != null) {this.scene24.layertraum6=null;}
		        if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6=null;}
		        if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll=null;}
		        if (this.scene24.layertraum7 != null) {this.scene24.layertraum7=null;}
		        if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7=null;}
		        if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll=null;}
		        if (this.scene24.layertraum8 != null) {this.scene24.layertraum8=null;}
		        if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8=null;}
        
		        // Requests a garbage collection, then stops and cleans up the sound pool.
		        System.gc();
		        this.scene24.mSoundManager.stopAllSounds();
		        this.scene24.mSoundManager.cleanup();
		    }
		}

		/**
		 * Restarts the scene's opening: the alarm animation, the narration from the start and the
		 * background track.
		 */
		static class FirstSwipeHandler extends Handler {
    
		    final Scene24Interface.Scene24 scene24;

		    FirstSwipeHandler(Scene24Interface.Scene24 scene) {
		        this.scene24 = scene;
		    }

		    @Override
		    public void handleMessage(Message msg){
		        Log.i(this.toString(), "FIRST SWIPE");
		        // Fetches the alarm view again from scene and restarts its background animation,
		        // which DrawerOpenListener may have stopped.
		        this.scene24.textalarm = (ImageView)this.scene24.scene.findViewById(R.id.textalarm);
		        this.scene24.textalarm.setBackgroundResource(R.anim.buttonbg);
		        final AnimationDrawable buttonBg = (AnimationDrawable)this.scene24.textalarm.getBackground();
		        this.scene24.textalarm.post(new AnimStarter(buttonBg));
		        this.scene24.textalarm.setVisibility(View.VISIBLE);
		        // The text drawer is closed if it is open.
		        if (this.scene24.textDrawer.isOpened()) {
		            this.scene24.textDrawer.close();            
		        }
		        // The narration is restarted from the beginning: the player is stopped if it is
		        // playing, released and replaced.
		        if (this.scene24.stimme != null) {
		            if(this.scene24.stimme.isPlaying()){
		                this.scene24.stimme.stop();
		            }
		            this.scene24.stimme.release();
		            this.scene24.stimme = MediaPlayer.create(this.scene24.getActivity().getBaseContext(), R.raw.szene24a);
		            // Same completion rule as ResumeStimmeCompletionListener, written out with a
		            // Bundle: on autoplay a message with direction RIGHT2LEFT goes to gHandler,
		            // otherwise the background comes back up and speakerfinished is set.
		            this.scene24.stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		                public void onCompletion(MediaPlayer arg0) {
		                    Log.i(this.toString(), "Erster Text aus JETZT");
		                    Log.i(this.toString(), "AutoPlay "+ FirstSwipeHandler.this.scene24.autoPlay);
		                    if (FirstSwipeHandler.this.scene24.autoPlay) {
		                        final Message msg = FirstSwipeHandler.this.scene24.gHandler.obtainMessage();                
		                        final Bundle b = new Bundle();
		                        b.putString("direction", "RIGHT2LEFT");
		                        msg.setData(b);    
		                        FirstSwipeHandler.this.scene24.gHandler.sendMessage(msg);
		                    } else {
		                        if (FirstSwipeHandler.this.scene24.inscene && FirstSwipeHandler.this.scene24.hintergrund != null) {
		                            FirstSwipeHandler.this.scene24.speakerfinished = true;
		                            FirstSwipeHandler.this.scene24.hintergrund.setVolume(1f,1f);
		                        }
		                    }
		                }
		            });
		            // The new narration plays only while narration is switched on.
		            if (this.scene24.sprecherOn) {
		                this.scene24.stimme.start();
		            }
		            if (this.scene24.inscene && this.scene24.hintergrund != null && this.scene24.sprecherOn) {
		                this.scene24.hintergrund.setVolume(0.1f,0.1f);
		            }
		        }
		        // With sound on, the background track is stopped and replaced by a fresh looping
		        // copy that starts from the beginning.
		        if (this.scene24.hintergrund != null) {
		            if (this.scene24.soundOn) {
		                this.scene24.hintergrund.stop();
		                this.scene24.hintergrund = MediaPlayer.create(this.scene24.getActivity().getBaseContext(), R.raw.oma_wecker_hund);
		                if (this.scene24.hintergrund != null) {
		                    this.scene24.hintergrund.setLooping(true);
		                }
		                if (this.scene24.hintergrund != null) {
		                    this.scene24.hintergrund.start();
		                }
		            }
		        }
		    }
		}

		/**
		 * Narration switch: the message data must hold a string under key switch, because
		 * getString returns null when the key is missing. ON resumes the narration and ducks the
		 * background; any other value pauses the narration.
		 */
		static class SprecherHandler extends Handler {
			final Scene24 scene;

			SprecherHandler(Scene24 scene) {
				this.scene = scene;
			}

			@Override
			public void handleMessage(Message msg) {
				if (msg.getData().getString("switch").equals("ON")) {
					scene.sprecherOn = true;
					// start resumes a paused player from where pause left it.
					scene.stimme.start();
					if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
						scene.hintergrund.setVolume(0.1f, 0.1f);
					}
					if (scene.stimme != null) {
						// A new completion listener is set each time narration is switched on; it
						// pages forward on autoplay, or otherwise restores the background volume
						// and sets speakerfinished.
						scene.stimme.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								if (scene.autoPlay) {
									SceneActivity.send(scene.gHandler, "direction", "RIGHT2LEFT");
									return;
								}
								if (scene.inscene && scene.hintergrund != null) {
									scene.speakerfinished = true;
									scene.hintergrund.setVolume(1.0f, 1.0f);
								}
							}
						});
					}
				} else {
					// The flag is cleared before pausing, so the voice clips' gate and later
					// switches see narration as off.
					scene.sprecherOn = false;
					if (scene.stimme.isPlaying()) {
						scene.stimme.pause();
					}
				}
			}
		}

		/**
		 * Sound switch with the same switch key rule: ON starts the background track and sets
		 * soundOn, which gates every playSound call in this class; any other value stops pooled
		 * sounds and pauses the background.
		 */
		static class TonHandler extends Handler {
			final Scene24 scene;

			TonHandler(Scene24 scene) {
				this.scene = scene;
			}

			@Override
			public void handleMessage(Message msg) {
				if (msg.getData().getString("switch").equals("ON")) {
					if (scene.hintergrund != null) {
						scene.hintergrund.start();
					}
					scene.soundOn = true;
				} else {
					scene.soundOn = false;
					scene.mSoundManager.stopAllSounds();
					if (scene.hintergrund != null && scene.hintergrund.isPlaying()) {
						scene.hintergrund.pause();
					}
				}
			}
		}

		/**
		 * Autoplay switch: ON turns autoplay on and forces narration on, so the scene pages
		 * forward when the narration ends; OFF only clears the flag, which the completion
		 * listeners read when the narration ends.
		 */
		static class AutoPlayHandler extends Handler {
			final Scene24 scene;

			AutoPlayHandler(Scene24 scene) {
				this.scene = scene;
			}

			@Override
			public void handleMessage(Message msg) {
				if (msg.getData().getString("switch").equals("ON")) {
					scene.autoPlay = true;
					scene.sprecherOn = true;
					scene.stimme.setOnCompletionListener(new ResumeStimmeCompletionListener(scene));
					// A narration already playing is not restarted; it keeps going under the new
					// listener.
					if (!scene.stimme.isPlaying()) {
						scene.stimme.start();
					}
					if (scene.inscene && scene.hintergrund != null && scene.sprecherOn) {
						scene.hintergrund.setVolume(0.1f, 0.1f);
					}
				} else {
					scene.autoPlay = false;
				}
			}
		}

		// A tap on Pipi shows the next dream; traume clears drueck and sets it again after 2 s.
		static class AniStartHandler extends Handler {
			final Scene24 scene;

			AniStartHandler(Scene24 scene) {
				this.scene = scene;
			}

			@Override
			public void handleMessage(Message msg) {
				// Runs on the Looper this handler was bound to, so the listener is set there even
				// though AniTimerTask fires on a timer thread.
				scene.szene8_pipi_klick.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// A tap runs traume only while the gate is open.
						if (scene.drueck) {
							scene.traume();
						}
					}
				});
			}
		}

		/**
		 * Runs on the Timer's own thread, so it only sends a message instead of touching views.
		 */
		static class AniTimerTask extends TimerTask {
			final Scene24 scene;

			AniTimerTask(Scene24 scene) {
				this.scene = scene;
			}

			@Override
			public void run() {
				scene.aniStartHandler.sendEmptyMessage(0);
			}
		}

		/**
		 * Reopens the tap gate; runs on the Timer's thread 2000 ms after traume closed it.
		 */
		static class DrueckTimerTask extends TimerTask {
			final Scene24 scene;

			DrueckTimerTask(Scene24 scene) {
				this.scene = scene;
			}

			@Override
			public void run() {
				scene.drueck = true;
			}
		}

		// Once dream 8 has flown, the next tap starts again at dream 1.
		static class MoveTraum8AnimationListener implements Animation.AnimationListener {
			final Scene24 scene;

			MoveTraum8AnimationListener(Scene24 scene) {
				this.scene = scene;
			}

			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			/**
			 * Only the end matters: restart lets the next call of traume with count 1 build or
			 * show dream 1.
			 */
			public void onAnimationEnd(Animation animation) {
				scene.restart = true;
			}
		}

		/**
		 * Back button: sends direction LEFT2RIGHT, the opposite of the forward direction that
		 * autoplay uses.
		 */
		static class PageLeftClickListener implements View.OnClickListener {
			final Scene24 scene;

			PageLeftClickListener(Scene24 scene) {
				this.scene = scene;
			}

			public void onClick(View v) {
				SceneActivity.send(scene.gHandler, "direction", "LEFT2RIGHT");
			}
		}

		/**
		 * Forward button: sends the same RIGHT2LEFT direction that autoplay sends when the
		 * narration ends.
		 */
		static class PageRightClickListener implements View.OnClickListener {
			final Scene24 scene;

			PageRightClickListener(Scene24 scene) {
				this.scene = scene;
			}

			public void onClick(View v) {
				SceneActivity.send(scene.gHandler, "direction", "RIGHT2LEFT");
			}
		}

		/**
		 * Used only on the narration player made in onCreateView: pages forward on autoplay and
		 * otherwise does nothing, leaving speakerfinished and the background volume as they were.
		 */
		static class StimmeCompletionListener implements MediaPlayer.OnCompletionListener {
			final Scene24 scene;

			StimmeCompletionListener(Scene24 scene) {
				this.scene = scene;
			}

			public void onCompletion(MediaPlayer mp) {
				if (scene.autoPlay) {
					SceneActivity.send(scene.gHandler, "direction", "RIGHT2LEFT");
				}
			}
		}

		// Narration end: autoplay turns the page, otherwise the loop comes back up and the voice clips unlock.
		static class ResumeStimmeCompletionListener implements MediaPlayer.OnCompletionListener {
			final Scene24 scene;

			ResumeStimmeCompletionListener(Scene24 scene) {
				this.scene = scene;
			}

			public void onCompletion(MediaPlayer mp) {
				if (scene.autoPlay) {
					SceneActivity.send(scene.gHandler, "direction", "RIGHT2LEFT");
				} else if (scene.inscene && scene.hintergrund != null) {
					scene.speakerfinished = true;
					scene.hintergrund.setVolume(1.0f, 1.0f);
				}
			}
		}

		/**
		 * Plays sound 2 when sound is on, sets the handle label to the close text and stops the
		 * alarm animation.
		 */
		static class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
			final Scene24 scene;
			final Button drawerHandler;

			DrawerOpenListener(Scene24 scene, Button drawerHandler) {
				this.scene = scene;
				this.drawerHandler = drawerHandler;
			}

			public void onDrawerOpened() {
				if (scene.soundOn) {
					scene.mSoundManager.playSound(2);
				}
				// Any exception from the lookup or the AnimationDrawable cast is caught and
				// ignored; the drawer stays open either way.
				try {
					drawerHandler.setText(scene.getResources().getString(R.string.slider_close));
					// This lookup searches the activity's views, not scene.
					scene.textalarm = (ImageView) scene.getActivity().findViewById(R.id.textalarm);
					((AnimationDrawable) scene.textalarm.getBackground()).stop();
				} catch (Exception e) {}
			}
		}

		/**
		 * Plays sound 3 when sound is on and puts the handle label back to the slider text; it
		 * does not restart the alarm animation.
		 */
		static class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
			final Scene24 scene;
			final Button drawerHandler;

			DrawerCloseListener(Scene24 scene, Button drawerHandler) {
				this.scene = scene;
				this.drawerHandler = drawerHandler;
			}

			public void onDrawerClosed() {
				if (scene.soundOn) {
					scene.mSoundManager.playSound(3);
				}
				drawerHandler.setText(scene.getResources().getString(R.string.slider_text));
			}
		}

	}

}
