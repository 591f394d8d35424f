/*
 * Tears down scene 13 when a message reaches Scene13Handler, and does all of the work inside one
 * handleMessage call on the handler's Looper thread. The handler keeps the scene object it was
 * built with and reads and writes that object's fields directly, so it relies on those fields
 * being visible within the package. The teardown runs in a fixed order: the scene is flagged as
 * left, sounds are stopped and released, the recycled objects are recycled and their fields
 * nulled, view animations are cleared, backgrounds are removed through the call the running API
 * level offers, image bitmaps are detached, the view fields are nulled, and finally a garbage
 * collection is requested.
 */
package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

/**
 * Releases the sounds, bitmaps and views of scene 13.
 */
class Scene13Handler extends Handler {
	/**
	 * The scene whose fields this handler clears. The shown code sets it only in the constructor,
	 * so every message acts on that same object, and the handler keeps the scene reachable for as
	 * long as the handler itself is reachable.
	 */
	Scene13Interface.Scene13 scene;

	/**
	 * The no-argument Handler constructor is called implicitly, which binds the handler to the
	 * Looper of the thread running this constructor and throws a RuntimeException if that thread
	 * has none. handleMessage then runs on that thread. Construct this handler on the thread that
	 * owns the scene's views, because Android only lets views be changed from the thread that
	 * created them.
	 */
	Scene13Handler(Scene13Interface.Scene13 scene) {
		this.scene= scene;
	}

