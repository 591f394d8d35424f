/*
 * Builds one illustrated story page as a support-library Fragment. onCreateView scales a
 * background bitmap so it covers the target size, derives a zoom factor and centering offsets,
 * inflates the page layout, and wires the page buttons, the text drawer, fonts and sounds. The
 * first onStart stacks the layered images on that background, posts message 0 to the curtain
 * handler and sends START_ANI 800 ms later. onResume and onPause rebuild and release the media
 * players. ThreadAnim, when started, moves one container every five seconds while the scene flags
 * allow it, and the handler fields let other components drive the fragment.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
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
 * The interface only wraps the nested fragment class; since Scene12 is static, it can be created
 * without any outer instance.
 */
public interface Scene12Interface {
    /**
     * Page fragment whose state is split between view setup in onCreateView, one-time image
     * placement in onStart, player lifecycle in onResume/onPause, and a polling animation thread.
     */
    public static class Scene12 extends Fragment {
    	static final String PACKAGE = "com.belrifen.kb.pipi";
    	/**
    	 * Target width and height given to the constructor; onCreateView compares the scaled
    	 * background against them.
    	 */
    	int w,h;
    	View scene;
    	/**
    	 * Each layer is a RelativeLayout placed at 0,0 inside its matching container, so the
    	 * images in it move together with that container.
    	 */
    	RelativeLayout layerfernglas,layerkorb,layerlichter,layerteilchen,layervogel,layerpipi,layerwind,layerlichter1,layerlichter2,layerteilchen2,layertraum1,layertraum2,layertraum3,layertraum4,layertraum5,layertraum6,layertraum7,layertraum8;
    	/**
    	 * Containers are the views placed on the background at their scene position; ThreadAnim
    	 * passes vogelConScroll and a target container to PictureTools.moveView.
    	 */
    	ContainerView fernglasConScroll,korbConScroll,lichterConScroll,teilchenConScroll,vogelConScroll,pipiConScroll,windConScroll,lichter1ConScroll,lichter2ConScroll,teilchen2ConScroll,traum1ConScroll,traum2ConScroll,traum3ConScroll,traum4ConScroll,traum5ConScroll,traum6ConScroll,traum7ConScroll,traum8ConScroll;
    	Handler gHandler, VorhangAufHandler;
    	SoundManager mSoundManager;
    	/**
    	 * Defaults only hold until the constructor overwrites all three from its arguments.
    	 */
    	boolean autoPlay=false,soundOn=true,sprecherOn=true;
    	/**
    	 * placed makes image placement run once per instance; speakerfinished gates the text
    	 * drawer; inscene gates the completion actions and the animation loop.
    	 */
    	boolean inscene=true,placed=false,speakerfinished=false,firstkorb=true,firstvogel=true;
    	ImageManager myImages;
        /**
         * Original bitmap size of the background and the scaled width as a percentage of it, both
         * filled in onCreateView before placement uses them.
         */
        float hgH, hgW, zoomFaktor;
        /**
         * Half of the overflow in each direction, so the oversized background is centered; passed
         * to every placement made directly on the background.
         */
        int offsetH, offsetB;
    	//Bitmaps
        Bitmap hg;
        Bitmap korb,wind,lichter,teilchen,vogel,pipi,teilchen2,traum1,traum2,traum3,traum4,traum5,traum6,traum7,traum8;
        //Sounds
        MediaPlayer hintergrund, stimme,  buegelbrett, buegelbrett2;

        //ImageViews
        
