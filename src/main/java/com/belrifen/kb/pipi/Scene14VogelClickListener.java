/*
 * Click handler that starts a one-shot vogel flight. While vogeldrueck allows it, it hides the
 * resting szene14_vogel image, plays sound 4 if sound is on, and builds a fresh tree of views: a
 * ContainerView, a RelativeLayout layer, and the ImageViews szene7_vogel, szene7_vogel_fluegel1
 * and szene7_vogel_fluegel2. Four animations start on that tree. Scene14VogelFlugListener on the
 * path animation chains a second leg, and Scene14VogelFlug2Listener then hides the flown views,
 * shows the resting one and sets vogeldrueck again, so only one flight runs at a time.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class Scene14VogelClickListener implements View.OnClickListener
{
    final Scene14AniStartHandler outer;

    Scene14VogelClickListener(final Scene14AniStartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        if (this.outer.scene.vogeldrueck) {
            // Cleared before anything else so further clicks during the flight do nothing;
            // Scene14VogelFlug2Listener sets it true when the second leg ends.
            this.outer.scene.vogeldrueck = false;
            this.outer.scene.szene14_vogel.setVisibility(View.INVISIBLE);
            if (this.outer.scene.soundOn) {
                this.outer.scene.mSoundManager.playSound(4);
            }
            // build the flying bird: scroll container, bobbing layer, body and two wings
            this.outer.scene.vogelConScroll = new ContainerView(this.outer.scene.getActivity());
            // Only this call passes the scene's offsetB/offsetH and the bg layout. The inner views
            // pass 0, 0 and nest under layervogel, which itself nests under vogelConScroll.
            PictureTools.placeImage(this.outer.scene.vogelConScroll, this.outer.scene.myImages.getBitmap(R.drawable.szene7_vogel), 0.1047f, 0.70989996f, this.outer.scene.offsetB, this.outer.scene.offsetH, this.outer.scene.hgW, this.outer.scene.hgH, false, (RelativeLayout)this.outer.scene.scene.findViewById(R.id.bg), this.outer.scene.zoomFaktor);
            this.outer.scene.layervogel = new RelativeLayout(this.outer.scene.getActivity());
            PictureTools.placeImage(this.outer.scene.layervogel, this.outer.scene.myImages.getBitmap(R.drawable.szene7_vogel), 0.0f, 0.0f, 0, 0, this.outer.scene.hgW, this.outer.scene.hgH, false, this.outer.scene.vogelConScroll, this.outer.scene.zoomFaktor);
            // vogel2 holds the szene7_vogel bitmap; its width and height are the reference size
            // for szene7_vogel and both fluegel views. The container and the layer use hgW and hgH
            // instead.
            this.outer.scene.vogel2 = this.outer.scene.myImages.getBitmap(R.drawable.szene7_vogel);
            this.outer.scene.szene7_vogel = new ImageView(this.outer.scene.getActivity());
            PictureTools.placeImage(this.outer.scene.szene7_vogel, this.outer.scene.myImages.getBitmap(R.drawable.szene7_vogel), 0.0f, 0.0f, 0, 0, this.outer.scene.vogel2.getWidth(), this.outer.scene.vogel2.getHeight(), true, this.outer.scene.layervogel, this.outer.scene.zoomFaktor);
            this.outer.scene.szene7_vogel_fluegel1 = new ImageView(this.outer.scene.getActivity());
            PictureTools.placeImage(this.outer.scene.szene7_vogel_fluegel1, this.outer.scene.myImages.getBitmap(R.drawable.szene7_vogel_fluegel1), 0.4964f, 0.1368f, 0, 0, this.outer.scene.vogel2.getWidth(), this.outer.scene.vogel2.getHeight(), true, this.outer.scene.layervogel, this.outer.scene.zoomFaktor);
            this.outer.scene.szene7_vogel_fluegel2 = new ImageView(this.outer.scene.getActivity());
            PictureTools.placeImage(this.outer.scene.szene7_vogel_fluegel2, this.outer.scene.myImages.getBitmap(R.drawable.szene7_vogel_fluegel2), 0.1187f, 0.4f, 0, 0, this.outer.scene.vogel2.getWidth(), this.outer.scene.vogel2.getHeight(), true, this.outer.scene.layervogel, this.outer.scene.zoomFaktor);
            // Every animation here uses fill-after, so the views stay where their animations end
            // until Scene14VogelFlug2Listener clears them.
            final Animation vogelflugAni = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene14_vogelflug);
            vogelflugAni.setFillAfter(true);
            this.outer.scene.vogelConScroll.startAnimation(vogelflugAni);
            final Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel1);
            vogelfluegel1Ani.setFillAfter(true);
            this.outer.scene.szene7_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
            final Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel2);
            vogelfluegel2Ani.setFillAfter(true);
            this.outer.scene.szene7_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
            final Animation vogelaufabAni = AnimationUtils.loadAnimation(this.outer.scene.getActivity().getBaseContext(), R.anim.szene7_vogel_aufab);
            vogelaufabAni.setFillAfter(true);
            // Because layervogel is a child of vogelConScroll, its aufab movement is drawn on top
            // of the container's flight path, and both motions combine.
            this.outer.scene.layervogel.startAnimation(vogelaufabAni);
            // Setting the listener after startAnimation still works because the animation only
            // advances when the view is next drawn, after this click returns.
            vogelflugAni.setAnimationListener(new Scene14VogelFlugListener(this));
        }
    }
}
