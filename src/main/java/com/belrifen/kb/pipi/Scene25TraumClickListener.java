/*
 * Handles clicks by stepping a counter kept on listener.owner through eight stages. Stages 1 to 7
 * each play sounds and, on first use, build a three-level view stack for one dream image on the
 * background layout. Each of those stages then starts a move animation on the outer container and
 * a rotate animation on the image. Stage 8 builds its views once and posts a message with
 * direction RIGHT2LEFT to owner.gHandler. All shared state lives in owner fields that this class
 * reads and writes directly. A click acts only while owner.drueck and owner.speakerfinished are
 * both true, and each accepted click clears drueck and queues a reset task 4000 ms later.
 */
package com.belrifen.kb.pipi;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;

/**
 * Holds nothing but two references. The stage counter, the first-use flags and the created views
 * all live on listener.owner, so a second listener built on the same owner would share and advance
 * the same sequence.
 */
class Scene25TraumClickListener implements View.OnClickListener {
  /**
   * Package-visible and final, so it is fixed at construction; every stage reaches the scene only
   * through its owner field.
   */
  final Scene25AniStartHandler listener;
  /**
   * Timer supplied by the caller. A java.util.Timer runs its tasks one after another on a single
   * background thread, and schedule throws IllegalStateException once the timer has been
   * cancelled, so an accepted click after cancellation fails before any stage runs.
   */
  private final Timer drueckTimer;

  /**
   * Neither argument is checked. A null o fails on the first click, when owner is read, and a null
   * timer fails only when a click passes the test and the reset is scheduled.
   */
  Scene25TraumClickListener(Scene25AniStartHandler o, Timer timer) {
    listener = o;
    drueckTimer = timer;
  }