        ImageView szene11_fernglas,szene11_lichter1,szene11_lichter2,szene11_teilchen,szene9_korb,szene9_lichter1,szene8_pipi_rauch,szene8_pipi_hand,szene9_lichter2,szene9_lichter3,szene9_mond,szene9_teilchen,szene9_teilchen2,szene9_wind,szene8_pipi1,szene15_vogel_fluegel1,szene15_vogel_fluegel2,szene15_vogel,szene8_pipi_klick,textalarm;
        Button textbutton;
        ImageView szene11_traum1,szene11_traum2,szene11_traum3,szene11_traum4,szene11_traum5,szene11_traum6,szene11_traum7,szene11_traum8,bg;
        SlidingDrawer textDrawer;
        /**
         * drueck is false while the drawer is open and true after it closes; _run keeps ThreadAnim
         * alive and _run2 pauses its moves.
         */
        boolean drueck=true,_run=true,_run2=true;
        /**
         * Set by ThreadAnim to 1, 2 or 3 according to the container it moved toward.
         */
        int count=1;
        /**
         * Only stores the arguments; all view, image and sound work waits for onCreateView and
         * onStart.
         */
        public Scene12 (int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
      		this.w=w;
      		this.h=h;
      		this.autoPlay=autoPlay;
      		this.soundOn=soundOn;
      		this.sprecherOn=sprecherOn;
      		gHandler=gestureHandler;
      		VorhangAufHandler=vorhangaufHandler;
      	}
        /**
         * Exposes the stop-animation handler so other components can post messages to this page.
         */
        public Handler getAniStopHandler() {
			return aniStopHandler;
		}
        /**
         * Exposes the handler for the first swipe on this page.
         */
        public Handler getFirstSwipeHandler() {
			return firstSwipeHandler;
		}
		/**
		 * The background bitmap's dimensions must be read here, because platziereBilder later
		 * depends on zoomFaktor, offsetB, offsetH, hgW and hgH.
		 */
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
			//BG-Bild skalieren
    		myImages=new ImageManager(getActivity());
    		hg=myImages.getBitmap(R.drawable.bgszene12);
    		hgW=hg.getWidth();
    		hgH=hg.getHeight();
    		float realW=(float)w;
    		// Scales to the full target width and keeps the aspect ratio for the height.
    		float realH=((float)hg.getHeight()/(float)hg.getWidth())*realW;
    		// If the height then falls short, it scales to the full height instead, so the image
    		// covers the whole area in both directions and overflows in at most one.
    		if (realH<h) {
    			realH=h;
    			realW=((float)hg.getWidth()/(float)hg.getHeight())*realH;
    		}
    		// Example with a 2000x1500 background and w=1280, h=1024: realH=960 is below 1024, so
    		// realH=1024, realW=1365.33 and zoomFaktor=100/2000*1365.33=68.27.
    		zoomFaktor=100.0f/hg.getWidth()*realW;
    		Log.d(this.toString(),"ZOOMFAKTOR: "+zoomFaktor);
    		// The cast applies before the division, so the overflow is truncated first: in the
    		// example (int)(1365.33-1280)=85, then 85/2=42 for offsetB, and offsetH=(int)0/2=0.
    		offsetH=(int) (realH-h)/2;
    		offsetB=(int) (realW-w)/2;
	    	// A scene is a special page containing an image
			scene = inflater.inflate(R.layout.scene, container,false);
			// Wire the pageLeft button on the scene
			
			
	        Button left = (Button) scene.findViewById(R.id.pageLeft);
	        // The page buttons do not turn pages themselves; they only send B_LEFT or B_RIGHT to
	        // the gesture handler passed into the constructor.
	        left.setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	gHandler.sendEmptyMessage(SceneActivity.B_LEFT);
	                }
	        });

			// Wire the pageRight button on the scene
	        	Button right = (Button) scene.findViewById(R.id.pageRight);
	        	right.setOnClickListener(new OnClickListener() {
	                public void onClick(View v) {
	                	gHandler.sendEmptyMessage(SceneActivity.B_RIGHT);
	                	
	                }
	        	});
			
			    	
	        // The SoundManager must be initialised with a context before loadSounds registers ids
	        // 1 to 7; the drawer listeners and ThreadAnim later play by those ids.
	        mSoundManager=new SoundManager();
			mSoundManager.initSounds(getActivity().getBaseContext());
			loadSounds();
			
	    	
	        // stimme is only created here if it is still null. onResume replaces it with a new
	        // player and attaches its own completion listener.
	        if (stimme==null) {
	        	// When the narration finishes it marks the text as unlocked and, if the page is
	        	// still shown, opens the drawer and plays sound 2.
	        	stimme=MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene12a);
				if (stimme!=null){
					stimme.setLooping(false);
					stimme.setOnCompletionListener(new OnCompletionListener(){
						public void onCompletion(MediaPlayer mp) {
							speakerfinished=true;
							if (inscene==true) {
								textDrawer.animateOpen();
								mSoundManager.playSound(2);
							}
						}
					});
				}
   		
	        }
	   
	        // With the narrator turned off the text is unlocked at once, so the drawer may be
	        // opened right away.
	        if (!sprecherOn) {
   			 speakerfinished=true;
   		}
	        // Only the first creation happens here; onResume always releases this player and
	        // creates a new one.
	        if (hintergrund==null) {
        	hintergrund=MediaPlayer.create(getActivity().getBaseContext(), R.raw.revolution);
			if (hintergrund!=null){
				hintergrund.setLooping(true);
			}
	   }
	        
			textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
			Button drawerHandler=(Button) scene.findViewById(R.id.handleBtn);
			
			// An attempt to open the drawer before the narration has finished is undone at once by
			// animateClose, which in turn fires the close listener.
			textDrawer.setOnDrawerOpenListener(new OnDrawerOpenListener() {
				public void onDrawerOpened() {
					if (speakerfinished==false) {
						textDrawer.animateClose();
					}  else {
						// After a real opening, the handle text switches, the alert icon stops and
						// hides, and sound 2 plays.
						drueck=false;
						textbutton.setText(getString(R.string.handleBtn1));
						textalarm.clearAnimation();
						textalarm.setVisibility(View.INVISIBLE);
						mSoundManager.playSound(2);
					}
				}
			});
			// Both listeners use textbutton and textalarm, which are assigned further down; this
			// works because drawer callbacks only fire after onCreateView has returned.
			textDrawer.setOnDrawerCloseListener(new OnDrawerCloseListener() {
				public void onDrawerClosed() {
					drueck=true;
					textbutton.setText(getString(R.string.handleBtn2));
					textalarm.setVisibility(View.VISIBLE);
					// The icon is always made visible on close, but its animation restarts only
					// once the narration has finished; after a rejected early opening it stays
					// still.
					if (speakerfinished==true) {
						textalarm.post(new AnimStarter((AnimationDrawable) textalarm.getBackground()));
					}
					mSoundManager.playSound(3);
				}
			});
					
			//Schriftart
			Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf"); 
			TextView textszene1=(TextView) scene.findViewById(R.id.text);
			textszene1.setTypeface(tf_bc);
								
			Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf"); 
			// Looks up the same handleBtn view as drawerHandler and keeps it in a field for the
			// drawer listeners.
			textbutton=(Button) scene.findViewById(R.id.handleBtn);
			textbutton.setTypeface(tf_dr);

	        Spanned marked_upText;
			// Html.fromHtml turns the markup in the string resource into styled text for the
			// TextView.
			marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene12a));
			textszene1.setText(marked_upText);
			textalarm=(ImageView) scene.findViewById(R.id.textalarm);
			// The animation is set as background and its start is posted to the view's queue, so
			// it runs after onCreateView rather than during it.
			textalarm.setBackgroundResource(R.anim.buttonbg);//Animation Icon TextNotLived starten
        	AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
        	textalarm.post(new AnimStarter(buttonBg));
        	textalarm.setVisibility(View.VISIBLE);
        	
     	
			
	        return scene;
    	}
    	
    	/**
    	 * Logs native heap use before and after placement; the placed flag keeps a later onStart
    	 * of the same instance from placing the images again.
    	 */
    	@Override
		public void onStart() {
    		super.onStart();
   		 	Log.i(this.toString(),"onSTART");
   		 	Log.i(this.toString(),"NATIVE HEAP: "+android.os.Debug.getNativeHeapAllocatedSize()+"/"+(android.os.Debug.getNativeHeapSize()));
   		 	
   		 	if (!placed) platziereBilder();
   		 	Log.i(this.toString(),"NATIVE HEAP: "+android.os.Debug.getNativeHeapAllocatedSize()+"/"+(android.os.Debug.getNativeHeapSize()));
    	}
    	
    	@Override
		public void onStop() {
    		super.onStop();
   		 	Log.i(this.toString(),"onSTOP");
   		 	// Tells the image manager it is inactive while the page is stopped.
   		 	myImages.setActive(false);
    	}
    	
    	/**
    	 * Ids 1 to 7 are the keys used by every playSound call in this class; 6 and 7 are played
    	 * by ThreadAnim.
    	 */
    	private void loadSounds() {
    	    // Load the sounds
    	    mSoundManager.addSound(1, R.raw.turnpage);
    	    mSoundManager.addSound(2, R.raw.draweropen);
    	    mSoundManager.addSound(3, R.raw.drawerclose);
    	    mSoundManager.addSound(4, R.raw.szene_9_10_12_wetterhahn);
    	    mSoundManager.addSound(5, R.raw.szene_5_hut1);
    	    mSoundManager.addSound(6, R.raw.textszene12_1);
    	    mSoundManager.addSound(7, R.raw.textszene12_2);
    	}
    	
		@Override
		public void onResume() {
			super.onResume();
			// The background player is recreated on every resume, because onPause releases the old
			// one. It is started only if sound is on.
			if (hintergrund!=null) hintergrund.release();
			hintergrund= MediaPlayer.create(getActivity().getBaseContext(), R.raw.revolution);
			if (hintergrund!=null){
				hintergrund.setLooping(true);
			}
			if ((hintergrund!=null) && (soundOn==true)) hintergrund.start();
			// The narration is recreated on every resume, since onPause releases the previous
			// player. With the narrator on it starts, and the background is turned down to 10%
			// while the voice plays in the scene.
			if (stimme!=null) stimme.release();
			stimme=MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene12a);
			if (stimme!=null) stimme.setLooping(false);
			if (stimme!=null) {
				// This listener replaces the one set in onCreateView and receives the fragment so
				// it can reach its fields.
				stimme.setOnCompletionListener(new Scene12StimmeCompletionListener(this));
			}
			if (sprecherOn==true) {
				if (stimme!=null) stimme.start();
				// The background is lowered only when the voice actually starts and the page is
				// marked as shown.
				if ((inscene==true) && (hintergrund!=null) && (sprecherOn==true)) hintergrund.setVolume(0.1f, 0.1f);
   		     }
		}
		@Override
		public void onPause() {
			super.onPause();
			// Every player is released when pausing. hintergrund and stimme keep their references
			// and onResume creates new ones; the ironing-board players are nulled, since nothing
			// recreates them.
			if (hintergrund!=null) hintergrund.release();
			if (stimme!=null) stimme.release();
			if (buegelbrett!=null) buegelbrett.release();
			buegelbrett=null;
			if (buegelbrett2!=null) buegelbrett2.release();
			buegelbrett2=null;
			Log.d(this.toString(),"CLEAN UP SOUND");
			// Besides the MediaPlayers, every sound the SoundManager is playing is stopped too.
			mSoundManager.stopAllSounds();
		}
		
		/**
		 * Flag is set first, so even a placement that throws partway is never attempted again.
		 */
		private void platziereBilder() { 
	   		 placed=true;
	   		 bg=(ImageView) scene.findViewById(R.id.szeneBg);
	   		 // The background ImageView gets the background drawable through the image manager.
	   		 bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene12));
	   		 try {
	   		//szene9_mond
	   		szene9_mond=new ImageView(getActivity());
        	// Placed directly on the background layout with the scene offsets and background size,
        	// without a container, so no moveView call can target it.
        	PictureTools.placeImage(szene9_mond, myImages.getBitmap(R.drawable.szene9_mond), 0.0f, 0.22799999f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
    		
        	//szene11_traum1
			traum1ConScroll = new ContainerView(getActivity());
			// All eight traum containers are passed the same pair 0.7719f, 0.4388f.
			PictureTools.placeImage(traum1ConScroll, myImages.getBitmap(R.drawable.szene11_traum1), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum1 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum1, myImages.getBitmap(R.drawable.szene11_traum1), 0f, 0f, 0, 0, hgW, hgH, false, traum1ConScroll, zoomFaktor);
			traum1=myImages.getBitmap(R.drawable.szene11_traum1);
			szene11_traum1=new ImageView(getActivity());
        	// The inner image is measured against the bitmap's own width and height, not the
        	// background, and gets no offsets.
        	PictureTools.placeImage(szene11_traum1, myImages.getBitmap(R.drawable.szene11_traum1), 0.0f, 0.0f, 0, 0, traum1.getWidth(), traum1.getHeight(), true, layertraum1, zoomFaktor);
			
        	//szene11_traum2
			traum2ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum2ConScroll, myImages.getBitmap(R.drawable.szene11_traum2), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum2 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum2, myImages.getBitmap(R.drawable.szene11_traum2), 0f, 0f, 0, 0, hgW, hgH, false, traum2ConScroll, zoomFaktor);
			traum2=myImages.getBitmap(R.drawable.szene11_traum2);
			szene11_traum2=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_traum2, myImages.getBitmap(R.drawable.szene11_traum2), 0.0f, 0.0f, 0, 0, traum2.getWidth(), traum2.getHeight(), true, layertraum2, zoomFaktor);
        	
        	//szene11_traum3
			traum3ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum3ConScroll, myImages.getBitmap(R.drawable.szene11_traum3), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum3 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum3, myImages.getBitmap(R.drawable.szene11_traum3), 0f, 0f, 0, 0, hgW, hgH, false, traum3ConScroll, zoomFaktor);
			traum3=myImages.getBitmap(R.drawable.szene11_traum3);
			szene11_traum3=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_traum3, myImages.getBitmap(R.drawable.szene11_traum3), 0.0f, 0.0f, 0, 0, traum3.getWidth(), traum3.getHeight(), true, layertraum3, zoomFaktor);
        	
        	//szene11_traum4
			traum4ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum4ConScroll, myImages.getBitmap(R.drawable.szene11_traum4), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum4 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum4, myImages.getBitmap(R.drawable.szene11_traum4), 0f, 0f, 0, 0, hgW, hgH, false, traum4ConScroll, zoomFaktor);
			traum4=myImages.getBitmap(R.drawable.szene11_traum4);
			szene11_traum4=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_traum4, myImages.getBitmap(R.drawable.szene11_traum4), 0.0f, 0.0f, 0, 0, traum4.getWidth(), traum4.getHeight(), true, layertraum4, zoomFaktor);
        	
        	//szene11_traum5
			traum5ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum5ConScroll, myImages.getBitmap(R.drawable.szene11_traum5), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum5 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum5, myImages.getBitmap(R.drawable.szene11_traum5), 0f, 0f, 0, 0, hgW, hgH, false, traum5ConScroll, zoomFaktor);
			traum5=myImages.getBitmap(R.drawable.szene11_traum5);
			szene11_traum5=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_traum5, myImages.getBitmap(R.drawable.szene11_traum5), 0.0f, 0.0f, 0, 0, traum5.getWidth(), traum5.getHeight(), true, layertraum5, zoomFaktor);
        	
        	//szene11_traum6
			traum6ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum6ConScroll, myImages.getBitmap(R.drawable.szene11_traum6), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum6 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum6, myImages.getBitmap(R.drawable.szene11_traum6), 0f, 0f, 0, 0, hgW, hgH, false, traum6ConScroll, zoomFaktor);
			traum6=myImages.getBitmap(R.drawable.szene11_traum6);
			szene11_traum6=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_traum6, myImages.getBitmap(R.drawable.szene11_traum6), 0.0f, 0.0f, 0, 0, traum6.getWidth(), traum6.getHeight(), true, layertraum6, zoomFaktor);
        	
        	//szene11_traum7
			traum7ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum7ConScroll, myImages.getBitmap(R.drawable.szene11_traum7), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum7 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum7, myImages.getBitmap(R.drawable.szene11_traum7), 0f, 0f, 0, 0, hgW, hgH, false, traum7ConScroll, zoomFaktor);
			traum7=myImages.getBitmap(R.drawable.szene11_traum7);
			szene11_traum7=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_traum7, myImages.getBitmap(R.drawable.szene11_traum7), 0.0f, 0.0f, 0, 0, traum7.getWidth(), traum7.getHeight(), true, layertraum7, zoomFaktor);
        	
        	//szene11_traum8
			traum8ConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(traum8ConScroll, myImages.getBitmap(R.drawable.szene11_traum8), 0.7719f, 0.4388f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum8 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum8, myImages.getBitmap(R.drawable.szene11_traum8), 0f, 0f, 0, 0, hgW, hgH, false, traum8ConScroll, zoomFaktor);
			traum8=myImages.getBitmap(R.drawable.szene11_traum8);
			szene11_traum8=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_traum8, myImages.getBitmap(R.drawable.szene11_traum8), 0.0f, 0.0f, 0, 0, traum8.getWidth(), traum8.getHeight(), true, layertraum8, zoomFaktor);
        	
        	//szene11_teilchen
			teilchenConScroll = new ContainerView(getActivity());
			// Follows the same container, layer and image steps for the teilchen bitmap, and
			// teilchenConScroll holds the result.
			PictureTools.placeImage(teilchenConScroll, myImages.getBitmap(R.drawable.szene12_teilchen3), 0.73910004f, 0.315f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layertraum8 = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layertraum8, myImages.getBitmap(R.drawable.szene12_teilchen3), 0f, 0f, 0, 0, hgW, hgH, false, teilchenConScroll, zoomFaktor);
			teilchen=myImages.getBitmap(R.drawable.szene12_teilchen3);
			szene11_teilchen=new ImageView(getActivity());
        	PictureTools.placeImage(szene11_teilchen, myImages.getBitmap(R.drawable.szene12_teilchen3), 0.0f, 0.0f, 0, 0, teilchen.getWidth(), teilchen.getHeight(), true, layertraum8, zoomFaktor);
        	
        	//szene9_lichter1
			lichterConScroll = new ContainerView(getActivity());
			PictureTools.placeImage(lichterConScroll, myImages.getBitmap(R.drawable.szene9_lichter1), 0.5827f, 0.3232f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layerlichter = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layerlichter, myImages.getBitmap(R.drawable.szene9_lichter1), 0f, 0f, 0, 0, hgW, hgH, false, lichterConScroll, zoomFaktor);
			lichter=myImages.getBitmap(R.drawable.szene9_lichter1);
			szene9_lichter1=new ImageView(getActivity());
        	PictureTools.placeImage(szene9_lichter1, myImages.getBitmap(R.drawable.szene9_lichter1), 0.0f, 0.0f, 0, 0, lichter.getWidth(), lichter.getHeight(), true, layerlichter, zoomFaktor);
        	
        	//szene9_lichter2
        	szene9_lichter2=new ImageView(getActivity());
        	// Shares layerlichter and the lichter bitmap's size with lichter1, so all three images
        	// move together with lichterConScroll.
        	PictureTools.placeImage(szene9_lichter2, myImages.getBitmap(R.drawable.szene9_lichter2), 0.0f, 0.0f, 0, 0, lichter.getWidth(), lichter.getHeight(), true, layerlichter, zoomFaktor);

        	//szene9_lichter3
        	szene9_lichter3=new ImageView(getActivity());
        	PictureTools.placeImage(szene9_lichter3, myImages.getBitmap(R.drawable.szene9_lichter3), 0.0f, 0.0f, 0, 0, lichter.getWidth(), lichter.getHeight(), true, layerlichter, zoomFaktor);

        	//szene9_teilchen
        	szene9_teilchen=new ImageView(getActivity());
        	// Like the moon, placed straight on the background with the scene offsets, without a
        	// container.
        	PictureTools.placeImage(szene9_teilchen, myImages.getBitmap(R.drawable.szene9_teilchen), 0.72650003f, 0.7538f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
        	
        	//szene9_korb
			korbConScroll = new ContainerView(getActivity());
			// korbConScroll is one of the containers ThreadAnim moves the bird toward.
			PictureTools.placeImage(korbConScroll, myImages.getBitmap(R.drawable.szene9_korb), 0.1726f, 0.5584f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layerkorb = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layerkorb, myImages.getBitmap(R.drawable.szene9_korb), 0f, 0f, 0, 0, hgW, hgH, false, korbConScroll, zoomFaktor);
			korb=myImages.getBitmap(R.drawable.szene9_korb);
			szene9_korb=new ImageView(getActivity());
        	PictureTools.placeImage(szene9_korb, myImages.getBitmap(R.drawable.szene9_korb), 0.0f, 0.0f, 0, 0, korb.getWidth(), korb.getHeight(), true, layerkorb, zoomFaktor);
        	
        	//szene8_pipi_hand
			pipiConScroll = new ContainerView(getActivity());
			// The container is passed 0.0f, 0.0f together with the scene offsets; pipiConScroll is
			// the target of two of ThreadAnim's four cases.
			PictureTools.placeImage(pipiConScroll, myImages.getBitmap(R.drawable.szene12_pipi1), 0.0f, 0.0f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layerpipi = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerpipi, myImages.getBitmap(R.drawable.szene12_pipi1), 0f, 0f, 0, 0, hgW, hgH, false, pipiConScroll, zoomFaktor); 
			pipi=myImages.getBitmap(R.drawable.szene12_pipi1);
			szene8_pipi_hand=new ImageView(getActivity());
        	// The hand, the base image and the click image all go into layerpipi and are measured
        	// against the szene12_pipi1 bitmap's size.
        	PictureTools.placeImage(szene8_pipi_hand, myImages.getBitmap(R.drawable.szene12_pipi_hand), 0.5424f, 0.24440001f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
			
			//szene8_pipi1
        	szene8_pipi1=new ImageView(getActivity());
        	PictureTools.placeImage(szene8_pipi1, myImages.getBitmap(R.drawable.szene12_pipi1), 0.0f, 0.0f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
        		//szene8_pipi_klick
			szene8_pipi_klick=new ImageView(getActivity());
			PictureTools.placeImage(szene8_pipi_klick, myImages.getBitmap(R.drawable.szene12_pipi_klick), 0.0f, 0.0f, 0, 0, pipi.getWidth(), pipi.getHeight(), true, layerpipi, zoomFaktor);
        	
        	//szene15_vogel
			vogelConScroll = new ContainerView(getActivity());
			// The pair 0.5f, 0.25f here is the same start pair that ThreadAnim passes to every
			// moveView call for this container.
			PictureTools.placeImage(vogelConScroll, myImages.getBitmap(R.drawable.szene15_vogel), 0.5f, 0.25f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layervogel = new RelativeLayout(getActivity());
			PictureTools.placeImage(layervogel, myImages.getBitmap(R.drawable.szene15_vogel), 0f, 0f, 0, 0, hgW, hgH, false, vogelConScroll, zoomFaktor); 
			vogel=myImages.getBitmap(R.drawable.szene15_vogel);
			
	        szene15_vogel=new ImageView(getActivity());
	        PictureTools.placeImage(szene15_vogel, myImages.getBitmap(R.drawable.szene15_vogel), 0.0f, 0.0f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
	        
	        szene15_vogel_fluegel1=new ImageView(getActivity());
	        // Both wing images are placed in layervogel relative to the bird bitmap's size, so
	        // they travel with vogelConScroll.
	        PictureTools.placeImage(szene15_vogel_fluegel1, myImages.getBitmap(R.drawable.szene15_vogel_fluegel1), 0.1733f, 0.1442f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
	        
	        szene15_vogel_fluegel2=new ImageView(getActivity());
	        PictureTools.placeImage(szene15_vogel_fluegel2, myImages.getBitmap(R.drawable.szene15_vogel_fluegel2), 0.5742f, 0.1727f, 0, 0, vogel.getWidth(), vogel.getHeight(), true, layervogel, zoomFaktor);
        	
        	
        	//szene9_wind1
			windConScroll = new ContainerView(getActivity());
			// Same container, layer and image steps for the wind bitmap.
			PictureTools.placeImage(windConScroll, myImages.getBitmap(R.drawable.szene9_wind1), 0.65540004f, 0.26860002f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layerwind = new RelativeLayout(getActivity()); 
			PictureTools.placeImage(layerwind, myImages.getBitmap(R.drawable.szene9_wind1), 0f, 0f, 0, 0, hgW, hgH, false, windConScroll, zoomFaktor);
			wind=myImages.getBitmap(R.drawable.szene9_wind1);
			szene9_wind=new ImageView(getActivity());
        	PictureTools.placeImage(szene9_wind, myImages.getBitmap(R.drawable.szene9_wind1), 0.0f, 0.0f, 0, 0, wind.getWidth(), wind.getHeight(), true, layerwind, zoomFaktor);
        	
        	//szene9_teilchen2
			teilchen2ConScroll = new ContainerView(getActivity());
			// Same container, layer and image steps for the teilchen2 bitmap.
			PictureTools.placeImage(teilchen2ConScroll, myImages.getBitmap(R.drawable.szene9_teilchen2), 0.94839996f, 0.2035f, offsetB, offsetH, hgW, hgH, false, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);
			layerteilchen2 = new RelativeLayout(getActivity());
			PictureTools.placeImage(layerteilchen2, myImages.getBitmap(R.drawable.szene9_teilchen2), 0f, 0f, 0, 0, hgW, hgH, false, teilchen2ConScroll, zoomFaktor);
			teilchen2=myImages.getBitmap(R.drawable.szene9_teilchen2); 
			szene9_teilchen2=new ImageView(getActivity());
        	PictureTools.placeImage(szene9_teilchen2, myImages.getBitmap(R.drawable.szene9_teilchen2), 0.0f, 0.0f, 0, 0, teilchen2.getWidth(), teilchen2.getHeight(), true, layerteilchen2, zoomFaktor);
	   		 } catch (Exception e) {
		        }
	        	// Runs even when placement threw, since the catch above is empty: message 0 goes
	        	// to the curtain handler and START_ANI follows 800 ms later on a Timer thread.
	        	VorhangAufHandler.sendEmptyMessage(0);
	        	Timer aniTimer=new Timer();
	        	aniTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						gHandler.sendEmptyMessage(SceneActivity.START_ANI);
					}
				}, 800);
		
    	}
		
		//HANDLER
			//startet den Sprecher
			public final Handler sprecherHandler = new Scene12SprecherSwitchHandler(this);
	         
	         public final Handler tonHandler = new Scene12SoundSwitchHandler(this);
	    	      
				public final Handler autoPlayHandler = new Scene12AutoPlaySwitchHandler(this);
				final Handler aniStartHandler = new Scene12AniStartHandler(this);
		        /**
		         * Package-private like aniStartHandler; getAniStopHandler is how it is handed out.
		         */
		        final Handler aniStopHandler = new Scene12Handler(this);
		        
		        /**
		         * Returned by getFirstSwipeHandler.
		         */
		        final Handler firstSwipeHandler = new Scene12FirstSwipeHandler(this);
				//ANIMATION THREAD
		        class ThreadAnim extends Thread {
		        	@Override
		        	public void run() {
		        		int zufall=0;
		        		while(_run) {
		        			// When the page is not shown or moves are paused, the else branch just
		        			// sleeps a second and checks again.
		        			if ((inscene==true) && (_run2==true)) {
			        			try {
									Thread.sleep(5000);
									
									// Math.random() is in [0,1), so the cast gives 0 to 3 with
									// equal odds; for example 0.62 gives 2.48, which becomes 2.
									zufall = (int)(4*Math.random());
									switch (zufall) {
									case 0:
										// Every move starts from 0.5f, 0.25f, the pair
										// vogelConScroll was placed with, and is passed 0.3f as
										// the last argument; only the target container and end
										// pair change.
										PictureTools.moveView(vogelConScroll, pipiConScroll, 0.5f, 0.25f, 0.5772f, 0.3856f, 0.3f);
				        				mSoundManager.playSound(6);
				        				count=1;
										break;
									case 1:
										PictureTools.moveView(vogelConScroll, pipiConScroll, 0.5f, 0.25f, 0.5681f, 0.4675f, 0.3f);
				        				mSoundManager.playSound(6);
				        				count=1;
										break;
									case 2:
										// The only case that plays sound 7 instead of 6.
										PictureTools.moveView(vogelConScroll, traum1ConScroll, 0.5f, 0.25f, 0.7843f, 0.5122f, 0.3f);
										mSoundManager.playSound(7);
				        				count=2;
										break;
									case 3:
										PictureTools.moveView(vogelConScroll, korbConScroll, 0.5f, 0.25f, 0.1763f, 0.6319f, 0.3f);
										mSoundManager.playSound(6);
				        				count=3;
										break;
										
									default:
										Log.d(this.toString(),"ZUFALL: "+zufall);
										break;
				        			
									}
									// After a move, a pause set through _run2 is waited out in
									// one-second steps before the next five-second wait.
									while (_run2==false) {
				        				Thread.sleep(1000);
				        			}
								} catch (InterruptedException e) {
								}
		        			} else {
		        				try {
				        			Thread.sleep(1000);
								} catch (InterruptedException e) {
								}
		        			}
		        		}
		        	}
		        }
}
}
