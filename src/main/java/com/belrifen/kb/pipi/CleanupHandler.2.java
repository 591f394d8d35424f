package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

/**
 * Releases everything Scene14 holds when the scene is torn down. It runs on the Looper thread this
 * Handler was created on, the same thread that owns the views it touches.
 */
class CleanupHandler extends Handler{
	private final Scene14Interface.Scene14 outer;

	CleanupHandler(final Scene14Interface.Scene14 scene){
		this.outer = scene;
	}
/**
 * The message content is ignored, so any message sent to this handler triggers the full teardown.
 * After it runs, every bitmap and view field listed here is null, so code using them later must
 * check for null first.
 */
public void handleMessage(Message m){
	// Cleared first so that a speaker completion arriving during or after teardown no longer
	// changes the background sound volume.
	outer.inscene = false;
	outer.myImages.setActive(false);
	
	//Animationen stoppen  
	outer.bg.clearAnimation();
	// textalarm and textbutton are used without a null check, so they must already be assigned
	// (FirstSwipeHandler sets textalarm) before this message is handled.
	outer.textalarm.clearAnimation();
	outer.textalarm.clearAnimation();
	outer.textbutton.clearAnimation();
	// The bitmap is detached from bg before hg and the others are recycled below, so the view does
	// not keep drawing a bitmap that has been recycled.
	outer.bg.setImageBitmap(null);
	//Bitmaps freigeben und danach auf null setzen
	if (outer.hg != null){
		// A recycled bitmap can no longer be drawn, so every view still showing one must be
		// detached before its next draw.
		outer.hg.recycle();
	}
	
	if (outer.vogel != null){
		outer.vogel.recycle();
	}
	
	if (outer.vogel2  != null){
		outer.vogel2.recycle();
	}
	
	if (outer.traum1  != null){
		outer.traum1.recycle();
	}
	
	if (outer.traum2  != null){
		outer.traum2.recycle();
	}
	
	if (outer.traum3  != null){
		outer.traum3.recycle();
	}
	
	if (outer.traum4 != null){
		outer.traum4.recycle();
	}
	
	if (outer.traum5 != null){
		outer.traum5.recycle();
	}

	if (outer.traum6 != null){
		outer.traum6.recycle();
	}

	
	// The fields are nulled only after all recycle calls, so each bitmap is still reachable while
	// it is being recycled.
	if (outer.hg != null){
		outer.hg = null;
	}
	
	if (outer.vogel != null){
		outer.vogel = null;
	}
	
	if (outer.vogel2  != null){
		outer.vogel2 = null;
	}
	
	if (outer.traum1  != null){
		outer.traum1 = null;
	}
	
	if (outer.traum2  != null){
		outer.traum2 = null;
	}
	
	if (outer.traum3  != null){
		outer.traum3 = null;
	}
	
	if (outer.traum4 != null){
		outer.traum4 = null;
	}
	
	if (outer.traum5 != null){
		outer.traum5 = null;
	}

	if (outer.traum6 != null){
		outer.traum6 = null;
	}

	
	//Animationen
	if (outer.bg != null){
		// bg was already cleared above, but this repeat is null-guarded in case bg was null at
		// that point.
		outer.bg.clearAnimation();
	}
	
	if (outer.vogel1ConScroll != null){
		outer.vogel1ConScroll.clearAnimation();
	}
	
	if (outer.layervogel1 != null){
		outer.layervogel1.clearAnimation();
	}
	if (outer.szene14_vogel != null){
		outer.szene14_vogel.clearAnimation();
	}
	
	
	
	//scene11
	if (outer.traum1ConScroll != null){
		outer.traum1ConScroll.clearAnimation();
	}

	if (outer.layertraum1 != null){
		outer.layertraum1.clearAnimation();
	}
	if (outer.szene11_traum1 != null){
		outer.szene11_traum1.clearAnimation();
	}

	//scene11
	if (outer.traum2ConScroll != null){
		outer.traum2ConScroll.clearAnimation();
	}

	if (outer.layertraum2 != null){
		outer.layertraum2.clearAnimation();
	}
	if (outer.szene11_traum2 != null){
		outer.szene11_traum2.clearAnimation();
	}

	//scene11
	if (outer.traum3ConScroll != null){
		outer.traum3ConScroll.clearAnimation();
	}

	if (outer.layertraum3 != null){
		outer.layertraum3.clearAnimation();
	}
	if (outer.szene11_traum3 != null){
		outer.szene11_traum3.clearAnimation();
	}
	
	//scene11
	if (outer.traum4ConScroll != null){
		outer.traum4ConScroll.clearAnimation();
	}

	if (outer.layertraum4 != null){
		outer.layertraum4.clearAnimation();
	}
	if (outer.szene11_traum4 != null){
		outer.szene11_traum4.clearAnimation();
	}
	
	//scene11
	if (outer.traum5ConScroll != null){
		outer.traum5ConScroll.clearAnimation();
	}

	if (outer.layertraum5 != null){
		outer.layertraum5.clearAnimation();
	}
	if (outer.szene11_traum5 != null){
		outer.szene11_traum5.clearAnimation();
	}
	
	//scene11
	if (outer.traum6ConScroll != null){
		outer.traum6ConScroll.clearAnimation();
	}

	if (outer.layertraum6 != null){
		outer.layertraum6.clearAnimation();
	}
	if (outer.szene11_traum6 != null){
		outer.szene11_traum6.clearAnimation();
	}
	

	//scene7
	if (outer.vogelConScroll != null){
		outer.vogelConScroll.clearAnimation();
	}

	if (outer.layervogel != null){
		outer.layervogel.clearAnimation();
	}
	if (outer.szene7_vogel != null){
		outer.szene7_vogel.clearAnimation();
	}

	if (outer.szene7_vogel_fluegel1 != null){
		outer.szene7_vogel_fluegel1.clearAnimation();
	}

	if (outer.szene7_vogel_fluegel2 != null){
		outer.szene7_vogel_fluegel2.clearAnimation();
	}
	
	if (outer.szene13_vogel_klick != null){
		outer.szene13_vogel_klick.clearAnimation();
	}
	
	if (outer.szene14_lampe1 != null){
		outer.szene14_lampe1.clearAnimation();
	}
	
	if (outer.szene14_lampe2 != null){
		outer.szene14_lampe2.clearAnimation();
	}

	if (outer.szene14_antenne != null){
		outer.szene14_antenne.clearAnimation();
	}

	if (outer.szene14_kleid1 != null){
		outer.szene14_kleid1.clearAnimation();
	}
	
	if (outer.szene14_kleid2 != null){
		outer.szene14_kleid2.clearAnimation();
	}

	if (outer.szene14_kleid3 != null){
		outer.szene14_kleid3.clearAnimation();
	}

	if (outer.szene14_mond != null){
		outer.szene14_mond.clearAnimation();
	}

	// Called after the animations are stopped, so no running animation still refers to those
	// bitmaps.
	outer.myImages.recycleBitmaps();
	
	
	//background drawables auf null setzen
	if (android.os.Build.VERSION.SDK_INT < 16 ){
		if (outer.bg != null){
			outer.bg.setBackgroundDrawable(null);
		}
		
		if (outer.vogel1ConScroll != null){
			outer.vogel1ConScroll.setBackgroundDrawable(null);
		}
		
		if (outer.layervogel1 != null){
			outer.layervogel1.setBackgroundDrawable(null);
		}
		if (outer.szene14_vogel != null){
			outer.szene14_vogel.setBackgroundDrawable(null);
		}
		
	
		//scene11
		if (outer.traum1ConScroll != null){
			outer.traum1ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum1 != null){
			outer.layertraum1.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum1 != null){
			outer.szene11_traum1.setBackgroundDrawable(null);
		}



		//scene11
		if (outer.traum2ConScroll != null){
			outer.traum2ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum2 != null){
			outer.layertraum2.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum2 != null){
			outer.szene11_traum2.setBackgroundDrawable(null);
		}

		
		//scene11
		if (outer.traum3ConScroll != null){
			outer.traum3ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum3 != null){
			outer.layertraum3.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum3 != null){
			outer.szene11_traum3.setBackgroundDrawable(null);
		}

		
		//scene11
		if (outer.traum4ConScroll != null){
			outer.traum4ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum4 != null){
			outer.layertraum4.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum4 != null){
			outer.szene11_traum4.setBackgroundDrawable(null);
		}


		//scene11
		if (outer.traum5ConScroll != null){
			outer.traum5ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum5 != null){
			outer.layertraum5.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum5 != null){
			outer.szene11_traum5.setBackgroundDrawable(null);
		}

		
		//scene11
		if (outer.traum6ConScroll != null){
			outer.traum6ConScroll.setBackgroundDrawable(null);
		}

		if (outer.layertraum6 != null){
			outer.layertraum6.setBackgroundDrawable(null);
		}
		if (outer.szene11_traum6 != null){
			outer.szene11_traum6.setBackgroundDrawable(null);
		}
		
		
	
		//scene7
		if (outer.vogelConScroll != null){
			outer.vogelConScroll.setBackgroundDrawable(null);
		}

		if (outer.layervogel != null){
			outer.layervogel.setBackgroundDrawable(null);
		}
		if (outer.szene7_vogel != null){
			outer.szene7_vogel.setBackgroundDrawable(null);
		}


		if (outer.szene7_vogel_fluegel1 != null){
			outer.szene7_vogel_fluegel1.setBackgroundDrawable(null);
		}

		if (outer.szene7_vogel_fluegel2 != null){
			outer.szene7_vogel_fluegel2.setBackgroundDrawable(null);
		}
		
		if (outer.szene13_vogel_klick != null){
			outer.szene13_vogel_klick.setBackgroundDrawable(null);
		}
		
		if (outer.szene14_lampe1 != null){
			outer.szene14_lampe1.setBackgroundDrawable(null);
		}
		
		if (outer.szene14_lampe2 != null){
			outer.szene14_lampe2.setBackgroundDrawable(null);
		}

		if (outer.szene14_antenne != null){
			outer.szene14_antenne.setBackgroundDrawable(null);
		}

		if (outer.szene14_kleid1 != null){
			outer.szene14_kleid1.setBackgroundDrawable(null);
		}
		
		if (outer.szene14_kleid2 != null){
			outer.szene14_kleid2.setBackgroundDrawable(null);
		}

		if (outer.szene14_kleid3 != null){
			outer.szene14_kleid3.setBackgroundDrawable(null);
		}

		if (outer.szene14_mond != null){
			outer.szene14_mond.setBackgroundDrawable(null);
		}

	}else{
		// API 16 and later. Both branches must clear the same set of views, so a view added to one
		// branch must also be added to the other.
		if (outer.bg != null){
			outer.bg.setBackground(null);
		}
		
		if (outer.vogel1ConScroll != null){
			outer.vogel1ConScroll.setBackground(null);
		}
		
		if (outer.layervogel1 != null){
			outer.layervogel1.setBackground(null);
		}
		if (outer.szene14_vogel != null){
			outer.szene14_vogel.setBackground(null);
		}
		

		//scene11
		if (outer.traum1ConScroll != null){
			outer.traum1ConScroll.setBackground(null);
		}

		if (outer.layertraum1 != null){
			outer.layertraum1.setBackground(null);
		}
		if (outer.szene11_traum1 != null){
			outer.szene11_traum1.setBackground(null);
		}
		
		//scene11
		if (outer.traum2ConScroll != null){
			outer.traum2ConScroll.setBackground(null);
		}

		if (outer.layertraum2 != null){
			outer.layertraum2.setBackground(null);
		}
		if (outer.szene11_traum2 != null){
			outer.szene11_traum2.setBackground(null);
		}
		
		//scene11
		if (outer.traum3ConScroll != null){
			outer.traum3ConScroll.setBackground(null);
		}

		if (outer.layertraum3 != null){
			outer.layertraum3.setBackground(null);
		}
		if (outer.szene11_traum3 != null){
			outer.szene11_traum3.setBackground(null);
		}
		
		//scene11
		if (outer.traum4ConScroll != null){
			outer.traum4ConScroll.setBackground(null);
		}

		if (outer.layertraum4 != null){
			outer.layertraum4.setBackground(null);
		}
		if (outer.szene11_traum4 != null){
			outer.szene11_traum4.setBackground(null);
		}

		//scene11
		if (outer.traum5ConScroll != null){
			outer.traum5ConScroll.setBackground(null);
		}

		if (outer.layertraum5 != null){
			outer.layertraum5.setBackground(null);
		}
		if (outer.szene11_traum5 != null){
			outer.szene11_traum5.setBackground(null);
		}

		//scene11
		if (outer.traum6ConScroll != null){
			outer.traum6ConScroll.setBackground(null);
		}

		if (outer.layertraum6 != null){
			outer.layertraum6.setBackground(null);
		}
		if (outer.szene11_traum6 != null){
			outer.szene11_traum6.setBackground(null);
		}

		
		
		//scene7
		if (outer.vogelConScroll != null){
			outer.vogelConScroll.setBackground(null);
		}

		if (outer.layervogel != null){
			outer.layervogel.setBackground(null);
		}
		if (outer.szene7_vogel != null){
			outer.szene7_vogel.setBackground(null);
		}


		if (outer.szene7_vogel_fluegel1 != null){
			outer.szene7_vogel_fluegel1.setBackground(null);
		}

		if (outer.szene7_vogel_fluegel2 != null){
			outer.szene7_vogel_fluegel2.setBackground(null);
		}
		
		if (outer.szene13_vogel_klick != null){
			outer.szene13_vogel_klick.setBackground(null);
		}
		
		if (outer.szene14_lampe1 != null){
			outer.szene14_lampe1.setBackground(null);
		}
		
		if (outer.szene14_lampe2 != null){
			outer.szene14_lampe2.setBackground(null);
		}

		if (outer.szene14_antenne != null){
			outer.szene14_antenne.setBackground(null);
		}

		if (outer.szene14_kleid1 != null){
			outer.szene14_kleid1.setBackground(null);
		}
		
		if (outer.szene14_kleid2 != null){
			outer.szene14_kleid2.setBackground(null);
		}

		if (outer.szene14_kleid3 != null){
			outer.szene14_kleid3.setBackground(null);
		}

		if (outer.szene14_mond != null){
			outer.szene14_mond.setBackground(null);
		}
	}
	
	// Image bitmaps are cleared after the backgrounds and before the fields are nulled, so each
	// view drops its drawables while it is still reachable.
	if (outer.bg != null){
		outer.bg.setImageBitmap(null);
	}
	

	if (outer.szene14_vogel != null){
		outer.szene14_vogel.setImageBitmap(null);
	}
	
	if (outer.szene11_traum1 != null){
		outer.szene11_traum1.setImageBitmap(null);
	}	

	if (outer.szene11_traum2 != null){
		outer.szene11_traum2.setImageBitmap(null);
	}	

	if (outer.szene11_traum3 != null){
		outer.szene11_traum3.setImageBitmap(null);
	}	
	
	if (outer.szene11_traum4 != null){
		outer.szene11_traum4.setImageBitmap(null);
	}

	if (outer.szene11_traum5 != null){
		outer.szene11_traum5.setImageBitmap(null);
	}

	if (outer.szene11_traum6 != null){
		outer.szene11_traum6.setImageBitmap(null);
	}

	
	if (outer.szene7_vogel != null){
		outer.szene7_vogel.setImageBitmap(null);
	}		

	if (outer.szene7_vogel_fluegel1 != null){
		outer.szene7_vogel_fluegel1.setImageBitmap(null);
	}		

	if (outer.szene7_vogel_fluegel2 != null){
		outer.szene7_vogel_fluegel2.setImageBitmap(null);
	}	
	
	if (outer.szene13_vogel_klick != null){
		outer.szene13_vogel_klick.setImageBitmap(null);
	}	
	
	if (outer.szene14_lampe1 != null){
		outer.szene14_lampe1.setImageBitmap(null);
	}	

	if (outer.szene14_lampe2 != null){
		outer.szene14_lampe2.setImageBitmap(null);
	}	
	
	if (outer.szene14_antenne != null){
		outer.szene14_antenne.setImageBitmap(null);
	}	
	
	if (outer.szene14_kleid1 != null){
		outer.szene14_kleid1.setImageBitmap(null);
	}	

	if (outer.szene14_kleid2 != null){
		outer.szene14_kleid2.setImageBitmap(null);
	}	

	if (outer.szene14_kleid3 != null){
		outer.szene14_kleid3.setImageBitmap(null);
	}	

	if (outer.szene14_mond != null){
		outer.szene14_mond.setImageBitmap(null);
	}
	//ImageView danach auf null setzen
	if (outer.bg != null){
		outer.bg = null;
	}
	

	if (outer.vogel1ConScroll != null){
		outer.vogel1ConScroll = null;
	}
	
	if (outer.layervogel1 != null){
		outer.layervogel1 = null;
	}

	if (outer.szene14_vogel != null){
		outer.szene14_vogel = null;
	}
	
	//scene11
	if (outer.traum1ConScroll != null){
		outer.traum1ConScroll = null;
	}

	if (outer.layertraum1 != null){
		outer.layertraum1 = null;
	}
	if (outer.szene11_traum1 != null){
		outer.szene11_traum1 = null;
	}

	//scene11
	if (outer.traum2ConScroll != null){
		outer.traum2ConScroll = null;
	}

	if (outer.layertraum2 != null){
		outer.layertraum2 = null;
	}
	if (outer.szene11_traum2 != null){
		outer.szene11_traum2 = null;
	}

	//scene11
	if (outer.traum3ConScroll != null){
		outer.traum3ConScroll = null;
	}

	if (outer.layertraum3 != null){
		outer.layertraum3 = null;
	}
	if (outer.szene11_traum3 != null){
		outer.szene11_traum3 = null;
	}
	
	//scene11
	if (outer.traum4ConScroll != null){
		outer.traum4ConScroll = null;
	}

	if (outer.layertraum4 != null){
		outer.layertraum4 = null;
	}
	if (outer.szene11_traum4 != null){
		outer.szene11_traum4 = null;
	}
	
	//scene11
	if (outer.traum5ConScroll != null){
		outer.traum5ConScroll = null;
	}

	if (outer.layertraum5 != null){
		outer.layertraum5 = null;
	}
	if (outer.szene11_traum5 != null){
		outer.szene11_traum5 = null;
	}

	//scene11
	if (outer.traum6ConScroll != null){
		outer.traum6ConScroll = null;
	}

	if (outer.layertraum6 != null){
		outer.layertraum6 = null;
	}
	if (outer.szene11_traum6 != null){
		outer.szene11_traum6 = null;
	}

	//scene7
	if (outer.vogelConScroll != null){
		outer.vogelConScroll = null;
	}

	if (outer.layervogel != null){
		outer.layervogel = null;
	}
	if (outer.szene7_vogel != null){
		outer.szene7_vogel = null;
	}


	if (outer.szene7_vogel_fluegel1 != null){
		outer.szene7_vogel_fluegel1 = null;
	}

	if (outer.szene7_vogel_fluegel2 != null){
		outer.szene7_vogel_fluegel2 = null;
	}

	if (outer.szene13_vogel_klick != null){
		outer.szene13_vogel_klick = null;
	}
	
	if (outer.szene14_lampe1 != null){
		outer.szene14_lampe1 = null;
	}
	
	if (outer.szene14_lampe2 != null){
		outer.szene14_lampe2 = null;
	}
	
	if (outer.szene14_antenne != null){
		outer.szene14_antenne = null;
	}

	if (outer.szene14_kleid1 != null){
		outer.szene14_kleid1 = null;
	}
	
	if (outer.szene14_kleid2 != null){
		outer.szene14_kleid2 = null;
	}

	if (outer.szene14_kleid3 != null){
		outer.szene14_kleid3 = null;
	}

	if (outer.szene14_mond != null){
		outer.szene14_mond = null;
	}

	
	//Speicher wieder freigeben
	System.gc();
	
	//Sounds stoppen und freigeben
	outer.mSoundManager.stopAllSounds();
	// Sounds are stopped before cleanup, so nothing is still playing when the sound manager
	// releases its resources.
	outer.mSoundManager.cleanup();
	
}

}