	/**
	 * The message is never read: its what, arg and obj values are ignored, so any message sent to
	 * this handler starts the full teardown. bg, textalarm, textbutton, myImages and mSoundManager
	 * are dereferenced without a null check in the first lines, so they must be set when the
	 * message arrives. bg is set to null near the end, so a scene can go through this teardown
	 * only once before its fields are set up again.
	 */
	@Override
	public void handleMessage(Message msg) {
		// Cleared before any resource is touched, so code that checks inscene during or after this
		// method sees the scene as already left.
		scene.inscene = false;
		// myImages gets setActive(false) before anything is released; its own recycleBitmaps call
		// comes only later, after every view animation has been cleared.
		scene.myImages.setActive(false);
		scene.bg.clearAnimation();
		scene.textalarm.clearAnimation();
		scene.textalarm.clearAnimation();
		// textalarm and textbutton appear only in this opening step. Their animations are cleared,
		// but unlike the view fields handled below, their backgrounds, bitmaps and references are
		// left in place.
		scene.textbutton.clearAnimation();
		// Stop the sound
		scene.mSoundManager.stopAllSounds();
		// Release all resources of SoundPools
		scene.mSoundManager.cleanup();
		// free memory
		scene.bg.setImageBitmap(null);
		// stopAllSounds runs before cleanup just above, so playback is told to stop before the
		// SoundPools are released. Each recycle call here is guarded, so a field that is still
		// null is skipped instead of throwing. This block must stay ahead of the block that nulls
		// the same fields: once a field is null, its object can no longer be reached to be
		// recycled.
		if (scene.hg != null) {
			scene.hg.recycle();
		}
		if (scene.vogel != null) {
			scene.vogel.recycle();
		}
		if (scene.traum1 != null) {
			scene.traum1.recycle();
		}
		if (scene.traum2 != null) {
			scene.traum2.recycle();
		}
		if (scene.traum3 != null) {
			scene.traum3.recycle();
		}
		if (scene.traum4 != null) {
			scene.traum4.recycle();
		}
		if (scene.traum5 != null) {
			scene.traum5.recycle();
		}
		if (scene.traum6 != null) {
			scene.traum6.recycle();
		}
		if (scene.traum7 != null) {
			scene.traum7.recycle();
		}
		if (scene.traum8 != null) {
			scene.traum8.recycle();
		}
		if (scene.traum9 != null) {
			scene.traum9.recycle();
		}
		if (scene.traum10 != null) {
			scene.traum10.recycle();
		}
		if (scene.traum11 != null) {
			scene.traum11.recycle();
		}
		if (scene.pipi != null) {
			scene.pipi.recycle();
		}
		// Nulling the same fields drops the scene's references, so the garbage collector can
		// reclaim the objects. With or without the null check, each field ends up null, and the
		// order of these steps does not change the result.
		if (scene.hg != null) {
			scene.hg = null;
		}
		if (scene.vogel != null) {
			scene.vogel = null;
		}
		if (scene.traum1 != null) {
			scene.traum1 = null;
		}
		if (scene.traum2 != null) {
			scene.traum2 = null;
		}
		if (scene.traum3 != null) {
			scene.traum3 = null;
		}
		if (scene.traum4 != null) {
			scene.traum4 = null;
		}
		if (scene.traum5 != null) {
			scene.traum5 = null;
		}
		if (scene.traum6 != null) {
			scene.traum6 = null;
		}
		if (scene.traum7 != null) {
			scene.traum7 = null;
		}
		if (scene.traum8 != null) {
			scene.traum8 = null;
		}
		if (scene.traum9 != null) {
			scene.traum9 = null;
		}
		if (scene.traum10 != null) {
			scene.traum10 = null;
		}
		if (scene.traum11 != null) {
			scene.traum11 = null;
		}
		if (scene.pipi != null) {
			scene.pipi = null;
		}
		// Stop all view animations
		if (scene.bg != null) {
			scene.bg.clearAnimation();
		}
		// Animations are cleared for the view fields before their backgrounds and bitmaps are
		// removed below, so no animation is left running on a view whose content is being taken
		// away. Each call is null-guarded, so a view field that was never assigned for this scene
		// is skipped.
		if (scene.pipiConScroll != null) {
			scene.pipiConScroll.clearAnimation();
		}
		if (scene.layerpipi != null) {
			scene.layerpipi.clearAnimation();
		}
		if (scene.szene13_pipi != null) {
			scene.szene13_pipi.clearAnimation();
		}
		if (scene.szene13_pipi_hand != null) {
			scene.szene13_pipi_hand.clearAnimation();
		}
		if (scene.szene13_vogel != null) {
			scene.szene13_vogel.clearAnimation();
		}
		if (scene.szene13_vogel2 != null) {
			scene.szene13_vogel2.clearAnimation();
		}
		if (scene.szene13_vogel_klick != null) {
			scene.szene13_vogel_klick.clearAnimation();
		}
		if (scene.szene13_mond != null) {
			scene.szene13_mond.clearAnimation();
		}
		if (scene.szene13_hose != null) {
			scene.szene13_hose.clearAnimation();
		}
		if (scene.szene13_shirt != null) {
			scene.szene13_shirt.clearAnimation();
		}
		if (scene.szene13_pullover != null) {
			scene.szene13_pullover.clearAnimation();
		}
		if (scene.szene13_hose_klick != null) {
			scene.szene13_hose_klick.clearAnimation();
		}
		if (scene.szene13_shirt_klick != null) {
			scene.szene13_shirt_klick.clearAnimation();
		}
		if (scene.szene13_pullover_klick != null) {
			scene.szene13_pullover_klick.clearAnimation();
		}
		// The fields are grouped by prefix: the szene13_ views first, then the vogel group with
		// its szene7_ views, then one triple per traum index, and szene14_antenne last. The
		// background, bitmap and nulling lists below follow the same order, which makes a missing
		// entry easy to spot when the lists are compared.
		if (scene.vogelConScroll != null) {
			scene.vogelConScroll.clearAnimation();
		}
		if (scene.layervogel != null) {
			scene.layervogel.clearAnimation();
		}
		if (scene.szene7_vogel != null) {
			scene.szene7_vogel.clearAnimation();
		}
		if (scene.szene7_vogel_fluegel1 != null) {
			scene.szene7_vogel_fluegel1.clearAnimation();
		}
		if (scene.szene7_vogel_fluegel2 != null) {
			scene.szene7_vogel_fluegel2.clearAnimation();
		}
		// For each index n from 1 to 11, the same three fields follow in order: traumnConScroll,
		// layertraumn and szene11_traumn. For example, index 4 covers traum4ConScroll, layertraum4
		// and szene11_traum4.
		if (scene.traum1ConScroll != null) {
			scene.traum1ConScroll.clearAnimation();
		}
		if (scene.layertraum1 != null) {
			scene.layertraum1.clearAnimation();
		}
		if (scene.szene11_traum1 != null) {
			scene.szene11_traum1.clearAnimation();
		}
		if (scene.traum2ConScroll != null) {
			scene.traum2ConScroll.clearAnimation();
		}
		if (scene.layertraum2 != null) {
			scene.layertraum2.clearAnimation();
		}
		if (scene.szene11_traum2 != null) {
			scene.szene11_traum2.clearAnimation();
		}
		if (scene.traum3ConScroll != null) {
			scene.traum3ConScroll.clearAnimation();
		}
		if (scene.layertraum3 != null) {
			scene.layertraum3.clearAnimation();
		}
		if (scene.szene11_traum3 != null) {
			scene.szene11_traum3.clearAnimation();
		}
		if (scene.traum4ConScroll != null) {
			scene.traum4ConScroll.clearAnimation();
		}
		if (scene.layertraum4 != null) {
			scene.layertraum4.clearAnimation();
		}
		if (scene.szene11_traum4 != null) {
			scene.szene11_traum4.clearAnimation();
		}
		if (scene.traum5ConScroll != null) {
			scene.traum5ConScroll.clearAnimation();
		}
		if (scene.layertraum5 != null) {
			scene.layertraum5.clearAnimation();
		}
		if (scene.szene11_traum5 != null) {
			scene.szene11_traum5.clearAnimation();
		}
		if (scene.traum6ConScroll != null) {
			scene.traum6ConScroll.clearAnimation();
		}
		if (scene.layertraum6 != null) {
			scene.layertraum6.clearAnimation();
		}
		if (scene.szene11_traum6 != null) {
			scene.szene11_traum6.clearAnimation();
		}
		if (scene.traum7ConScroll != null) {
			scene.traum7ConScroll.clearAnimation();
		}
		if (scene.layertraum7 != null) {
			scene.layertraum7.clearAnimation();
		}
		if (scene.szene11_traum7 != null) {
			scene.szene11_traum7.clearAnimation();
		}
		if (scene.traum8ConScroll != null) {
			scene.traum8ConScroll.clearAnimation();
		}
		if (scene.layertraum8 != null) {
			scene.layertraum8.clearAnimation();
		}
		if (scene.szene11_traum8 != null) {
			scene.szene11_traum8.clearAnimation();
		}
		if (scene.traum9ConScroll != null) {
			scene.traum9ConScroll.clearAnimation();
		}
		if (scene.layertraum9 != null) {
			scene.layertraum9.clearAnimation();
		}
		if (scene.szene11_traum9 != null) {
			scene.szene11_traum9.clearAnimation();
		}
		if (scene.traum10ConScroll != null) {
			scene.traum10ConScroll.clearAnimation();
		}
		if (scene.layertraum10 != null) {
			scene.layertraum10.clearAnimation();
		}
		if (scene.szene11_traum10 != null) {
			scene.szene11_traum10.clearAnimation();
		}
		if (scene.traum11ConScroll != null) {
			scene.traum11ConScroll.clearAnimation();
		}
		if (scene.layertraum11 != null) {
			scene.layertraum11.clearAnimation();
		}
		if (scene.szene11_traum11 != null) {
			scene.szene11_traum11.clearAnimation();
		}
		// A view field added to the scene has to be added to each list in this method: the
		// animation list, both background branches, the bitmap list when it takes setImageBitmap,
		// and the final nulling list. A field left out of the nulling list keeps its view
		// reachable from the scene.
		if (scene.szene14_antenne != null) {
			scene.szene14_antenne.clearAnimation();
		}
		// Recycle the bitmaps of the custom views
		scene.myImages.recycleBitmaps();
		// setBackground is only available from SDK 16 on
		if (Build.VERSION.SDK_INT < 16) {
			// Remove the BackgroundDrawable
			if (scene.bg != null) {
				// Before API level 16, View has no setBackground, so this branch uses
				// setBackgroundDrawable, which exists on every level. Build.VERSION.SDK_INT is the
				// API level of the running device, so on a level 15 device 15 < 16 holds and this
				// branch runs. myImages has already recycled its bitmaps on the line just above
				// this block.
				scene.bg.setBackgroundDrawable(null);
			}
			if (scene.pipiConScroll != null) {
				scene.pipiConScroll.setBackgroundDrawable(null);
			}
			if (scene.layerpipi != null) {
				scene.layerpipi.setBackgroundDrawable(null);
			}
			if (scene.szene13_pipi != null) {
				scene.szene13_pipi.setBackgroundDrawable(null);
			}
			if (scene.szene13_pipi_hand != null) {
				scene.szene13_pipi_hand.setBackgroundDrawable(null);
			}
			if (scene.szene13_vogel != null) {
				scene.szene13_vogel.setBackgroundDrawable(null);
			}
			if (scene.szene13_vogel2 != null) {
				scene.szene13_vogel2.setBackgroundDrawable(null);
			}
			if (scene.szene13_vogel_klick != null) {
				scene.szene13_vogel_klick.setBackgroundDrawable(null);
			}
			if (scene.szene13_mond != null) {
				scene.szene13_mond.setBackgroundDrawable(null);
			}
			if (scene.szene13_hose != null) {
				scene.szene13_hose.setBackgroundDrawable(null);
			}
			if (scene.szene13_shirt != null) {
				scene.szene13_shirt.setBackgroundDrawable(null);
			}
			if (scene.szene13_pullover != null) {
				scene.szene13_pullover.setBackgroundDrawable(null);
			}
			if (scene.szene13_hose_klick != null) {
				scene.szene13_hose_klick.setBackgroundDrawable(null);
			}
			if (scene.szene13_shirt_klick != null) {
				scene.szene13_shirt_klick.setBackgroundDrawable(null);
			}
			if (scene.szene13_pullover_klick != null) {
				scene.szene13_pullover_klick.setBackgroundDrawable(null);
			}
			if (scene.vogelConScroll != null) {
				scene.vogelConScroll.setBackgroundDrawable(null);
			}
			if (scene.layervogel != null) {
				scene.layervogel.setBackgroundDrawable(null);
			}
			if (scene.szene7_vogel != null) {
				scene.szene7_vogel.setBackgroundDrawable(null);
			}
			if (scene.szene7_vogel_fluegel1 != null) {
				scene.szene7_vogel_fluegel1.setBackgroundDrawable(null);
			}
			if (scene.szene7_vogel_fluegel2 != null) {
				scene.szene7_vogel_fluegel2.setBackgroundDrawable(null);
			}
			if (scene.traum1ConScroll != null) {
				scene.traum1ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum1 != null) {
				scene.layertraum1.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum1 != null) {
				scene.szene11_traum1.setBackgroundDrawable(null);
			}
			if (scene.traum2ConScroll != null) {
				scene.traum2ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum2 != null) {
				scene.layertraum2.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum2 != null) {
				scene.szene11_traum2.setBackgroundDrawable(null);
			}
			if (scene.traum3ConScroll != null) {
				scene.traum3ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum3 != null) {
				scene.layertraum3.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum3 != null) {
				scene.szene11_traum3.setBackgroundDrawable(null);
			}
			if (scene.traum4ConScroll != null) {
				scene.traum4ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum4 != null) {
				scene.layertraum4.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum4 != null) {
				scene.szene11_traum4.setBackgroundDrawable(null);
			}
			if (scene.traum5ConScroll != null) {
				scene.traum5ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum5 != null) {
				scene.layertraum5.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum5 != null) {
				scene.szene11_traum5.setBackgroundDrawable(null);
			}
			if (scene.traum6ConScroll != null) {
				scene.traum6ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum6 != null) {
				scene.layertraum6.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum6 != null) {
				scene.szene11_traum6.setBackgroundDrawable(null);
			}
			if (scene.traum7ConScroll != null) {
				scene.traum7ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum7 != null) {
				scene.layertraum7.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum7 != null) {
				scene.szene11_traum7.setBackgroundDrawable(null);
			}
			if (scene.traum8ConScroll != null) {
				scene.traum8ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum8 != null) {
				scene.layertraum8.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum8 != null) {
				scene.szene11_traum8.setBackgroundDrawable(null);
			}
			if (scene.traum9ConScroll != null) {
				scene.traum9ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum9 != null) {
				scene.layertraum9.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum9 != null) {
				scene.szene11_traum9.setBackgroundDrawable(null);
			}
			if (scene.traum10ConScroll != null) {
				scene.traum10ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum10 != null) {
				scene.layertraum10.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum10 != null) {
				scene.szene11_traum10.setBackgroundDrawable(null);
			}
			if (scene.traum11ConScroll != null) {
				scene.traum11ConScroll.setBackgroundDrawable(null);
			}
			if (scene.layertraum11 != null) {
				scene.layertraum11.setBackgroundDrawable(null);
			}
			if (scene.szene11_traum11 != null) {
				scene.szene11_traum11.setBackgroundDrawable(null);
			}
			if (scene.szene14_antenne != null) {
				scene.szene14_antenne.setBackgroundDrawable(null);
			}
		} else {
			// Remove the backgrounds
			if (scene.bg != null) {
				// From API level 16 on, setBackground(null) does the same job and replaces the
				// call that was deprecated at that level. On a level 21 device, 21 < 16 is false,
				// so this branch runs. It must list the same fields as the branch above, or a view
				// would keep its background only on some devices.
				scene.bg.setBackground(null);
			}
			if (scene.pipiConScroll != null) {
				scene.pipiConScroll.setBackground(null);
			}
			if (scene.layerpipi != null) {
				scene.layerpipi.setBackground(null);
			}
			if (scene.szene13_pipi != null) {
				scene.szene13_pipi.setBackground(null);
			}
			if (scene.szene13_pipi_hand != null) {
				scene.szene13_pipi_hand.setBackground(null);
			}
			if (scene.szene13_vogel != null) {
				scene.szene13_vogel.setBackground(null);
			}
			if (scene.szene13_vogel2 != null) {
				scene.szene13_vogel2.setBackground(null);
			}
			if (scene.szene13_vogel_klick != null) {
				scene.szene13_vogel_klick.setBackground(null);
			}
			if (scene.szene13_mond != null) {
				scene.szene13_mond.setBackground(null);
			}
			if (scene.szene13_hose != null) {
				scene.szene13_hose.setBackground(null);
			}
			if (scene.szene13_shirt != null) {
				scene.szene13_shirt.setBackground(null);
			}
			if (scene.szene13_pullover != null) {
				scene.szene13_pullover.setBackground(null);
			}
			if (scene.szene13_hose_klick != null) {
				scene.szene13_hose_klick.setBackground(null);
			}
			if (scene.szene13_shirt_klick != null) {
				scene.szene13_shirt_klick.setBackground(null);
			}
			if (scene.szene13_pullover_klick != null) {
				scene.szene13_pullover_klick.setBackground(null);
			}
			if (scene.vogelConScroll != null) {
				scene.vogelConScroll.setBackground(null);
			}
			if (scene.layervogel != null) {
				scene.layervogel.setBackground(null);
			}
			if (scene.szene7_vogel != null) {
				scene.szene7_vogel.setBackground(null);
			}
			if (scene.szene7_vogel_fluegel1 != null) {
				scene.szene7_vogel_fluegel1.setBackground(null);
			}
			if (scene.szene7_vogel_fluegel2 != null) {
				scene.szene7_vogel_fluegel2.setBackground(null);
			}
			if (scene.traum1ConScroll != null) {
				scene.traum1ConScroll.setBackground(null);
			}
			if (scene.layertraum1 != null) {
				scene.layertraum1.setBackground(null);
			}
			if (scene.szene11_traum1 != null) {
				scene.szene11_traum1.setBackground(null);
			}
			if (scene.traum2ConScroll != null) {
				scene.traum2ConScroll.setBackground(null);
			}
			if (scene.layertraum2 != null) {
				scene.layertraum2.setBackground(null);
			}
			if (scene.szene11_traum2 != null) {
				scene.szene11_traum2.setBackground(null);
			}
			if (scene.traum3ConScroll != null) {
				scene.traum3ConScroll.setBackground(null);
			}
			if (scene.layertraum3 != null) {
				scene.layertraum3.setBackground(null);
			}
			if (scene.szene11_traum3 != null) {
				scene.szene11_traum3.setBackground(null);
			}
			if (scene.traum4ConScroll != null) {
				scene.traum4ConScroll.setBackground(null);
			}
			if (scene.layertraum4 != null) {
				scene.layertraum4.setBackground(null);
			}
			if (scene.szene11_traum4 != null) {
				scene.szene11_traum4.setBackground(null);
			}
			if (scene.traum5ConScroll != null) {
				scene.traum5ConScroll.setBackground(null);
			}
			if (scene.layertraum5 != null) {
				scene.layertraum5.setBackground(null);
			}
			if (scene.szene11_traum5 != null) {
				scene.szene11_traum5.setBackground(null);
			}
			if (scene.traum6ConScroll != null) {
				scene.traum6ConScroll.setBackground(null);
			}
			if (scene.layertraum6 != null) {
				scene.layertraum6.setBackground(null);
			}
			if (scene.szene11_traum6 != null) {
				scene.szene11_traum6.setBackground(null);
			}
			if (scene.traum7ConScroll != null) {
				scene.traum7ConScroll.setBackground(null);
			}
			if (scene.layertraum7 != null) {
				scene.layertraum7.setBackground(null);
			}
			if (scene.szene11_traum7 != null) {
				scene.szene11_traum7.setBackground(null);
			}
			if (scene.traum8ConScroll != null) {
				scene.traum8ConScroll.setBackground(null);
			}
			if (scene.layertraum8 != null) {
				scene.layertraum8.setBackground(null);
			}
			if (scene.szene11_traum8 != null) {
				scene.szene11_traum8.setBackground(null);
			}
			if (scene.traum9ConScroll != null) {
				scene.traum9ConScroll.setBackground(null);
			}
			if (scene.layertraum9 != null) {
				scene.layertraum9.setBackground(null);
			}
			if (scene.szene11_traum9 != null) {
				scene.szene11_traum9.setBackground(null);
			}
			if (scene.traum10ConScroll != null) {
				scene.traum10ConScroll.setBackground(null);
			}
			if (scene.layertraum10 != null) {
				scene.layertraum10.setBackground(null);
			}
			if (scene.szene11_traum10 != null) {
				scene.szene11_traum10.setBackground(null);
			}
			if (scene.traum11ConScroll != null) {
				scene.traum11ConScroll.setBackground(null);
			}
			if (scene.layertraum11 != null) {
				scene.layertraum11.setBackground(null);
			}
			if (scene.szene11_traum11 != null) {
				scene.szene11_traum11.setBackground(null);
			}
			if (scene.szene14_antenne != null) {
				scene.szene14_antenne.setBackground(null);
			}
		}
		// Remove ImageView bitmaps
		if (scene.bg != null) {
			// Only fields that take setImageBitmap are listed here. The ConScroll and layer
			// fields, including vogelConScroll and layervogel, get no such call. Passing null
			// makes each listed view give up the image it was showing before its reference is
			// dropped below.
			scene.bg.setImageBitmap(null);
		}
		if (scene.szene13_pipi != null) {
			scene.szene13_pipi.setImageBitmap(null);
		}
		if (scene.szene13_pipi_hand != null) {
			scene.szene13_pipi_hand.setImageBitmap(null);
		}
		if (scene.szene13_vogel != null) {
			scene.szene13_vogel.setImageBitmap(null);
		}
		if (scene.szene13_vogel2 != null) {
			scene.szene13_vogel2.setImageBitmap(null);
		}
		if (scene.szene13_vogel_klick != null) {
			scene.szene13_vogel_klick.setImageBitmap(null);
		}
		if (scene.szene13_mond != null) {
			scene.szene13_mond.setImageBitmap(null);
		}
		if (scene.szene13_hose != null) {
			scene.szene13_hose.setImageBitmap(null);
		}
		if (scene.szene13_shirt != null) {
			scene.szene13_shirt.setImageBitmap(null);
		}
		if (scene.szene13_pullover != null) {
			scene.szene13_pullover.setImageBitmap(null);
		}
		if (scene.szene13_hose_klick != null) {
			scene.szene13_hose_klick.setImageBitmap(null);
		}
		if (scene.szene13_shirt_klick != null) {
			scene.szene13_shirt_klick.setImageBitmap(null);
		}
		if (scene.szene13_pullover_klick != null) {
			scene.szene13_pullover_klick.setImageBitmap(null);
		}
		if (scene.szene7_vogel != null) {
			scene.szene7_vogel.setImageBitmap(null);
		}
		if (scene.szene7_vogel_fluegel1 != null) {
			scene.szene7_vogel_fluegel1.setImageBitmap(null);
		}
		if (scene.szene7_vogel_fluegel2 != null) {
			scene.szene7_vogel_fluegel2.setImageBitmap(null);
		}
		// The szene11_ views are handled here for indices 1 to 11 in order, while their
		// traumnConScroll and layertraumn siblings are left out, as with the other ConScroll and
		// layer fields.
		if (scene.szene11_traum1 != null) {
			scene.szene11_traum1.setImageBitmap(null);
		}
		if (scene.szene11_traum2 != null) {
			scene.szene11_traum2.setImageBitmap(null);
		}
		if (scene.szene11_traum3 != null) {
			scene.szene11_traum3.setImageBitmap(null);
		}
		if (scene.szene11_traum4 != null) {
			scene.szene11_traum4.setImageBitmap(null);
		}
		if (scene.szene11_traum5 != null) {
			scene.szene11_traum5.setImageBitmap(null);
		}
		if (scene.szene11_traum6 != null) {
			scene.szene11_traum6.setImageBitmap(null);
		}
		if (scene.szene11_traum7 != null) {
			scene.szene11_traum7.setImageBitmap(null);
		}
		if (scene.szene11_traum8 != null) {
			scene.szene11_traum8.setImageBitmap(null);
		}
		if (scene.szene11_traum9 != null) {
			scene.szene11_traum9.setImageBitmap(null);
		}
		if (scene.szene11_traum10 != null) {
			scene.szene11_traum10.setImageBitmap(null);
		}
		if (scene.szene11_traum11 != null) {
			scene.szene11_traum11.setImageBitmap(null);
		}
		if (scene.szene14_antenne != null) {
			scene.szene14_antenne.setImageBitmap(null);
		}
		// Release the view references
		if (scene.bg != null) {
			// Setting these fields to null lets the views, and whatever they still hold, be
			// collected once nothing else refers to them. The scene object itself stays reachable
			// through this handler's scene field.
			scene.bg = null;
		}
		if (scene.pipiConScroll != null) {
			scene.pipiConScroll = null;
		}
		if (scene.layerpipi != null) {
			scene.layerpipi = null;
		}
		if (scene.szene13_pipi != null) {
			scene.szene13_pipi = null;
		}
		if (scene.szene13_pipi_hand != null) {
			scene.szene13_pipi_hand = null;
		}
		if (scene.szene13_vogel != null) {
			scene.szene13_vogel = null;
		}
		if (scene.szene13_vogel2 != null) {
			scene.szene13_vogel2 = null;
		}
		if (scene.szene13_vogel_klick != null) {
			scene.szene13_vogel_klick = null;
		}
		if (scene.szene13_mond != null) {
			scene.szene13_mond = null;
		}
		if (scene.szene13_hose != null) {
			scene.szene13_hose = null;
		}
		if (scene.szene13_shirt != null) {
			scene.szene13_shirt = null;
		}
		if (scene.szene13_pullover != null) {
			scene.szene13_pullover = null;
		}
		if (scene.szene13_hose_klick != null) {
			scene.szene13_hose_klick = null;
		}
		if (scene.szene13_shirt_klick != null) {
			scene.szene13_shirt_klick = null;
		}
		if (scene.szene13_pullover_klick != null) {
			scene.szene13_pullover_klick = null;
		}
		// vogelConScroll and layervogel are released here even though they got no setImageBitmap
		// call above; only their animations and backgrounds were cleared.
		if (scene.vogelConScroll != null) {
			scene.vogelConScroll = null;
		}
		if (scene.layervogel != null) {
			scene.layervogel = null;
		}
		if (scene.szene7_vogel != null) {
			scene.szene7_vogel = null;
		}
		if (scene.szene7_vogel_fluegel1 != null) {
			scene.szene7_vogel_fluegel1 = null;
		}
		if (scene.szene7_vogel_fluegel2 != null) {
			scene.szene7_vogel_fluegel2 = null;
		}
		if (scene.traum1ConScroll != null) {
			scene.traum1ConScroll = null;
		}
		if (scene.layertraum1 != null) {
			scene.layertraum1 = null;
		}
		if (scene.szene11_traum1 != null) {
			scene.szene11_traum1 = null;
		}
		if (scene.traum2ConScroll != null) {
			scene.traum2ConScroll = null;
		}
		if (scene.layertraum2 != null) {
			scene.layertraum2 = null;
		}
		if (scene.szene11_traum2 != null) {
			scene.szene11_traum2 = null;
		}
		if (scene.traum3ConScroll != null) {
			scene.traum3ConScroll = null;
		}
		if (scene.layertraum3 != null) {
			scene.layertraum3 = null;
		}
		if (scene.szene11_traum3 != null) {
			scene.szene11_traum3 = null;
		}
		if (scene.traum4ConScroll != null) {
			scene.traum4ConScroll = null;
		}
		if (scene.layertraum4 != null) {
			scene.layertraum4 = null;
		}
		if (scene.szene11_traum4 != null) {
			scene.szene11_traum4 = null;
		}
		if (scene.traum5ConScroll != null) {
			scene.traum5ConScroll = null;
		}
		if (scene.layertraum5 != null) {
			scene.layertraum5 = null;
		}
		if (scene.szene11_traum5 != null) {
			scene.szene11_traum5 = null;
		}
		if (scene.traum6ConScroll != null) {
			scene.traum6ConScroll = null;
		}
		if (scene.layertraum6 != null) {
			scene.layertraum6 = null;
		}
		if (scene.szene11_traum6 != null) {
			scene.szene11_traum6 = null;
		}
		if (scene.traum7ConScroll != null) {
			scene.traum7ConScroll = null;
		}
		if (scene.layertraum7 != null) {
			scene.layertraum7 = null;
		}
		if (scene.szene11_traum7 != null) {
			scene.szene11_traum7 = null;
		}
		if (scene.traum8ConScroll != null) {
			scene.traum8ConScroll = null;
		}
		if (scene.layertraum8 != null) {
			scene.layertraum8 = null;
		}
		if (scene.szene11_traum8 != null) {
			scene.szene11_traum8 = null;
		}
		if (scene.traum9ConScroll != null) {
			scene.traum9ConScroll = null;
		}
		if (scene.layertraum9 != null) {
			scene.layertraum9 = null;
		}
		if (scene.szene11_traum9 != null) {
			scene.szene11_traum9 = null;
		}
		if (scene.traum10ConScroll != null) {
			scene.traum10ConScroll = null;
		}
		if (scene.layertraum10 != null) {
			scene.layertraum10 = null;
		}
		if (scene.szene11_traum10 != null) {
			scene.szene11_traum10 = null;
		}
		if (scene.traum11ConScroll != null) {
			scene.traum11ConScroll = null;
		}
		if (scene.layertraum11 != null) {
			scene.layertraum11 = null;
		}
		if (scene.szene11_traum11 != null) {
			scene.szene11_traum11 = null;
		}
		if (scene.szene14_antenne != null) {
			scene.szene14_antenne = null;
		}
		// System.gc() only asks the runtime to collect. The runtime may ignore the request or
		// delay it, and the call can block this handler's thread while a collection runs, holding
		// back any later messages on the same Looper.
		System.gc();
	}

}
