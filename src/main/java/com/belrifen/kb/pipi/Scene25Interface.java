/*
 * Fragment for one story page that scales its background to cover a given screen size, lays
 * overlay images on it, and plays a looping background track alongside a narration track.
 * onCreateView works out the zoom and offsets, builds the players, and wires the page buttons and
 * the text drawer. onStart then places the images once, signals the curtain handler and schedules
 * the start animation. The host toggles narration, sound and autoplay by sending the public
 * handlers messages whose bundle holds a switch value. Those handlers then change flags and
 * players through the shared fragment fields.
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

public interface Scene25Interface {

    /**
     * Fields stay package-visible because handler, listener and task classes outside this class
     * read and write them directly through their scene reference.
     */
    public static class Scene25 extends Fragment {

        /** EINGABE DRUECK */
        boolean drueck = true;
        /** ANIMATION: AUTOPLAY */
        boolean autoPlay = false;
        /** SOUND AN AUS FUER Scene25 */
        boolean soundOn = true;
        /** VERTONUNG AN AUS FUER Scene25 */
        boolean sprecherOn = true;
        /** BIN I SCENE */
        boolean inscene = true;
        /** first load images */
        boolean placed = false;
        /** speaker ended */
        boolean speakerfinished = false;
        /** klick at friend initial */
        boolean klick = true;

        boolean firsttraum1 = true;
        boolean firsttraum2 = true;
        boolean firsttraum3 = true;
        boolean firsttraum4 = true;
        boolean firsttraum5 = true;
        boolean firsttraum6 = true;
        boolean firsttraum7 = true;
        boolean firsttraum8 = true;
        int schluss = 1;
        boolean vogeldrueck = true;
        boolean restart = true;
        int count = 1;



        /**
         * Background scale in percent: 100 times the covering width over the bitmap width, so a
         * 1000 pixel wide bitmap shown 1280 wide gives 128. It is passed to
         * PictureTools.placeImage for each overlay.
         */
        float zoomFaktor;
        /**
         * Pixels cut from each side of the scaled background, horizontally in offsetB and
         * vertically in offsetH, so the background stays centred.
         */
        int offsetB;
        int offsetH;
        /**
         * Unscaled size of the background bitmap; overlays are placed relative to it.
         */
        float hgW;
        float hgH;
        /**
         * Target screen size from the constructor, which the scaled background must cover
         * completely.
         */
        int w;
        int h;
        View scene;
        RelativeLayout layertraum1;
        RelativeLayout layertraum2;
        RelativeLayout layertraum3;
        RelativeLayout layertraum4;
        RelativeLayout layertraum5;
        RelativeLayout layertraum6;
        RelativeLayout layertraum7;
        RelativeLayout layertraum8;
        RelativeLayout layervogel;
        ImageView bg;
        ImageView textalarm;
        /**
         * Looping background track. It is released in onPause and rebuilt in every onResume, so
         * between the two this reference points to a released player.
         */
        MediaPlayer hintergrund;
        /**
         * Narration track, played once. While it runs, the background is ducked to a tenth of its
         * volume.
         */
        MediaPlayer stimme;
        Bitmap hg;

        ImageView szene11_traum1;
        ImageView szene11_traum2;
        ImageView szene11_traum3;
        ImageView szene11_traum4;
        ImageView szene11_traum5;
        ImageView szene11_traum6;
        ImageView szene11_traum7;
        ImageView szene11_traum8;
        ImageView szene25_vogel;
        ImageView szene25_licht;
        ContainerView traum1ConScroll;
        ContainerView traum2ConScroll;
        ContainerView traum3ConScroll;
        ContainerView traum4ConScroll;
        ContainerView traum5ConScroll;
        ContainerView traum6ConScroll;
        ContainerView traum7ConScroll;
        ContainerView traum8ConScroll;
        ContainerView vogelConScroll;
        Bitmap traum1;
        Bitmap traum2;
        Bitmap traum3;
        Bitmap traum4;
        Bitmap traum5;
        Bitmap traum6;
        Bitmap traum7;
        Bitmap traum8;
        ImageView szene13_vogel_klick;
        ImageView szene7_vogel;
        ImageView szene7_vogel_fluegel1;
        ImageView szene7_vogel_fluegel2;
        ImageManager myImages;

        /** TEXT MANAGEMENT */
        SlidingDrawer textDrawer;
        Button textbutton;
        /** PAKETNAME */
        static final String PACKAGE = "com.belrifen.kb.pipi";

        /** SOUND-MANAGEMENT */
        SoundManager mSoundManager;
        /**
         * Host handler that receives a direction bundle to turn the page when narration ends with
         * autoplay on.
         */
        Handler gHandler;
        /**
         * Receives one empty message once the overlay images are placed.
         */
        Handler VorhangAufHandler;

        /**
         * SPRECHER HANDLER
         *
         * Zuständig für die Verwaltung und das aus- bzw. anschalten der Vertonung
         */
        public final Handler sprecherHandler = new SprecherHandler(this);

        /**
         * TON HANDLER
         *
         * Zuständig für die Verwaltung und das aus- bzw. anschalten des Hintergrundsounds
         */
        public final Handler tonHandler = new TonHandler(this);

        /**
         * AUTO PLAY HANDLER
         *
         * Bestimmt das Verhalten des Autoplays
         */
        public final Handler  autoPlayHandler = new AutoPlayHandler(this);

        /**
         * ANI START HANDLER
         *
         * Startet Animation
         */
        final Handler aniStartHandler = new Scene25AniStartHandler(this);

        /**
         * ANI STOP HANDLER
         *
         * Stoppt Animation
         */
        final Handler aniStopHandler = new Scene25AniStopHandler(this);

        /**
         * FIRST SWIPE HANDLER
         */
        final Handler firstSwipeHandler = new Scene25FirstSwipeHandler(this);

        /**
         * Only stores sizes, handlers and the three initial flags; views, bitmaps and players are
         * built in onCreateView and later.
         */
        public Scene25(int w, int h, Handler gestureHandler, Handler vorhangaufHandler, boolean autoPlay, boolean soundOn, boolean sprecherOn) {
            this.w = w;

            this.h = h;
            this.autoPlay = autoPlay;
            this.soundOn = soundOn;
            this.sprecherOn = sprecherOn;
            this.gHandler = gestureHandler;
            this.VorhangAufHandler = vorhangaufHandler;
        }

        public Handler getAniStopHandler() {
            return aniStopHandler;
        }

        public Handler getFirstSwipeHandler() {
            return firstSwipeHandler;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            //Laden der ImageManager Klasse
            myImages = new ImageManager(getActivity());
            // The background bitmap's own size drives all the scaling below.
            hg = myImages.getBitmap(R.drawable.bgszene25);
            hgW = hg.getWidth();
            hgH = hg.getHeight();
            // Cover scaling fits the width first; if the height then falls short of the screen, it
            // fits the height instead. A 1000x750 bitmap on a 1280x800 screen keeps 1280x960. On a
            // 1280x1100 screen the height of 960 is too short, so it becomes 1100 with a width of
            // about 1466.7.
            float tmpW = (float)w;
            float tmpH = (float)hg.getHeight() / hg.getWidth() * tmpW;
            if (tmpH < h) {
                tmpH = h;
                tmpW = (float)hg.getWidth() / hg.getHeight() * tmpH;
            }

            //NEUE BERECHNUNG FUER PROZENTE
            zoomFaktor = (100f / hg.getWidth()) * tmpW;

            Log.d(toString(), "ZOOMFAKTOR: " + zoomFaktor);
            // The cast truncates before the integer halving: 960 minus 800 gives offsetH 80, and
            // 1466.7 minus 1280 truncates to 186, giving offsetB 93.
            offsetH = (int)(tmpH - h) / 2;
            offsetB = (int)(tmpW - w) / 2;

            // Inflate the scene view from the layout resource
            scene = inflater.inflate(R.layout.scene, container, false);
            // Handhabung der Buttons
            Button left = (Button) scene.findViewById(R.id.pageLeft);
            left.setOnClickListener(new Scene25LeftClickListener(this));
            Button right = (Button) scene.findViewById(R.id.pageRight);
            right.setOnClickListener(new Scene25RightClickListener(this));

            //Sound-Management
            mSoundManager =  new SoundManager();
            mSoundManager.initSounds(getActivity().getBaseContext());
            loadSounds();
            // MediaPlayer.create returns null when it fails, so each player is configured only if
            // it was created; a missing player leaves that track silent.
            if (stimme == null) {
                stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene25a);
                if (stimme != null) {
                    stimme.setLooping(false);
                    stimme.setOnCompletionListener(new Scene25CompletionListener(this));
                }
            }

            if(hintergrund == null) {
                hintergrund =MediaPlayer.create(getActivity().getBaseContext(), R.raw.in1);
                if (hintergrund != null) {
                    hintergrund.setLooping(true);
                }
            }

            // With narration off, the page behaves as if narration had already ended.
            if (!sprecherOn)
                speakerfinished = true;

            // Drawer mit Text
            textDrawer = (SlidingDrawer) scene.findViewById(R.id.textDrawer);
            final Button drawerHandler = (Button) scene.findViewById(R.id.handleBtn);
            textDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this, drawerHandler));
            textDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this, drawerHandler));

            // Schriftart Einstellungen
            Typeface tf_bc = Typeface.createFromAsset(getActivity().getAssets(), "fonts/droidserif.ttf");
            TextView textszene1 = (TextView) scene.findViewById(R.id.text);
            textszene1.setTypeface(tf_bc);

            Typeface tf_dr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotoslabbold.ttf");
            textbutton = (Button) scene.findViewById(R.id.handleBtn);
            textbutton.setTypeface(tf_dr);

            // Fetch the text from a resource.
            Spanned marked_upText = Html.fromHtml(getResources().getString(R.string.textSzene25a));
            // Einfügen des Textes
            textszene1.setText(marked_upText);


            // Einrichten der Animation für Alarm
            textalarm = (ImageView) scene.findViewById(R.id.textalarm);
            textalarm.setBackgroundResource(R.anim.buttonbg);
            AnimationDrawable buttonBg = (AnimationDrawable) textalarm.getBackground();
            // AnimStarter receives the drawable through post, so it runs later from the view's
            // message queue instead of inside onCreateView.
            textalarm.post(new AnimStarter(buttonBg));
            textalarm.setVisibility(View.VISIBLE);

            return scene;
        }

        /**
         * Images are placed only on the first start of this instance. Because placed then stays
         * true, later starts only log heap figures.
         */
        @Override
        public void onStart() {
            super.onStart();
            Log.i(toString(), "onSTART");
            //Debug Ausgabe für Nativen Speicher
            Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());

            // Platzieren der Bilder
            if (!placed)
                platziereBilder();

            //Debug Ausgabe für Nativen Speicher
            Log.i(toString(), "NATIVE HEAP: " + Debug.getNativeHeapAllocatedSize() + "/" + Debug.getNativeHeapSize());
        }

        @Override
        public void onStop() {
            super.onStop();
            Log.i(toString(), "onSTOP");
            myImages.setActive(false);
        }

        /**
         * The Sound Manager load some specific sounds thanks to his integrated methode.
         *
         */
        private void loadSounds() {
            mSoundManager.addSound(1, R.raw.turnpage);
            mSoundManager.addSound(2, R.raw.draweropen);
            mSoundManager.addSound(3, R.raw.drawerclose);
            mSoundManager.addSound(4, R.raw.szene_7_wegfliegen);
            mSoundManager.addSound(5, R.raw.szene_17_magic_kurz);
            mSoundManager.addSound(6, R.raw.textszene25_1);
            mSoundManager.addSound(7, R.raw.textszene25_2);

        }

        /**
         * Rebuilds both players on every resume because onPause released them. The background
         * restarts only when soundOn is set. Narration is rebuilt when it is enabled or when an
         * old player exists, and it restarts from the beginning when sprecherOn is set.
         */
        @Override
        public void onResume() {
            super.onResume();
            if(hintergrund != null) {
                hintergrund.release();
                hintergrund = MediaPlayer.create(getActivity().getBaseContext(), R.raw.in1);
                if (hintergrund != null) {
                    hintergrund.setLooping(true);
                }
                if (hintergrund != null && soundOn) {
                    hintergrund.start();
                }

            }
            if(sprecherOn || stimme != null) {
                if (stimme != null)
                    stimme.release();
                stimme = MediaPlayer.create(getActivity().getBaseContext(), R.raw.szene25a);
                if (stimme != null) {
                    stimme.setLooping(false);
                }
                if (stimme != null && sprecherOn) {
                    stimme.start();
                }
                // While narration is expected, the background is ducked to 0.1 on both channels
                // until a completion listener restores it.
                if (inscene && hintergrund != null && sprecherOn)
                    hintergrund.setVolume(.1f, .1f);

                if (stimme != null) {
                    // From here, the end of narration goes to SpeakerEndListener, which replaces
                    // the Scene25CompletionListener set in onCreateView.
                    stimme.setOnCompletionListener(new SpeakerEndListener(this));
                }

            }
        }

        /**
         * Gibt die MediaPlayer frei und stoppt alle Sounds
         */
        @Override
        public void onPause() {
            // Releases both players without nulling the fields, so the non-null checks in onResume
            // still see them and create fresh ones. SoundManager effects are stopped as well.
            super.onPause();
            if (hintergrund != null)
                hintergrund.release();

            if (stimme != null)
                stimme.release();

            Log.d(toString(), "CLEAN UP SOUND");
            mSoundManager.stopAllSounds();
        }

        /**
         * Platziert die einzelnen Bilder bei Seitenaufbau
         */
        private void platziereBilder() {

            // placed is set first so onStart never repeats this method. Each overlay goes into the
            // bg layout at a fraction of the background size, adjusted by the offsets and
            // zoomFaktor. After all three are placed, the curtain handler is notified and the
            // start animation follows 800 ms later.
            placed = true;
            bg = (ImageView) scene.findViewById(R.id.szeneBg);
            bg.setImageBitmap(myImages.getBitmap(R.drawable.bgszene25));

            szene25_vogel = new ImageView(getActivity());
            PictureTools.placeImage(szene25_vogel, myImages.getBitmap(R.drawable.szene25_vogel), 0.7976f, 0.7082f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

            szene25_licht = new ImageView(getActivity());
            PictureTools.placeImage(szene25_licht, myImages.getBitmap(R.drawable.szene25_leuchten), 0.5859f, 0.2434f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

            szene13_vogel_klick = new ImageView(getActivity());
            PictureTools.placeImage(szene13_vogel_klick, myImages.getBitmap(R.drawable.szene25_vogel_klick), 0.6992f, 0.6486f, offsetB, offsetH, hgW, hgH, true, (RelativeLayout) scene.findViewById(R.id.bg), zoomFaktor);

            VorhangAufHandler.sendEmptyMessage(0);
            // The Timer runs AniStartTask on its own thread, and that task only forwards the start
            // to aniStartHandler.
            Timer aniTimer = new Timer();
            aniTimer.schedule(new AniStartTask(this), 800);
        }

        /* package */static class AutoPlayHandler extends Handler {

            final Scene25Interface.Scene25 scene;

            AutoPlayHandler(Scene25Interface.Scene25 scene) {
                super();
                this.scene = scene;
            }

            /**
             * ON enables autoplay and narration, routes the end of narration to
             * AutoPlayCompletionListener, starts narration if it is idle and ducks the background.
             * Any other value only clears autoPlay and leaves playback alone. The bundle must
             * carry switch and stimme must exist, otherwise this throws.
             */
            @Override
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                Log.i(toString(), "MESSAGE: " + b.getString("switch"));
                if (b.getSerializable("switch").equals("ON")) {
                    scene.autoPlay = true;
                    scene.sprecherOn = true;
                    scene.stimme.setOnCompletionListener(new AutoPlayCompletionListener(this));

                    if (!scene.stimme.isPlaying())
                        scene.stimme.start();

                        if (scene.inscene && scene.hintergrund != null && scene.sprecherOn)
                            scene.hintergrund.setVolume(.1f, .1f);

                }
                else {
                    scene.autoPlay = false;
                }

            }
        }

        /* package */static class AutoPlayCompletionListener implements MediaPlayer.OnCompletionListener {

            final AutoPlayHandler handler;

            AutoPlayCompletionListener(AutoPlayHandler handler) {
                this.handler = handler;
            }

            @Override
            public void onCompletion(MediaPlayer arg0) {
                Log.i(toString(), "Erster Text aus");
                Log.i(toString(), "AutoPlay " + handler.scene.autoPlay);
                // With autoplay on, the end of narration asks the host to move on with direction
                // RIGHT2LEFT. Otherwise it marks narration finished and restores full background
                // volume, the same as SpeakerEndListener.
                if (handler.scene.autoPlay) {

                    Message msg = handler.scene.gHandler.obtainMessage();
                    Bundle b = new Bundle();
                    b.putString("direction", "RIGHT2LEFT");
                    Log.i(toString(), "Es geht weiter");

                    msg.setData(b);
                    handler.scene.gHandler.sendMessage(msg);
                }
                else {
                    if (handler.scene.inscene && handler.scene.hintergrund != null) {
                        handler.scene.speakerfinished = true;
                        handler.scene.hintergrund.setVolume(1.0f, 1.0f);

                    }
                }
            }
        }

        /* package */static class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

            private final Button drawerHandler;
            final Scene25Interface.Scene25 scene;

            DrawerOpenListener(Scene25Interface.Scene25 scene, Button button) {
                this.scene = scene;
                this.drawerHandler = button;
            }

            @Override
            public void onDrawerOpened() {
                // Plays effect 2 when sound is on, then relabels the handle and stops the blinking
                // alarm. Any exception in those steps is dropped, so the drawer stays open
                // regardless.
                if (scene.soundOn)
                    scene.mSoundManager.playSound(2);

                try {
                    drawerHandler.setText(scene.getResources().getString(R.string.slider_close));
                    // textalarm is looked up again through the activity and stored back in the
                    // shared field.
                    scene.textalarm = (ImageView) scene.getActivity().findViewById(R.id.textalarm);
                    AnimationDrawable alarmani = (AnimationDrawable) scene.textalarm.getBackground();
                    alarmani.stop();
                } catch (Exception e) {
                }
            }
        }

        /* package */static class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

            private final Button drawerHandler;
            final Scene25Interface.Scene25 scene;

            DrawerCloseListener(Scene25Interface.Scene25 scene, Button button) {
                this.scene = scene;
                this.drawerHandler = button;
            }

            @Override
            public void onDrawerClosed() {

                // Plays effect 3 when sound is on and restores the handle label; the alarm
                // animation is not restarted.
                if (scene.soundOn)
                    scene.mSoundManager.playSound(3);
                drawerHandler.setText(scene.getResources().getString(R.string.slider_text));
            }
        }

    }
}
