/*
 * Drives the tappable bird of scene 13 through the vogelklick states. At 1 a tap swaps
 * szene13_vogel for szene13_vogel2 and plays sound 8 or sound 9 in turn. At 2 it hides the bird,
 * builds a flying bird from a container, a layer, a body and two wings, and starts their
 * animations. At 3, and at any other value, taps do nothing. The end of the flight goes to
 * Scene13VogelFlug1EndListener, and Scene13VogelFlug2EndListener later puts vogelklick back to 1.
 */
package com.belrifen.kb.pipi;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class Scene13VogelClickListener
  implements View.OnClickListener
{
  final Scene13AniStartHandler parent;
  
  Scene13VogelClickListener(Scene13AniStartHandler parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View v)
  {
    if (this.parent.scene13.vogelklick == 1)
    {
      this.parent.scene13.vogelklick = 2;
      this.parent.scene13.szene13_vogel.setVisibility(View.INVISIBLE);
      this.parent.scene13.szene13_vogel2.setVisibility(View.VISIBLE);
      // klick flips on every first-stage tap, so successive rounds alternate between sound 8 and
      // sound 9; the flip happens even when no sound is played.
      if (this.parent.scene13.klick)
      {
        this.parent.scene13.klick = false;
        // These two sounds also wait for speakerfinished, unlike sound 6 below, which only needs
        // sound to be on.
        if ((this.parent.scene13.soundOn) && (this.parent.scene13.speakerfinished)) {
          this.parent.scene13.mSoundManager.playSound(8);
        }
      }
      else
      {
        this.parent.scene13.klick = true;
        if ((this.parent.scene13.soundOn) && (this.parent.scene13.speakerfinished)) {
          this.parent.scene13.mSoundManager.playSound(9);
        }
      }
    }
    else if (this.parent.scene13.vogelklick == 2)
    {
      this.parent.scene13.vogelklick = 3;
      
      this.parent.scene13.szene13_vogel2.setVisibility(View.INVISIBLE);
      if (this.parent.scene13.soundOn) {
        this.parent.scene13.mSoundManager.playSound(6);
      }
      // build the flying bird: container, up/down layer, body and both wings
      this.parent.scene13.vogelConScroll = new ContainerView(this.parent.scene13.getActivity());
      
      // The container is placed on bg at 0.567, 0.73 of the background, with the crop offsets
      // applied, at the scaled size of the bird bitmap; it does not show the bitmap itself.
      PictureTools.placeImage(this.parent.scene13.vogelConScroll, this.parent.scene13.myImages.getBitmap(R.drawable.szene7_vogel), 0.56700003F, 0.73F, this.parent.scene13.offsetB, this.parent.scene13.offsetH, this.parent.scene13.hgW, this.parent.scene13.hgH, false, (RelativeLayout)this.parent.scene13.scene.findViewById(R.id.bg), this.parent.scene13.zoomFaktor);
      
      this.parent.scene13.layervogel = new RelativeLayout(this.parent.scene13.getActivity());
      
      // The layer sits at 0,0 inside the container, so its margins do not depend on hgW and hgH;
      // it only takes the bird's scaled size.
      PictureTools.placeImage(this.parent.scene13.layervogel, this.parent.scene13.myImages.getBitmap(R.drawable.szene7_vogel), 0.0F, 0.0F, 0, 0, this.parent.scene13.hgW, this.parent.scene13.hgH, false, this.parent.scene13.vogelConScroll, this.parent.scene13.zoomFaktor);
      

      // getBitmap returns the cached bird bitmap, so vogel is the same object the views use, and
      // its unscaled size is the reference for placing the parts.
      this.parent.scene13.vogel = this.parent.scene13.myImages.getBitmap(R.drawable.szene7_vogel);
      this.parent.scene13.szene7_vogel = new ImageView(this.parent.scene13.getActivity());
      PictureTools.placeImage(this.parent.scene13.szene7_vogel, this.parent.scene13.myImages.getBitmap(R.drawable.szene7_vogel), 0.0F, 0.0F, 0, 0, this.parent.scene13.vogel.getWidth(), this.parent.scene13.vogel.getHeight(), true, this.parent.scene13.layervogel, this.parent.scene13.zoomFaktor);
      

      this.parent.scene13.szene7_vogel_fluegel1 = new ImageView(this.parent.scene13.getActivity());
      // Wing positions are fractions of the bird bitmap. For a bird 200 px wide at zoomFaktor
      // 133.33, wing 1's left margin is 0.4964 * 200 * 1.3333 = 132.
      PictureTools.placeImage(this.parent.scene13.szene7_vogel_fluegel1, this.parent.scene13.myImages.getBitmap(R.drawable.szene7_vogel_fluegel1), 0.4964F, 0.1368F, 0, 0, this.parent.scene13.vogel.getWidth(), this.parent.scene13.vogel.getHeight(), true, this.parent.scene13.layervogel, this.parent.scene13.zoomFaktor);
      


      this.parent.scene13.szene7_vogel_fluegel2 = new ImageView(this.parent.scene13.getActivity());
      PictureTools.placeImage(this.parent.scene13.szene7_vogel_fluegel2, this.parent.scene13.myImages.getBitmap(R.drawable.szene7_vogel_fluegel2), 0.1187F, 0.4F, 0, 0, this.parent.scene13.vogel.getWidth(), this.parent.scene13.vogel.getHeight(), true, this.parent.scene13.layervogel, this.parent.scene13.zoomFaktor);
      

      // The flight moves the container, aufab moves the layer inside it and each wing has its own
      // animation, so the motions add up.
      Animation vogelflugAni = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene13_vogelflug);
      vogelflugAni.setFillAfter(true);
      this.parent.scene13.vogelConScroll.startAnimation(vogelflugAni);
      

      Animation vogelfluegel1Ani = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel1);
      vogelfluegel1Ani.setFillAfter(true);
      this.parent.scene13.szene7_vogel_fluegel1.startAnimation(vogelfluegel1Ani);
      

      Animation vogelfluegel2Ani = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene7_vogel_fluegel2);
      vogelfluegel2Ani.setFillAfter(true);
      this.parent.scene13.szene7_vogel_fluegel2.startAnimation(vogelfluegel2Ani);
      

      Animation vogelaufabAni = AnimationUtils.loadAnimation(this.parent.scene13.getActivity().getBaseContext(), R.anim.szene7_vogel_aufab);
      vogelaufabAni.setFillAfter(true);
      this.parent.scene13.layervogel.startAnimation(vogelaufabAni);
      
      // Only the container's flight gets an end listener; the other three animations end without a
      // callback.
      vogelflugAni.setAnimationListener(new Scene13VogelFlug1EndListener(this));
    }
  }
}
