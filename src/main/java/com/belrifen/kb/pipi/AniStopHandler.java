/*
 * Tears the scene down when its message arrives. It clears inscene, stops animations, and recycles
 * the background bitmap and the image manager's bitmaps. It then detaches backgrounds and bitmaps
 * from the image views, drops the view references, requests a collection and shuts the sound
 * manager down. From the hg check on, every view step is null-guarded, so a view that was never
 * placed is skipped.
 */
package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.belrifen.kb.pipi.Scene26Interface.Scene26;

class AniStopHandler extends Handler {
	//Bitmaps freigeben
	final Scene26 scene;

	AniStopHandler(Scene26 scene) {
		this.scene = scene;
	}

	@Override
	public void handleMessage(Message msg) {
	
	
	
		// Cleared first because the completion listeners check inscene before they touch
		// speakerfinished or the background volume.
		scene.inscene = false;
		scene.myImages.setActive(false);
		scene.bg.clearAnimation();
		
		
		scene.textalarm.clearAnimation();
		scene.textalarm.clearAnimation();
		scene.textbutton.clearAnimation();
		
		// hg is the background bitmap loaded in onCreateView. It is recycled and then nulled so
		// nothing uses the recycled bitmap later.
		if (scene.hg != null) {
			scene.hg.recycle();
		}
		if (scene.hg != null) {
			scene.hg = null;
		}
		if (scene.bg != null) {
			scene.bg.clearAnimation();
		}
		
		if (scene.szene26_pipi != null) {
			scene.szene26_pipi.clearAnimation();
		}
		if (scene.szene26_vogel != null) {
			scene.szene26_vogel.clearAnimation();
		}
		
		if (scene.szene26_pipi_klick != null) {
			scene.szene26_pipi_klick.clearAnimation();
		}
		if (scene.szene26_vogel_klick != null) {
			scene.szene26_vogel_klick.clearAnimation();
		}

		scene.myImages.recycleBitmaps();

		// View.setBackground exists only from API 16, so older devices take the
		// setBackgroundDrawable path.
		if (Build.VERSION.SDK_INT < 16) {
			if (scene.bg != null) {
				scene.bg.setBackgroundDrawable(null);
			}
			if (scene.szene26_pipi != null) {
				scene.szene26_pipi.setBackgroundDrawable(null);
			}
			if (scene.szene26_vogel != null) {
				scene.szene26_vogel.setBackgroundDrawable(null);
			}
			if (scene.szene26_pipi_klick != null) {
				scene.szene26_pipi_klick.setBackgroundDrawable(null);
			}
			if (scene.szene26_vogel_klick != null) {
				scene.szene26_vogel_klick.setBackgroundDrawable(null);
			}
		} else {
			if (scene.bg != null) {
	
				scene.bg.setBackground(null);
			}
			if (scene.szene26_pipi != null) {
				scene.szene26_pipi.setBackground(null);
			}
			if (scene.szene26_vogel != null) {
				scene.szene26_vogel.setBackground(null);
			}
			if (scene.szene26_pipi_klick != null) {
				scene.szene26_pipi_klick.setBackground(null);
				
			}
			if (scene.szene26_vogel_klick != null) {
				scene.szene26_vogel_klick.setBackground(null);
			}
		}

		if (scene.bg != null) {
			scene.bg.setImageBitmap(null);
		}
		if (scene.szene26_pipi != null) {
			scene.szene26_pipi.setImageBitmap(null);

		}
		if (scene.szene26_vogel != null) {
			scene.szene26_vogel.setImageBitmap(null);

		}
		if (scene.szene26_pipi_klick != null) {
			scene.szene26_pipi_klick.setImageBitmap(null);

		}
		if (scene.szene26_vogel_klick != null) {
			scene.szene26_vogel_klick.setImageBitmap(null);

		}

		// The fields are nulled only after the bitmaps are detached, so the views and their images
		// can be collected. Code that reads these fields afterwards sees null.
		if (scene.bg != null) {
			scene.bg = null;
		}
		if (scene.szene26_pipi != null) {
			scene.szene26_pipi = null;

		}
		if (scene.szene26_vogel != null) {
			scene.szene26_vogel = null;

		}
		if (scene.szene26_pipi_klick != null) {
			scene.szene26_pipi_klick = null;

		}
		if (scene.szene26_vogel_klick != null) {
			scene.szene26_vogel_klick = null;

		}

		// Asks for a collection now that the bitmaps are unreferenced. The VM is free to ignore
		// the request.
		System.gc();
		
		// Sounds are stopped before cleanup frees the sound manager's resources.
		scene.mSoundManager.stopAllSounds();
		scene.mSoundManager.cleanup();
	
	
	}
}
