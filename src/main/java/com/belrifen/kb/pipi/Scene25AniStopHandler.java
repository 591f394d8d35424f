/*
 * Tears down scene 25 when its message arrives. It marks the scene as left, switches off the image
 * manager, recycles and drops the scene's image objects, and clears animations, backgrounds and
 * images from the listed views. It then drops all view references and stops and cleans up the
 * sound manager. All work happens in place on the shared scene object, whose fields are read and
 * then set to null here. Order matters: each view is cleared while its field is still set, and the
 * fields are nulled only at the end.
 */
package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

/**
 * A Handler created with the default constructor runs its messages on the Looper of the thread
 * that created it, so the teardown happens there and not on the sender's thread.
 */
class Scene25AniStopHandler extends Handler {
	/**
	 * The scene being torn down; its fields are changed in place, so any other code holding the
	 * same object sees them as null afterwards.
	 */
	final Scene25Interface.Scene25 scene25;

	/**
	 * Only stores the scene; nothing is read from it until a message is handled.
	 */
	Scene25AniStopHandler(Scene25Interface.Scene25 scene25) {
		this.scene25 = scene25;
	}

	// Szene verlassen und alle Ressourcen freigeben
	public void handleMessage(Message msg) {
		// Cleared first because the voice-completion listener and the first-swipe handler only
		// change the background music volume while inscene is true, so a sound callback arriving
		// during or after teardown leaves the volume alone.
		scene25.inscene = false;

		// zum Stoppen aller auszufuehrenden Aktionen

		scene25.myImages.setActive(false);

		// bg, textalarm and textbutton are used here without a null check, so all three must be
		// set when the message arrives; if bg is already null, as after an earlier run of this
		// handler, this line throws.
		scene25.bg.clearAnimation();
		scene25.textalarm.clearAnimation();
		scene25.textalarm.clearAnimation();
		scene25.textbutton.clearAnimation();

		// Each image object held by the scene, hg and traum1 to traum8, is recycled only if it
		// exists, so a scene left before all of them were loaded is still torn down.
		if (scene25.hg != null) {
			scene25.hg.recycle();
		}
		if (scene25.traum1 != null) {
			scene25.traum1.recycle();
		}
		if (scene25.traum2 != null) {
			scene25.traum2.recycle();
		}
		if (scene25.traum3 != null) {
			scene25.traum3.recycle();
		}
		if (scene25.traum4 != null) {
			scene25.traum4.recycle();
		}
		if (scene25.traum5 != null) {
			scene25.traum5.recycle();
		}
		if (scene25.traum6 != null) {
			scene25.traum6.recycle();
		}
		if (scene25.traum7 != null) {
			scene25.traum7.recycle();
		}
		if (scene25.traum8 != null) {
			scene25.traum8.recycle();
		}

		// References are dropped only after every recycle call above; otherwise the recycled
		// objects would stay reachable through these fields.
		if (scene25.hg != null) {
			scene25.hg = null;
		}
		if (scene25.traum1 != null) {
			scene25.traum1 = null;
		}
		if (scene25.traum2 != null) {
			scene25.traum2 = null;
		}
		if (scene25.traum3 != null) {
			scene25.traum3 = null;
		}
		if (scene25.traum4 != null) {
			scene25.traum4 = null;
		}
		if (scene25.traum5 != null) {
			scene25.traum5 = null;
		}
		if (scene25.traum6 != null) {
			scene25.traum6 = null;
		}
		if (scene25.traum7 != null) {
			scene25.traum7 = null;
		}
		if (scene25.traum8 != null) {
			scene25.traum8 = null;
		}

		// Any animation still running on the bird and dream views is cancelled, each under a null
		// check. The views appear in the same order here, in both background lists and in the
		// nulling block below, so a view added to the scene must be added to all four lists.
		if (scene25.bg != null) {
			scene25.bg.clearAnimation();
		}
		if (scene25.vogelConScroll != null) {
			scene25.vogelConScroll.clearAnimation();
		}
		if (scene25.layervogel != null) {
			scene25.layervogel.clearAnimation();
		}
		if (scene25.szene7_vogel != null) {
			scene25.szene7_vogel.clearAnimation();
		}
		if (scene25.szene7_vogel_fluegel1 != null) {
			scene25.szene7_vogel_fluegel1.clearAnimation();
		}
		if (scene25.szene7_vogel_fluegel2 != null) {
			scene25.szene7_vogel_fluegel2.clearAnimation();
		}
		if (scene25.szene13_vogel_klick != null) {
			scene25.szene13_vogel_klick.clearAnimation();
		}
		if (scene25.szene25_vogel != null) {
			scene25.szene25_vogel.clearAnimation();
		}
		if (scene25.szene25_licht != null) {
			scene25.szene25_licht.clearAnimation();
		}
		// Each dream from 1 to 8 has a scroll container, a layer and an image view, cleared in
		// that order.
		if (scene25.traum1ConScroll != null) {
			scene25.traum1ConScroll.clearAnimation();
		}
		if (scene25.layertraum1 != null) {
			scene25.layertraum1.clearAnimation();
		}
		if (scene25.szene11_traum1 != null) {
			scene25.szene11_traum1.clearAnimation();
		}
		if (scene25.traum2ConScroll != null) {
			scene25.traum2ConScroll.clearAnimation();
		}
		if (scene25.layertraum2 != null) {
			scene25.layertraum2.clearAnimation();
		}
		if (scene25.szene11_traum2 != null) {
			scene25.szene11_traum2.clearAnimation();
		}
		if (scene25.traum3ConScroll != null) {
			scene25.traum3ConScroll.clearAnimation();
		}
		if (scene25.layertraum3 != null) {
			scene25.layertraum3.clearAnimation();
		}
		if (scene25.szene11_traum3 != null) {
			scene25.szene11_traum3.clearAnimation();
		}
		if (scene25.traum4ConScroll != null) {
			scene25.traum4ConScroll.clearAnimation();
		}
		if (scene25.layertraum4 != null) {
			scene25.layertraum4.clearAnimation();
		}
		if (scene25.szene11_traum4 != null) {
			scene25.szene11_traum4.clearAnimation();
		}
		if (scene25.traum5ConScroll != null) {
			scene25.traum5ConScroll.clearAnimation();
		}
		if (scene25.layertraum5 != null) {
			scene25.layertraum5.clearAnimation();
		}
		if (scene25.szene11_traum5 != null) {
			scene25.szene11_traum5.clearAnimation();
		}
		if (scene25.traum6ConScroll != null) {
			scene25.traum6ConScroll.clearAnimation();
		}
		if (scene25.layertraum6 != null) {
			scene25.layertraum6.clearAnimation();
		}
		if (scene25.szene11_traum6 != null) {
			scene25.szene11_traum6.clearAnimation();
		}
		if (scene25.traum7ConScroll != null) {
			scene25.traum7ConScroll.clearAnimation();
		}
		if (scene25.layertraum7 != null) {
			scene25.layertraum7.clearAnimation();
		}
		if (scene25.szene11_traum7 != null) {
			scene25.szene11_traum7.clearAnimation();
		}
		if (scene25.traum8ConScroll != null) {
			scene25.traum8ConScroll.clearAnimation();
		}
		if (scene25.layertraum8 != null) {
			scene25.layertraum8.clearAnimation();
		}
		if (scene25.szene11_traum8 != null) {
			scene25.szene11_traum8.clearAnimation();
		}

		// Image Manager Containerringe aufraeumen
		scene25.myImages.recycleBitmaps();

		// ES WERDEN DIE BACKGROUND-DRAWABLES ENTFERNT
		if (android.os.Build.VERSION.SDK_INT < 16) {
			// ROUTINE FUER API-LEVEL UNTER 16
			scene25.bg.setBackgroundDrawable(null);
			// setBackgroundDrawable is the background setter available below API level 16, and
			// setBackground exists only from 16 on, which is why the version check picks the
			// method. Both branches must clear the same views. bg, cleared just above without a
			// check, is known to be set because it was already dereferenced at the start.
			if (scene25.vogelConScroll != null) {
				scene25.vogelConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layervogel != null) {
				scene25.layervogel.setBackgroundDrawable(null);
			}
			if (scene25.szene7_vogel != null) {
				scene25.szene7_vogel.setBackgroundDrawable(null);
			}
			if (scene25.szene7_vogel_fluegel1 != null) {
				scene25.szene7_vogel_fluegel1.setBackgroundDrawable(null);
			}
			if (scene25.szene7_vogel_fluegel2 != null) {
				scene25.szene7_vogel_fluegel2.setBackgroundDrawable(null);
			}
			if (scene25.szene13_vogel_klick != null) {
				scene25.szene13_vogel_klick.setBackgroundDrawable(null);
			}
			if (scene25.szene25_vogel != null) {
				scene25.szene25_vogel.setBackgroundDrawable(null);
			}
			if (scene25.szene25_licht != null) {
				scene25.szene25_licht.setBackgroundDrawable(null);
			}
			if (scene25.traum1ConScroll != null) {
				scene25.traum1ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum1 != null) {
				scene25.layertraum1.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum1 != null) {
				scene25.szene11_traum1.setBackgroundDrawable(null);
			}

			// Dreams 2 to 8 repeat the three-view pattern of dream 1.
			if (scene25.traum2ConScroll != null) {
				scene25.traum2ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum2 != null) {
				scene25.layertraum2.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum2 != null) {
				scene25.szene11_traum2.setBackgroundDrawable(null);
			}

			if (scene25.traum3ConScroll != null) {
				scene25.traum3ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum3 != null) {
				scene25.layertraum3.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum3 != null) {
				scene25.szene11_traum3.setBackgroundDrawable(null);
			}

			if (scene25.traum4ConScroll != null) {
				scene25.traum4ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum4 != null) {
				scene25.layertraum4.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum4 != null) {
				scene25.szene11_traum4.setBackgroundDrawable(null);
			}

			if (scene25.traum5ConScroll != null) {
				scene25.traum5ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum5 != null) {
				scene25.layertraum5.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum5 != null) {
				scene25.szene11_traum5.setBackgroundDrawable(null);
			}

			if (scene25.traum6ConScroll != null) {
				scene25.traum6ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum6 != null) {
				scene25.layertraum6.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum6 != null) {
				scene25.szene11_traum6.setBackgroundDrawable(null);
			}

			if (scene25.traum7ConScroll != null) {
				scene25.traum7ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum7 != null) {
				scene25.layertraum7.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum7 != null) {
				scene25.szene11_traum7.setBackgroundDrawable(null);
			}

			if (scene25.traum8ConScroll != null) {
				scene25.traum8ConScroll.setBackgroundDrawable(null);
			}
			if (scene25.layertraum8 != null) {
				scene25.layertraum8.setBackgroundDrawable(null);
			}
			if (scene25.szene11_traum8 != null) {
				scene25.szene11_traum8.setBackgroundDrawable(null);
			}

		} else {
			// API 16 and later: setBackground(null) removes the background drawable of the same
			// views, in the same order as the branch above; unlike that branch, bg is checked for
			// null here.
			if (scene25.bg != null) {
				scene25.bg.setBackground(null);
			}
			if (scene25.vogelConScroll != null) {
				scene25.vogelConScroll.setBackground(null);
			}
			if (scene25.layervogel != null) {
				scene25.layervogel.setBackground(null);
			}
			if (scene25.szene7_vogel != null) {
				scene25.szene7_vogel.setBackground(null);
			}
			if (scene25.szene7_vogel_fluegel1 != null) {
				scene25.szene7_vogel_fluegel1.setBackground(null);
			}
			if (scene25.szene7_vogel_fluegel2 != null) {
				scene25.szene7_vogel_fluegel2.setBackground(null);
			}
			if (scene25.szene13_vogel_klick != null) {
				scene25.szene13_vogel_klick.setBackground(null);
			}
			if (scene25.szene25_vogel != null) {
				scene25.szene25_vogel.setBackground(null);
			}
			if (scene25.szene25_licht != null) {
				scene25.szene25_licht.setBackground(null);
			}
			if (scene25.traum1ConScroll != null) {
				scene25.traum1ConScroll.setBackground(null);
			}
			if (scene25.layertraum1 != null) {
				scene25.layertraum1.setBackground(null);
			}
			if (scene25.szene11_traum1 != null) {
				scene25.szene11_traum1.setBackground(null);
			}

			if (scene25.traum2ConScroll != null) {
				scene25.traum2ConScroll.setBackground(null);
			}
			if (scene25.layertraum2 != null) {
				scene25.layertraum2.setBackground(null);
			}
			if (scene25.szene11_traum2 != null) {
				scene25.szene11_traum2.setBackground(null);
			}

			if (scene25.traum3ConScroll != null) {
				scene25.traum3ConScroll.setBackground(null);
			}
			if (scene25.layertraum3 != null) {
				scene25.layertraum3.setBackground(null);
			}
			if (scene25.szene11_traum3 != null) {
				scene25.szene11_traum3.setBackground(null);
			}

			if (scene25.traum4ConScroll != null) {
				scene25.traum4ConScroll.setBackground(null);
			}
			if (scene25.layertraum4 != null) {
				scene25.layertraum4.setBackground(null);
			}
			if (scene25.szene11_traum4 != null) {
				scene25.szene11_traum4.setBackground(null);
			}

			if (scene25.traum5ConScroll != null) {
				scene25.traum5ConScroll.setBackground(null);
			}
			if (scene25.layertraum5 != null) {
				scene25.layertraum5.setBackground(null);
			}
			if (scene25.szene11_traum5 != null) {
				scene25.szene11_traum5.setBackground(null);
			}

			if (scene25.traum6ConScroll != null) {
				scene25.traum6ConScroll.setBackground(null);
			}
			if (scene25.layertraum6 != null) {
				scene25.layertraum6.setBackground(null);
			}
			if (scene25.szene11_traum6 != null) {
				scene25.szene11_traum6.setBackground(null);
			}

			if (scene25.traum7ConScroll != null) {
				scene25.traum7ConScroll.setBackground(null);
			}
			if (scene25.layertraum7 != null) {
				scene25.layertraum7.setBackground(null);
			}
			if (scene25.szene11_traum7 != null) {
				scene25.szene11_traum7.setBackground(null);
			}

			if (scene25.traum8ConScroll != null) {
				scene25.traum8ConScroll.setBackground(null);
			}
			if (scene25.layertraum8 != null) {
				scene25.layertraum8.setBackground(null);
			}
			if (scene25.szene11_traum8 != null) {
				scene25.szene11_traum8.setBackground(null);
			}

		}

		// ES WERDEN DIE IMAGEVIEWS GELEERT
		scene25.bg.setImageBitmap(null);
		// Image contents are cleared only from the image-holding views: bg, the szene7 bird views,
		// the click and szene25 views, the light and the eight dream images. The scroll containers
		// and layers only had backgrounds to clear, so the views stop referencing their bitmaps.
		if (scene25.szene7_vogel != null) {
			scene25.szene7_vogel.setImageBitmap(null);
		}
		if (scene25.szene7_vogel_fluegel1 != null) {
			scene25.szene7_vogel_fluegel1.setImageBitmap(null);
		}
		if (scene25.szene7_vogel_fluegel2 != null) {
			scene25.szene7_vogel_fluegel2.setImageBitmap(null);
		}
		if (scene25.szene13_vogel_klick != null) {
			scene25.szene13_vogel_klick.setImageBitmap(null);
		}
		if (scene25.szene25_vogel != null) {
			scene25.szene25_vogel.setImageBitmap(null);
		}
		if (scene25.szene25_licht != null) {
			scene25.szene25_licht.setImageBitmap(null);
		}

		// The eight dream image views, each skipped when its field is null.
		if (scene25.szene11_traum1 != null) {
			scene25.szene11_traum1.setImageBitmap(null);
		}
		if (scene25.szene11_traum2 != null) {
			scene25.szene11_traum2.setImageBitmap(null);
		}
		if (scene25.szene11_traum3 != null) {
			scene25.szene11_traum3.setImageBitmap(null);
		}
		if (scene25.szene11_traum4 != null) {
			scene25.szene11_traum4.setImageBitmap(null);
		}
		if (scene25.szene11_traum5 != null) {
			scene25.szene11_traum5.setImageBitmap(null);
		}
		if (scene25.szene11_traum6 != null) {
			scene25.szene11_traum6.setImageBitmap(null);
		}
		if (scene25.szene11_traum7 != null) {
			scene25.szene11_traum7.setImageBitmap(null);
		}
		if (scene25.szene11_traum8 != null) {
			scene25.szene11_traum8.setImageBitmap(null);
		}

		// DIE VIEW WERDEN GELEERT
		if (scene25.bg != null) {
			// View fields are set to null last, since every block above reads them. After this
			// point the scene holds no view references, and any later code that reads one of these
			// fields, including a second run of this handler, gets null.
			scene25.bg = null;
		}
		if (scene25.vogelConScroll != null) {
			scene25.vogelConScroll = null;
		}
		if (scene25.layervogel != null) {
			scene25.layervogel = null;
		}
		if (scene25.szene7_vogel != null) {
			scene25.szene7_vogel = null;
		}
		if (scene25.szene7_vogel_fluegel1 != null) {
			scene25.szene7_vogel_fluegel1 = null;
		}
		if (scene25.szene7_vogel_fluegel2 != null) {
			scene25.szene7_vogel_fluegel2 = null;
		}
		if (scene25.szene13_vogel_klick != null) {
			scene25.szene13_vogel_klick = null;
		}
		if (scene25.szene25_vogel != null) {
			scene25.szene25_vogel = null;
		}
		if (scene25.szene25_licht != null) {
			scene25.szene25_licht = null;
		}
		// Dream views 1 to 8 follow, three fields each.
		if (scene25.traum1ConScroll != null) {
			scene25.traum1ConScroll = null;
		}
		if (scene25.layertraum1 != null) {
			scene25.layertraum1 = null;
		}
		if (scene25.szene11_traum1 != null) {
			scene25.szene11_traum1 = null;
		}
		if (scene25.traum2ConScroll != null) {
			scene25.traum2ConScroll = null;
		}
		if (scene25.layertraum2 != null) {
			scene25.layertraum2 = null;
		}
		if (scene25.szene11_traum2 != null) {
			scene25.szene11_traum2 = null;
		}
		if (scene25.traum3ConScroll != null) {
			scene25.traum3ConScroll = null;
		}
		if (scene25.layertraum3 != null) {
			scene25.layertraum3 = null;
		}
		if (scene25.szene11_traum3 != null) {
			scene25.szene11_traum3 = null;
		}
		if (scene25.traum4ConScroll != null) {
			scene25.traum4ConScroll = null;
		}
		if (scene25.layertraum4 != null) {
			scene25.layertraum4 = null;
		}
		if (scene25.szene11_traum4 != null) {
			scene25.szene11_traum4 = null;
		}
		if (scene25.traum5ConScroll != null) {
			scene25.traum5ConScroll = null;
		}
		if (scene25.layertraum5 != null) {
			scene25.layertraum5 = null;
		}
		if (scene25.szene11_traum5 != null) {
			scene25.szene11_traum5 = null;
		}
		if (scene25.traum6ConScroll != null) {
			scene25.traum6ConScroll = null;
		}
		if (scene25.layertraum6 != null) {
			scene25.layertraum6 = null;
		}
		if (scene25.szene11_traum6 != null) {
			scene25.szene11_traum6 = null;
		}
		if (scene25.traum7ConScroll != null) {
			scene25.traum7ConScroll = null;
		}
		if (scene25.layertraum7 != null) {
			scene25.layertraum7 = null;
		}
		if (scene25.szene11_traum7 != null) {
			scene25.szene11_traum7 = null;
		}
		if (scene25.traum8ConScroll != null) {
			scene25.traum8ConScroll = null;
		}
		if (scene25.layertraum8 != null) {
			scene25.layertraum8 = null;
		}
		if (scene25.szene11_traum8 != null) {
			scene25.szene11_traum8 = null;
		}

		// Garbage collection anstossen
		System.gc();

		// Alle Sounds stoppen und aus dem RAM entfernen
		scene25.mSoundManager.stopAllSounds();
		// Sounds are stopped before cleanup() so none is still playing when the manager frees
		// them; this runs last, after all the view work above.
		scene25.mSoundManager.cleanup();

	}

}