  @Override
  public void onClick(View arg0) {
    // Both flags must be true for anything to happen. A click arriving while either is false is
    // dropped completely: no sound, no animation, no counter change and no reset task.
    if (listener.owner.drueck && listener.owner.speakerfinished) {
      // Cleared before any stage work, so a second click handled before drueck is true again is
      // rejected by the test above. It is cleared and the reset queued even when no stage below
      // matches, for example with count 0, count above 8, or count 1 with restart false.
      listener.owner.drueck = false;
      // A reset task (Scene25DrueckResetTask) is queued 4000 ms later on the shared timer. It runs on the timer's
      // background thread, not the UI thread.
      drueckTimer.schedule(new Scene25DrueckResetTask(this), 4000);
      // Stage 1 needs restart as well as count 1; the single & evaluates both sides, which for two
      // booleans gives the same result as &&. Example: count 1, restart true, klick true,
      // firsttraum1 true, soundOn true. The click plays 6 then 5, builds dream 1, and leaves count
      // 2 and restart false. The next accepted click plays 7 and 5 and builds dream 2, and so on
      // up to count 8.
      if (listener.owner.count == 1 & listener.owner.restart) {
        // click click bei Traum 1
        if (listener.owner.klick) {
          // klick picks the stage 1 sound. While it is true, sound 6 plays and klick is cleared;
          // on later stage 1 passes sound 7 plays instead, until something sets klick true again.
          listener.owner.klick = false;
          if (listener.owner.soundOn && listener.owner.speakerfinished) {
            listener.owner.mSoundManager.playSound(6);
          }
        } else {
          if (listener.owner.soundOn && listener.owner.speakerfinished) {
            listener.owner.mSoundManager.playSound(7);
          }
        }

        // Animations are loaded fresh on every click from the activity's base context rather than
        // cached, so each started animation is its own instance.
        Animation moveTraum1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        // fillAfter keeps the view at the animation's end transform once it finishes, instead of
        // snapping back to its laid-out position.
        moveTraum1Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        // firsttraum1 marks that the dream 1 views still need building. Only this first pass plays
        // sound 5 at stage 1, and it checks soundOn alone, without the speakerfinished test used
        // for sounds 6 and 7.
        if (listener.owner.firsttraum1) {
          if (listener.owner.soundOn) {
            listener.owner.mSoundManager.playSound(5);
          }

          // The log tag is this listener's toString, so it varies per instance.
          Log.i(this.toString(), "Sprecher ist fertig auf: "
              + listener.owner.speakerfinished);

          listener.owner.firsttraum1 = false;

          // Outer container, added to the layout found by R.id.bg in owner.scene. It is placed
          // with the fixed 0.62f and 0.85f values, the owner's offsets, the hgW by hgH size and
          // zoomFaktor, and it is the view that receives the move animation.
          listener.owner.traum1ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum1ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum1),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          // Middle layer: a RelativeLayout placed at 0,0 inside the container with the same hgW by
          // hgH size, serving as the parent of the image.
          listener.owner.layertraum1 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum1,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum1),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum1ConScroll, listener.owner.zoomFaktor);
          // The bitmap kept in owner.traum1 supplies the width and height for the innermost view;
          // getBitmap is called again for each placeImage call rather than reusing this reference.
          listener.owner.traum1 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum1);
          // Innermost ImageView, sized to the bitmap's own dimensions and nested in the layer. It
          // is the only one of the three placements passed true, and it receives the rotate
          // animation.
          listener.owner.szene11_traum1 = new ImageView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.szene11_traum1,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum1),
              0.0f, 0.0f, 0, 0, listener.owner.traum1.getWidth(),
              listener.owner.traum1.getHeight(), true,
              listener.owner.layertraum1, listener.owner.zoomFaktor);
          // The image is made visible right after it is created, and the rotate animation is
          // started on it below.
          listener.owner.szene11_traum1.setVisibility(View.VISIBLE);
        } else {
          // firsttraum1 false means the views were built on an earlier pass, so only the image is
          // made visible again; the container and layer keep whatever visibility they have.
          listener.owner.szene11_traum1.setVisibility(View.VISIBLE);
        }

        // Animating the container and the image separately makes the motion and the rotation
        // combine, because a child's view animation is drawn inside its parent's transformed
        // canvas.
        listener.owner.traum1ConScroll.startAnimation(moveTraum1Ani);
        listener.owner.szene11_traum1.startAnimation(rotate1Ani);

        // Advances to stage 2 and clears restart, so stage 1 cannot run again until restart is set
        // true and count is set back to 1 by other code.
        listener.owner.count = 2;
        listener.owner.restart = false;

      } else if (listener.owner.count == 2) {
        // click bei Traum 2
        if (listener.owner.soundOn && listener.owner.speakerfinished) {
          listener.owner.mSoundManager.playSound(7);
        }

        Log.i(this.toString(), "Sprecher ist fertig auf: "
            + listener.owner.speakerfinished);

        // From stage 2 on, sound 5 plays on every accepted click with soundOn, not just on the
        // first build, and it follows sound 7, which also needs speakerfinished.
        if (listener.owner.soundOn) {
          listener.owner.mSoundManager.playSound(5);
        }

        Animation moveTraum1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        moveTraum1Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        // Same three-level build as stage 1, using the dream 2 drawable and the traum2 owner
        // fields, with firsttraum2 limiting it to the first pass.
        if (listener.owner.firsttraum2) {
          listener.owner.firsttraum2 = false;

          listener.owner.traum2ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum2ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum2),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          listener.owner.layertraum2 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum2,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum2),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum2ConScroll, listener.owner.zoomFaktor);
          listener.owner.traum2 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum2);
          listener.owner.szene11_traum2 = new ImageView(listener.owner.getActivity());
          // As with dream 1, this image is visible after it is created.
          PictureTools.placeImage(
              listener.owner.szene11_traum2,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum2),
              0.0f, 0.0f, 0, 0, listener.owner.traum2.getWidth(),
              listener.owner.traum2.getHeight(), true,
              listener.owner.layertraum2, listener.owner.zoomFaktor);

        } else {
          // On a later pass only the image is made visible; the container and layer are left as
          // they are.
          listener.owner.szene11_traum2.setVisibility(View.VISIBLE);
        }

        // The move animation is the szene25_traum1 resource for every dream, so each container
        // gets the same motion, and only the animated view differs per stage.
        listener.owner.traum2ConScroll.startAnimation(moveTraum1Ani);
        listener.owner.szene11_traum2.startAnimation(rotate1Ani);

        // Stages chain because each branch sets the next count, and the else-if chain makes
        // exactly one stage run per accepted click: here 2 becomes 3.
        listener.owner.count = 3;
      } else if (listener.owner.count == 3) {
        // Stage 3 plays sound 7 and then sound 5 before logging; only the log position differs
        // from stage 2, and the two sounds keep the same order.
        if (listener.owner.soundOn && listener.owner.speakerfinished) {
          listener.owner.mSoundManager.playSound(7);
        }

        if (listener.owner.soundOn) {
          listener.owner.mSoundManager.playSound(5);
        }
        Log.i(this.toString(), "Sprecher ist fertig auf: "
            + listener.owner.speakerfinished);

        Animation moveTraum1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        moveTraum1Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        // firsttraum3 guards the one-time build of the dream 3 container, layer and image.
        if (listener.owner.firsttraum3) {
          listener.owner.firsttraum3 = false;

          listener.owner.traum3ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum3ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum3),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          listener.owner.layertraum3 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum3,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum3),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum3ConScroll, listener.owner.zoomFaktor);
          listener.owner.traum3 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum3);
          listener.owner.szene11_traum3 = new ImageView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.szene11_traum3,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum3),
              0.0f, 0.0f, 0, 0, listener.owner.traum3.getWidth(),
              listener.owner.traum3.getHeight(), true,
              listener.owner.layertraum3, listener.owner.zoomFaktor);

        } else {
          listener.owner.szene11_traum3.setVisibility(View.VISIBLE);
        }

        listener.owner.traum3ConScroll.startAnimation(moveTraum1Ani);
        listener.owner.szene11_traum3.startAnimation(rotate1Ani);

        // Stage 3 leads to stage 4. A count outside 1 to 8 reaches no branch at all.
        listener.owner.count = 4;
      } else if (listener.owner.count == 4) {
        if (listener.owner.soundOn && listener.owner.speakerfinished) {
          listener.owner.mSoundManager.playSound(7);
        }
        Log.i(this.toString(), "Sprecher ist fertig auf: "
            + listener.owner.speakerfinished);
        if (listener.owner.soundOn) {
          listener.owner.mSoundManager.playSound(5);
        }

        Animation moveTraum1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        moveTraum1Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        // Each dream has its own first-use flag, container, layer, bitmap and image fields on the
        // owner, so building dream 4 leaves the views of earlier dreams in place.
        if (listener.owner.firsttraum4) {
          listener.owner.firsttraum4 = false;

          listener.owner.traum4ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum4ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum4),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          listener.owner.layertraum4 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum4,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum4),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum4ConScroll, listener.owner.zoomFaktor);
          listener.owner.traum4 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum4);
          listener.owner.szene11_traum4 = new ImageView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.szene11_traum4,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum4),
              0.0f, 0.0f, 0, 0, listener.owner.traum4.getWidth(),
              listener.owner.traum4.getHeight(), true,
              listener.owner.layertraum4, listener.owner.zoomFaktor);

        } else {
          listener.owner.szene11_traum4.setVisibility(View.VISIBLE);
        }

        listener.owner.traum4ConScroll.startAnimation(moveTraum1Ani);
        listener.owner.szene11_traum4.startAnimation(rotate1Ani);

        // With count 5, the next accepted click builds or shows dream 5.
        listener.owner.count = 5;
      } else if (listener.owner.count == 5) {
        if (listener.owner.soundOn && listener.owner.speakerfinished) {
          listener.owner.mSoundManager.playSound(7);
        }
        Log.i(this.toString(), "Sprecher ist fertig auf: "
            + listener.owner.speakerfinished);

        if (listener.owner.soundOn) {
          listener.owner.mSoundManager.playSound(5);
        }
        Animation moveTraum1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        moveTraum1Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        // First-use build for dream 5, identical to the earlier stages apart from the drawable and
        // the owner fields.
        if (listener.owner.firsttraum5) {
          listener.owner.firsttraum5 = false;

          listener.owner.traum5ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum5ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum5),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          listener.owner.layertraum5 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum5,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum5),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum5ConScroll, listener.owner.zoomFaktor);
          listener.owner.traum5 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum5);
          listener.owner.szene11_traum5 = new ImageView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.szene11_traum5,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum5),
              0.0f, 0.0f, 0, 0, listener.owner.traum5.getWidth(),
              listener.owner.traum5.getHeight(), true,
              listener.owner.layertraum5, listener.owner.zoomFaktor);

        } else {
          listener.owner.szene11_traum5.setVisibility(View.VISIBLE);
        }

        listener.owner.traum5ConScroll.startAnimation(moveTraum1Ani);
        listener.owner.szene11_traum5.startAnimation(rotate1Ani);

        // count 6 routes the next accepted click to dream 6.
        listener.owner.count = 6;
      } else if (listener.owner.count == 6) {

        if (listener.owner.soundOn && listener.owner.speakerfinished) {
          listener.owner.mSoundManager.playSound(7);
        }
        if (listener.owner.soundOn) {
          listener.owner.mSoundManager.playSound(5);
        }

        // Named for dream 6 but loaded from the same szene25_traum1 resource as every other stage.
        Animation moveTraum6Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        moveTraum6Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        // First-use build for dream 6, following the same container, layer and image order as
        // before.
        if (listener.owner.firsttraum6) {
          listener.owner.firsttraum6 = false;

          listener.owner.traum6ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum6ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum6),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          listener.owner.layertraum6 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum6,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum6),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum6ConScroll, listener.owner.zoomFaktor);
          listener.owner.traum6 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum6);
          listener.owner.szene11_traum6 = new ImageView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.szene11_traum6,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum6),
              0.0f, 0.0f, 0, 0, listener.owner.traum6.getWidth(),
              listener.owner.traum6.getHeight(), true,
              listener.owner.layertraum6, listener.owner.zoomFaktor);

        } else {
          listener.owner.szene11_traum6.setVisibility(View.VISIBLE);
        }

        listener.owner.traum6ConScroll.startAnimation(moveTraum6Ani);
        listener.owner.szene11_traum6.startAnimation(rotate1Ani);

        // The next accepted click goes to stage 7.
        listener.owner.count = 7;
      } else if (listener.owner.count == 7) {
        if (listener.owner.soundOn && listener.owner.speakerfinished) {
          listener.owner.mSoundManager.playSound(7);
        }
        if (listener.owner.soundOn) {
          listener.owner.mSoundManager.playSound(5);
        }
        // Stage 7 also uses the szene25_traum1 motion for its container and szene25_rotate1 for
        // its image.
        Animation moveTraum7Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        moveTraum7Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        if (listener.owner.firsttraum7) {
          listener.owner.firsttraum7 = false;

          listener.owner.traum7ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum7ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum7),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          listener.owner.layertraum7 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum7,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum7),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum7ConScroll, listener.owner.zoomFaktor);
          listener.owner.traum7 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum7);
          listener.owner.szene11_traum7 = new ImageView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.szene11_traum7,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum7),
              0.0f, 0.0f, 0, 0, listener.owner.traum7.getWidth(),
              listener.owner.traum7.getHeight(), true,
              listener.owner.layertraum7, listener.owner.zoomFaktor);

        } else {
          listener.owner.szene11_traum7.setVisibility(View.VISIBLE);
        }

        listener.owner.traum7ConScroll.startAnimation(moveTraum7Ani);
        listener.owner.szene11_traum7.startAnimation(rotate1Ani);

        // count 8 is the last value any branch sets; the stage 8 branch does not change count.
        listener.owner.count = 8;
      } else if (listener.owner.count == 8) {
        if (listener.owner.soundOn && listener.owner.speakerfinished) {
          listener.owner.mSoundManager.playSound(7);
        }
        if (listener.owner.soundOn) {
          listener.owner.mSoundManager.playSound(5);
        }

        Animation moveTraum8Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_traum1);
        moveTraum8Ani.setFillAfter(true);

        Animation rotate1Ani = AnimationUtils.loadAnimation(
            listener.owner.getActivity().getBaseContext(),
            R.anim.szene25_rotate1);
        rotate1Ani.setFillAfter(true);

        // Stage 8 builds the dream 8 views on its first pass, but it starts no animation and has
        // no branch for a later pass, so on this stage the views are only placed.
        if (listener.owner.firsttraum8) {
          listener.owner.firsttraum8 = false;

          listener.owner.traum8ConScroll = new ContainerView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.traum8ConScroll,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum8),
              0.62f, 0.85f, listener.owner.offsetB, listener.owner.offsetH,
              listener.owner.hgW, listener.owner.hgH, false,
              (RelativeLayout) listener.owner.scene.findViewById(R.id.bg),
              listener.owner.zoomFaktor);
          listener.owner.layertraum8 = new RelativeLayout(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.layertraum8,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum8),
              0.0f, 0.0f, 0, 0, listener.owner.hgW, listener.owner.hgH,
              false, listener.owner.traum8ConScroll, listener.owner.zoomFaktor);
          listener.owner.traum8 = listener.owner.myImages.getBitmap(R.drawable.szene11_traum8);
          listener.owner.szene11_traum8 = new ImageView(listener.owner.getActivity());
          PictureTools.placeImage(
              listener.owner.szene11_traum8,
              listener.owner.myImages.getBitmap(R.drawable.szene11_traum8),
              0.0f, 0.0f, 0, 0, listener.owner.traum8.getWidth(),
              listener.owner.traum8.getHeight(), true,
              listener.owner.layertraum8, listener.owner.zoomFaktor);

        }

        // obtainMessage returns a Message whose target is owner.gHandler, possibly reused from the
        // platform's message pool.
        Message msg = listener.owner.gHandler.obtainMessage();
        Bundle b = new Bundle();
        // The Bundle carries one string entry, direction set to RIGHT2LEFT. A change to the key or
        // the value must match the code that handles gHandler's messages.
        b.putString("direction", "RIGHT2LEFT");
        msg.setData(b);
        // sendMessage queues the message on the handler's looper rather than handling it now.
        // count stays 8, so each further accepted click plays sounds 7 and 5 again and sends
        // another such message without rebuilding; two accepted clicks at count 8 send two
        // messages.
        listener.owner.gHandler.sendMessage(msg);

      }

    }
  }
}
