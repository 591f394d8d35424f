/*
 * Turns a tap on the scene's static bird into a one-time flight. While the fragment's vogeldrueck
 * flag is set, a tap plays sound 4 if sound is on, clears the flag, hides the static bird and
 * builds an animated copy in three nested layers: a container placed on the background, a layer
 * inside it, and the body and two wing images inside that layer. Four view animations then run at
 * once, and the flight animation's events go to a VogelFlugListener.
 */
package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class Scene25VogelClickListener
  implements View.OnClickListener
{
  /**
   * Both fields hold the same handler; all fragment state is reached through outer.fragment.
   */
  final Scene25AniStartHandler outer, handler;
  
  Scene25VogelClickListener(Scene25AniStartHandler outer)
  {
    this.outer = this.handler = outer;
  }
  
  public void onClick(View view)
  {
    if (this.outer.fragment.vogeldrueck)
    {
      if (this.outer.fragment.soundOn) {
        this.outer.fragment.mSoundManager.playSound(4);
      }
      // Cleared before anything is built, so further taps do nothing while the flag stays false.
      this.outer.fragment.vogeldrueck = false;
      // Hides the static bird so only the animated copy is seen.
      this.outer.fragment.szene25_vogel.setVisibility(View.INVISIBLE);
      // The container goes on the background at 0.6992 and 0.6486, with the fragment's offsets,
      // background size and zoom, so the copy starts where the static bird stood.
      this.outer.fragment.vogelConScroll = new ContainerView(this.outer.fragment.getActivity());
      PictureTools.placeImage(this.outer.fragment.vogelConScroll, this.outer.fragment.myImages.getBitmap(R.drawable.szene7_vogel), 0.6992F, 0.6486F, this.outer.fragment.offsetB, this.outer.fragment.offsetH, this.outer.fragment.hgW, this.outer.fragment.hgH, false, (RelativeLayout)this.outer.fragment.scene.findViewById(R.id.bg), this.outer.fragment.zoomFaktor);
      this.outer.fragment.layervogel = new RelativeLayout(this.outer.fragment.getActivity());
      PictureTools.placeImage(this.outer.fragment.layervogel, this.outer.fragment.myImages.getBitmap(R.drawable.szene7_vogel), 0.0F, 0.0F, 0, 0, this.outer.fragment.hgW, this.outer.fragment.hgH, false, this.outer.fragment.vogelConScroll, this.outer.fragment.zoomFaktor);
      Bitmap vogel2 = this.outer.fragment.myImages.getBitmap(R.drawable.szene7_vogel);
      this.outer.fragment.szene7_vogel = new ImageView(this.outer.fragment.getActivity());
      // From here on the sizes passed are the bird bitmap's own width and height, so the wing
      // positions below are given against the bird and not against the background.
      PictureTools.placeImage(this.outer.fragment.szene7_vogel, this.outer.fragment.myImages.getBitmap(R.drawable.szene7_vogel), 0.0F, 0.0F, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, this.outer.fragment.layervogel, this.outer.fragment.zoomFaktor);
      this.outer.fragment.szene7_vogel_fluegel1 = new ImageView(this.outer.fragment.getActivity());
      PictureTools.placeImage(this.outer.fragment.szene7_vogel_fluegel1, this.outer.fragment.myImages.getBitmap(R.drawable.szene7_vogel_fluegel1), 0.4964F, 0.1368F, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, this.outer.fragment.layervogel, this.outer.fragment.zoomFaktor);
      this.outer.fragment.szene7_vogel_fluegel2 = new ImageView(this.outer.fragment.getActivity());
      PictureTools.placeImage(this.outer.fragment.szene7_vogel_fluegel2, this.outer.fragment.myImages.getBitmap(R.drawable.szene7_vogel_fluegel2), 0.1187F, 0.4F, 0, 0, vogel2.getWidth(), vogel2.getHeight(), true, this.outer.fragment.layervogel, this.outer.fragment.zoomFaktor);
      // The nesting lets the animations add up: the flight moves the container with everything in
      // it, the up-and-down runs on the layer inside it, and each wing flaps on its own view.
      Animation vogelflugAni = AnimationUtils.loadAnimation(this.outer.fragment.getActivity().getBaseContext(), R.anim.szene25_vogelflug);
      // setFillAfter keeps each view at its last animated frame when its animation ends, instead
      // of snapping back.
      vogelflugAni.setFillAfter(true);
      this.outer.fragment.vogelConScroll.startAnimation(vogelflugAni);
      Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(this.outer.fragment.getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel1);
      vogelfluegel1Ani.setFillAfter(true);
      this.outer.fragment.szene7_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
      Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(this.outer.fragment.getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel2);
      vogelfluegel2Ani.setFillAfter(true);
      this.outer.fragment.szene7_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
      Animation vogelaufabAni = AnimationUtils.loadAnimation(this.outer.fragment.getActivity().getBaseContext(), R.anim.szene7_vogel_aufab);
      vogelaufabAni.setFillAfter(true);
      this.outer.fragment.layervogel.startAnimation(vogelaufabAni);
      vogelflugAni.setAnimationListener(new VogelFlugListener(this));
    }
  }
}
