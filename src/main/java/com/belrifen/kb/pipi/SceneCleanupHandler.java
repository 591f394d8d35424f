/*
 * Tears down a scene when any message reaches this Handler. It marks the scene inactive, clears
 * the animations on the scene's views, strips their backgrounds and image bitmaps, drops the view
 * references held in the scene's fields, asks for a garbage collection, and finally stops and
 * cleans up the sound manager. All the work happens in handleMessage as fixed passes over the same
 * set of view fields; most of those fields are null-checked, and the message's contents are never
 * read. State is shared only through the Scene1 object given to the constructor, whose fields this
 * code reads and overwrites. It runs on the Looper of the thread that created the handler, which
 * must be the thread that owns these views.
 */
package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

/**
 * A Handler subclass whose one job is the teardown in handleMessage. Sending or posting it any
 * message starts that teardown, and a delayed message delays it by the same amount.
 */
class SceneCleanupHandler extends Handler {
    /**
     * The scene whose public fields are cleared. It is held as a strong final reference, so the
     * scene stays reachable for as long as this handler is, or as long as a message queued to this
     * handler is waiting, since each Message holds its target handler.
     */
    private final Scene1Interface.Scene1 scene;

    /**
     * Uses the no-argument Handler constructor, which binds to the Looper of the calling thread.
     * Constructing it on a thread that has no prepared Looper throws a RuntimeException.
     * Constructing it on a thread other than the views' owner would run every view call below on
     * that other thread.
     */
    SceneCleanupHandler(Scene1Interface.Scene1 scene) {

	this.scene = scene;
    }

    /**
     * Runs the whole teardown for every message, ignoring what, arg1, arg2 and obj. A second
     * delivery gets past the guarded blocks, because by then the view fields are null and are
     * skipped. The unguarded calls on myImages, textalarm, textbutton and mSoundManager still run
     * again, so those fields must stay non-null.
     */
    @Override

    public void handleMessage(Message msg) {
	// The scene's active state is switched off before any view is touched. That way the scene
	// already reports itself inactive while the rest of the teardown runs on this thread.
	scene.myImages.setActive(false);
	// A plain field write on the shared scene object; anything that checks inscene afterwards sees
	// false from this point on.
	scene.inscene = false;

	// textalarm and textbutton have no null guard, unlike the views below. The scene must have
	// both assigned before this handler runs. Otherwise a NullPointerException ends the teardown
	// here and leaves every later step, including the sound cleanup, undone.
	scene.textalarm.clearAnimation();
	scene.textalarm.clearAnimation();
	scene.textbutton.clearAnimation();

	// Called while the image views below may still display their bitmaps. Those view-side
	// references are removed only later, in the setImageBitmap pass.
	scene.myImages.recycleBitmaps();
	// Each optional view is checked for null before use, because the field may never have been
	// assigned or may already have been nulled by an earlier run of this handler. A missing view
	// is skipped instead of throwing, and the remaining views are still processed.
	if (scene.bg != null) {
	    scene.bg.clearAnimation();
	}

	// The szene1 views get their animations cleared here, so that no animation is still attached
	// to them when their drawables are removed further down.
	if (scene.szene1_rad != null) {
	    scene.szene1_rad.clearAnimation();
	}
	if (scene.szene1_teilchen != null) {
	    scene.szene1_teilchen.clearAnimation();
	}
	if (scene.szene1_schiff != null) {
	    scene.szene1_schiff.clearAnimation();
	}
	if (scene.szene1_dach != null) {
	    scene.szene1_dach.clearAnimation();
	}
	if (scene.szene1_schalter != null) {
	    scene.szene1_schalter.clearAnimation();
	}
	if (scene.szene1_villa != null) {
	    scene.szene1_villa.clearAnimation();
	}
	if (scene.szene1_flugzeug != null) {
	    scene.szene1_flugzeug.clearAnimation();
	}
	if (scene.szene1_schild != null) {
	    scene.szene1_schild.clearAnimation();
	}
	if (scene.szene1_schild2 != null) {
	    scene.szene1_schild2.clearAnimation();
	}
	if (scene.szene1_dach2 != null) {
	    scene.szene1_dach2.clearAnimation();
	}

	// libelle1ConScroll, layerlibelle1 and the szene2_libelle1 views follow, with the same null
	// check and animation clearing as the views above.
	if (scene.libelle1ConScroll != null) {
	    scene.libelle1ConScroll.clearAnimation();
	}
	if (scene.layerlibelle1 != null) {
	    scene.layerlibelle1.clearAnimation();
	}
	if (scene.szene2_libelle1 != null) {
	    scene.szene2_libelle1.clearAnimation();
	}
	if (scene.szene2_libelle1_fluegel1 != null) {
	    scene.szene2_libelle1_fluegel1.clearAnimation();
	}
	if (scene.szene2_libelle1_fluegel2 != null) {
	    scene.szene2_libelle1_fluegel2.clearAnimation();
	}
	if (scene.szene2_libelle1_antenne1 != null) {
	    scene.szene2_libelle1_antenne1.clearAnimation();
	}
	if (scene.szene2_libelle1_antenne2 != null) {
	    scene.szene2_libelle1_antenne2.clearAnimation();
	}

	// The libelle2 group mirrors the libelle1 group field for field. A view added to one group
	// needs a matching entry in every pass of this method, or it is skipped at that stage.
	if (scene.libelle2ConScroll != null) {
	    scene.libelle2ConScroll.clearAnimation();
	}
	if (scene.layerlibelle2 != null) {
	    scene.layerlibelle2.clearAnimation();
	}
	if (scene.szene2_libelle2 != null) {
	    scene.szene2_libelle2.clearAnimation();
	}
	if (scene.szene2_libelle2_fluegel1 != null) {
	    scene.szene2_libelle2_fluegel1.clearAnimation();
	}
	if (scene.szene2_libelle2_fluegel2 != null) {
	    scene.szene2_libelle2_fluegel2.clearAnimation();
	}
	if (scene.szene2_libelle2_antenne1 != null) {
	    scene.szene2_libelle2_antenne1.clearAnimation();
	}
	if (scene.szene2_libelle2_antenne2 != null) {
	    scene.szene2_libelle2_antenne2.clearAnimation();
	}

	if (scene.bg != null) {
	    scene.bg.clearAnimation();
	}

	if (scene.szene1_rad != null) {
	    scene.szene1_rad.clearAnimation();
	}
	if (scene.szene1_teilchen != null) {
	    scene.szene1_teilchen.clearAnimation();
	}
	if (scene.szene1_schiff != null) {
	    scene.szene1_schiff.clearAnimation();
	}
	if (scene.szene1_dach != null) {
	    scene.szene1_dach.clearAnimation();
	}
	if (scene.szene1_schalter != null) {
	    scene.szene1_schalter.clearAnimation();
	}
	if (scene.szene1_villa != null) {
	    scene.szene1_villa.clearAnimation();
	}
	if (scene.szene1_flugzeug != null) {
	    scene.szene1_flugzeug.clearAnimation();
	}
	if (scene.szene1_schild != null) {
	    scene.szene1_schild.clearAnimation();
	}
	if (scene.szene1_schild2 != null) {
	    scene.szene1_schild2.clearAnimation();
	}
	if (scene.szene1_dach2 != null) {
	    scene.szene1_dach2.clearAnimation();
	}

	if (scene.libelle1ConScroll != null) {
	    scene.libelle1ConScroll.clearAnimation();
	}
	if (scene.layerlibelle1 != null) {
	    scene.layerlibelle1.clearAnimation();
	}
	if (scene.szene2_libelle1 != null) {
	    scene.szene2_libelle1.clearAnimation();
	}
	if (scene.szene2_libelle1_fluegel1 != null) {
	    scene.szene2_libelle1_fluegel1.clearAnimation();
	}
	if (scene.szene2_libelle1_fluegel2 != null) {
	    scene.szene2_libelle1_fluegel2.clearAnimation();
	}
	if (scene.szene2_libelle1_antenne1 != null) {
	    scene.szene2_libelle1_antenne1.clearAnimation();
	}
	if (scene.szene2_libelle1_antenne2 != null) {
	    scene.szene2_libelle1_antenne2.clearAnimation();
	}

	if (scene.libelle2ConScroll != null) {
	    scene.libelle2ConScroll.clearAnimation();
	}
	if (scene.layerlibelle2 != null) {
	    scene.layerlibelle2.clearAnimation();
	}
	if (scene.szene2_libelle2 != null) {
	    scene.szene2_libelle2.clearAnimation();
	}
	if (scene.szene2_libelle2_fluegel1 != null) {
	    scene.szene2_libelle2_fluegel1.clearAnimation();
	}
	if (scene.szene2_libelle2_fluegel2 != null) {
	    scene.szene2_libelle2_fluegel2.clearAnimation();
	}
	if (scene.szene2_libelle2_antenne1 != null) {
	    scene.szene2_libelle2_antenne1.clearAnimation();
	}
	if (scene.szene2_libelle2_antenne2 != null) {
	    scene.szene2_libelle2_antenne2.clearAnimation();
	}

	// View.setBackground exists only from API level 16, so devices below that use the older
	// setBackgroundDrawable; both remove the view's background drawable. For example, a device
	// reporting SDK_INT 15 takes this branch, while 16 or above takes the else branch. Calling
	// setBackground directly on the older device would fail with NoSuchMethodError.
	if (Build.VERSION.SDK_INT < 16) {
	    if (scene.bg != null) {
		// Passing null detaches the drawable from the view, so the view no longer keeps it
		// referenced.
		scene.bg.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_rad != null) {
		scene.szene1_rad.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_teilchen != null) {
		scene.szene1_teilchen.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_schiff != null) {
		scene.szene1_schiff.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_dach != null) {
		scene.szene1_dach.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_schalter != null) {
		scene.szene1_schalter.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_villa != null) {
		scene.szene1_villa.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_flugzeug != null) {
		scene.szene1_flugzeug.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_schild != null) {
		scene.szene1_schild.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_schild2 != null) {
		scene.szene1_schild2.setBackgroundDrawable(null);
	    }
	    if (scene.szene1_dach2 != null) {
		scene.szene1_dach2.setBackgroundDrawable(null);
	    }

	    // The container and layer fields of each libelle group get their backgrounds removed too,
	    // although the image pass further down leaves them out.
	    if (scene.libelle1ConScroll != null) {
		scene.libelle1ConScroll.setBackgroundDrawable(null);
	    }
	    if (scene.layerlibelle1 != null) {
		scene.layerlibelle1.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle1 != null) {
		scene.szene2_libelle1.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle1_fluegel1 != null) {
		scene.szene2_libelle1_fluegel1.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle1_fluegel2 != null) {
		scene.szene2_libelle1_fluegel2.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle1_antenne1 != null) {
		scene.szene2_libelle1_antenne1.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle1_antenne2 != null) {
		scene.szene2_libelle1_antenne2.setBackgroundDrawable(null);
	    }

	    if (scene.libelle2ConScroll != null) {
		scene.libelle2ConScroll.setBackgroundDrawable(null);
	    }
	    if (scene.layerlibelle2 != null) {
		scene.layerlibelle2.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle2 != null) {
		scene.szene2_libelle2.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle2_fluegel1 != null) {
		scene.szene2_libelle2_fluegel1.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle2_fluegel2 != null) {
		scene.szene2_libelle2_fluegel2.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle2_antenne1 != null) {
		scene.szene2_libelle2_antenne1.setBackgroundDrawable(null);
	    }
	    if (scene.szene2_libelle2_antenne2 != null) {
		scene.szene2_libelle2_antenne2.setBackgroundDrawable(null);
	    }
	} else {
	    // The same views in the same order as the branch above, using the newer call that is only
	    // reached when SDK_INT is 16 or more.
	    if (scene.bg != null) {
		scene.bg.setBackground(null);
	    }
	    if (scene.szene1_rad != null) {
		scene.szene1_rad.setBackground(null);
	    }
	    if (scene.szene1_teilchen != null) {
		scene.szene1_teilchen.setBackground(null);
	    }
	    if (scene.szene1_schiff != null) {
		scene.szene1_schiff.setBackground(null);
	    }
	    if (scene.szene1_dach != null) {
		scene.szene1_dach.setBackground(null);
	    }
	    if (scene.szene1_schalter != null) {
		scene.szene1_schalter.setBackground(null);
	    }
	    if (scene.szene1_villa != null) {
		scene.szene1_villa.setBackground(null);
	    }
	    if (scene.szene1_flugzeug != null) {
		scene.szene1_flugzeug.setBackground(null);
	    }
	    if (scene.szene1_schild != null) {
		scene.szene1_schild.setBackground(null);
	    }
	    if (scene.szene1_schild2 != null) {
		scene.szene1_schild2.setBackground(null);
	    }
	    if (scene.szene1_dach2 != null) {
		scene.szene1_dach2.setBackground(null);
	    }
	    if (scene.libelle1ConScroll != null) {
		scene.libelle1ConScroll.setBackground(null);
	    }
	    if (scene.layerlibelle1 != null) {
		scene.layerlibelle1.setBackground(null);
	    }
	    if (scene.szene2_libelle1 != null) {
		scene.szene2_libelle1.setBackground(null);
	    }
	    if (scene.szene2_libelle1_fluegel1 != null) {
		scene.szene2_libelle1_fluegel1.setBackground(null);
	    }
	    if (scene.szene2_libelle1_fluegel2 != null) {
		scene.szene2_libelle1_fluegel2.setBackground(null);
	    }
	    if (scene.szene2_libelle1_antenne1 != null) {
		scene.szene2_libelle1_antenne1.setBackground(null);
	    }
	    if (scene.szene2_libelle1_antenne2 != null) {
		scene.szene2_libelle1_antenne2.setBackground(null);
	    }

	    if (scene.libelle2ConScroll != null) {
		scene.libelle2ConScroll.setBackground(null);
	    }
	    if (scene.layerlibelle2 != null) {
		scene.layerlibelle2.setBackground(null);
	    }
	    if (scene.szene2_libelle2 != null) {
		scene.szene2_libelle2.setBackground(null);
	    }
	    if (scene.szene2_libelle2_fluegel1 != null) {
		scene.szene2_libelle2_fluegel1.setBackground(null);
	    }
	    if (scene.szene2_libelle2_fluegel2 != null) {
		scene.szene2_libelle2_fluegel2.setBackground(null);
	    }
	    if (scene.szene2_libelle2_antenne1 != null) {
		scene.szene2_libelle2_antenne1.setBackground(null);
	    }
	    if (scene.szene2_libelle2_antenne2 != null) {
		scene.szene2_libelle2_antenne2.setBackground(null);
	    }
	    if (scene.bg != null) {
		scene.bg.setBackground(null);
	    }
	    if (scene.szene1_rad != null) {
		scene.szene1_rad.setBackground(null);
	    }
	    if (scene.szene1_teilchen != null) {
		scene.szene1_teilchen.setBackground(null);
	    }
	    if (scene.szene1_schiff != null) {
		scene.szene1_schiff.setBackground(null);
	    }
	    if (scene.szene1_dach != null) {
		scene.szene1_dach.setBackground(null);
	    }
	    if (scene.szene1_schalter != null) {
		scene.szene1_schalter.setBackground(null);
	    }
	    if (scene.szene1_villa != null) {
		scene.szene1_villa.setBackground(null);
	    }
	    if (scene.szene1_flugzeug != null) {
		scene.szene1_flugzeug.setBackground(null);
	    }
	    if (scene.szene1_schild != null) {
		scene.szene1_schild.setBackground(null);
	    }
	    if (scene.szene1_schild2 != null) {
		scene.szene1_schild2.setBackground(null);
	    }
	    if (scene.szene1_dach2 != null) {
		scene.szene1_dach2.setBackground(null);
	    }
	    if (scene.libelle1ConScroll != null) {
		scene.libelle1ConScroll.setBackground(null);
	    }
	    if (scene.layerlibelle1 != null) {
		scene.layerlibelle1.setBackground(null);
	    }
	    if (scene.szene2_libelle1 != null) {
		scene.szene2_libelle1.setBackground(null);
	    }
	    if (scene.szene2_libelle1_fluegel1 != null) {
		scene.szene2_libelle1_fluegel1.setBackground(null);
	    }
	    if (scene.szene2_libelle1_fluegel2 != null) {
		scene.szene2_libelle1_fluegel2.setBackground(null);
	    }
	    if (scene.szene2_libelle1_antenne1 != null) {
		scene.szene2_libelle1_antenne1.setBackground(null);
	    }
	    if (scene.szene2_libelle1_antenne2 != null) {
		scene.szene2_libelle1_antenne2.setBackground(null);
	    }

	    if (scene.libelle2ConScroll != null) {
		scene.libelle2ConScroll.setBackground(null);
	    }
	    if (scene.layerlibelle2 != null) {
		scene.layerlibelle2.setBackground(null);
	    }
	    if (scene.szene2_libelle2 != null) {
		scene.szene2_libelle2.setBackground(null);
	    }
	    if (scene.szene2_libelle2_fluegel1 != null) {
		scene.szene2_libelle2_fluegel1.setBackground(null);
	    }
	    if (scene.szene2_libelle2_fluegel2 != null) {
		scene.szene2_libelle2_fluegel2.setBackground(null);
	    }
	    if (scene.szene2_libelle2_antenne1 != null) {
		scene.szene2_libelle2_antenne1.setBackground(null);
	    }
	    if (scene.szene2_libelle2_antenne2 != null) {
		scene.szene2_libelle2_antenne2.setBackground(null);
	    }
	}

	// setImageBitmap belongs to ImageView, so every field cleared in this pass must be an
	// ImageView or a subclass of it. Passing null leaves the view showing no image and releases
	// its reference to the previous drawable.
	if (scene.bg != null) {
	    scene.bg.setImageBitmap(null);
	}
	if (scene.szene1_rad != null) {
	    scene.szene1_rad.setImageBitmap(null);
	}
	if (scene.szene1_teilchen != null) {
	    scene.szene1_teilchen.setImageBitmap(null);
	}
	if (scene.szene1_schiff != null) {
	    scene.szene1_schiff.setImageBitmap(null);
	}
	if (scene.szene1_dach != null) {
	    scene.szene1_dach.setImageBitmap(null);
	}
	if (scene.szene1_schalter != null) {
	    scene.szene1_schalter.setImageBitmap(null);
	}
	if (scene.szene1_villa != null) {
	    scene.szene1_villa.setImageBitmap(null);
	}
	if (scene.szene1_flugzeug != null) {
	    scene.szene1_flugzeug.setImageBitmap(null);
	}
	if (scene.szene1_schild != null) {
	    scene.szene1_schild.setImageBitmap(null);
	}
	if (scene.szene1_schild2 != null) {
	    scene.szene1_schild2.setImageBitmap(null);
	}
	if (scene.szene1_dach2 != null) {
	    scene.szene1_dach2.setImageBitmap(null);
	}
	// libelle1ConScroll, layerlibelle1 and their libelle2 counterparts are left out of this pass.
	// They receive only the animation, background and null-assignment steps, so those fields need
	// only be plain Views.
	if (scene.szene2_libelle1 != null) {
	    scene.szene2_libelle1.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_fluegel1 != null) {
	    scene.szene2_libelle1_fluegel1.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_fluegel2 != null) {
	    scene.szene2_libelle1_fluegel2.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_antenne1 != null) {
	    scene.szene2_libelle1_antenne1.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_antenne2 != null) {
	    scene.szene2_libelle1_antenne2.setImageBitmap(null);
	}
	if (scene.szene2_libelle2 != null) {
	    scene.szene2_libelle2.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_fluegel1 != null) {
	    scene.szene2_libelle2_fluegel1.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_fluegel2 != null) {
	    scene.szene2_libelle2_fluegel2.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_antenne1 != null) {
	    scene.szene2_libelle2_antenne1.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_antenne2 != null) {
	    scene.szene2_libelle2_antenne2.setImageBitmap(null);
	}
	if (scene.szene1_rad != null) {
	    scene.szene1_rad.setImageBitmap(null);
	}
	if (scene.szene1_teilchen != null) {
	    scene.szene1_teilchen.setImageBitmap(null);
	}
	if (scene.szene1_schiff != null) {
	    scene.szene1_schiff.setImageBitmap(null);
	}
	if (scene.szene1_dach != null) {
	    scene.szene1_dach.setImageBitmap(null);
	}
	if (scene.szene1_schalter != null) {
	    scene.szene1_schalter.setImageBitmap(null);
	}
	if (scene.szene1_villa != null) {
	    scene.szene1_villa.setImageBitmap(null);
	}
	if (scene.szene1_flugzeug != null) {
	    scene.szene1_flugzeug.setImageBitmap(null);
	}
	if (scene.szene1_schild != null) {
	    scene.szene1_schild.setImageBitmap(null);
	}
	if (scene.szene1_schild2 != null) {
	    scene.szene1_schild2.setImageBitmap(null);
	}
	if (scene.szene1_dach2 != null) {
	    scene.szene1_dach2.setImageBitmap(null);
	}
	if (scene.szene2_libelle1 != null) {
	    scene.szene2_libelle1.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_fluegel1 != null) {
	    scene.szene2_libelle1_fluegel1.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_fluegel2 != null) {
	    scene.szene2_libelle1_fluegel2.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_antenne1 != null) {
	    scene.szene2_libelle1_antenne1.setImageBitmap(null);
	}
	if (scene.szene2_libelle1_antenne2 != null) {
	    scene.szene2_libelle1_antenne2.setImageBitmap(null);
	}
	if (scene.szene2_libelle2 != null) {
	    scene.szene2_libelle2.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_fluegel1 != null) {
	    scene.szene2_libelle2_fluegel1.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_fluegel2 != null) {
	    scene.szene2_libelle2_fluegel2.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_antenne1 != null) {
	    scene.szene2_libelle2_antenne1.setImageBitmap(null);
	}
	if (scene.szene2_libelle2_antenne2 != null) {
	    scene.szene2_libelle2_antenne2.setImageBitmap(null);
	}
	// Clearing the scene's references makes the views unreachable through the scene, although a
	// view still attached to a layout stays reachable from its parent. Any code that reads these
	// fields after this runs must handle null, since every field in this list ends up null.
	if (scene.bg != null) {
	    scene.bg = null;
	}
	if (scene.szene1_rad != null) {
	    scene.szene1_rad = null;
	}
	if (scene.szene1_teilchen != null) {
	    scene.szene1_teilchen = null;
	}
	if (scene.szene1_schiff != null) {
	    scene.szene1_schiff = null;
	}
	if (scene.szene1_dach != null) {
	    scene.szene1_dach = null;
	}
	if (scene.szene1_schalter != null) {
	    scene.szene1_schalter = null;
	}
	if (scene.szene1_villa != null) {
	    scene.szene1_villa = null;
	}
	if (scene.szene1_flugzeug != null) {
	    scene.szene1_flugzeug = null;
	}
	if (scene.szene1_schild != null) {
	    scene.szene1_schild = null;
	}
	if (scene.szene1_schild2 != null) {
	    scene.szene1_schild2 = null;
	}
	if (scene.szene1_dach2 != null) {
	    scene.szene1_dach2 = null;
	}
	// The libelle container and layer fields are nulled here as well, so nothing in the scene
	// keeps them reachable after the teardown.
	if (scene.libelle1ConScroll != null) {
	    scene.libelle1ConScroll = null;
	}
	if (scene.layerlibelle1 != null) {
	    scene.layerlibelle1 = null;
	}
	if (scene.szene2_libelle1 != null) {
	    scene.szene2_libelle1 = null;
	}
	if (scene.szene2_libelle1_fluegel1 != null) {
	    scene.szene2_libelle1_fluegel1 = null;
	}
	if (scene.szene2_libelle1_fluegel2 != null) {
	    scene.szene2_libelle1_fluegel2 = null;
	}
	if (scene.szene2_libelle1_antenne1 != null) {
	    scene.szene2_libelle1_antenne1 = null;
	}
	if (scene.szene2_libelle1_antenne2 != null) {
	    scene.szene2_libelle1_antenne2 = null;
	}
	if (scene.libelle2ConScroll != null) {
	    scene.libelle2ConScroll = null;
	}
	if (scene.layerlibelle2 != null) {
	    scene.layerlibelle2 = null;
	}
	if (scene.szene2_libelle2 != null) {
	    scene.szene2_libelle2 = null;
	}
	if (scene.szene2_libelle2_fluegel1 != null) {
	    scene.szene2_libelle2_fluegel1 = null;
	}
	if (scene.szene2_libelle2_fluegel2 != null) {
	    scene.szene2_libelle2_fluegel2 = null;
	}
	if (scene.szene2_libelle2_antenne1 != null) {
	    scene.szene2_libelle2_antenne1 = null;
	}
	if (scene.szene2_libelle2_antenne2 != null) {
	    scene.szene2_libelle2_antenne2 = null;
	}
	// Assigning null needs no guard; bg ends up null whether or not it was set before.
	scene.bg = null;
	if (scene.szene1_rad != null) {
	    scene.szene1_rad = null;
	}
	if (scene.szene1_teilchen != null) {
	    scene.szene1_teilchen = null;
	}
	if (scene.szene1_schiff != null) {
	    scene.szene1_schiff = null;
	}
	if (scene.szene1_dach != null) {
	    scene.szene1_dach = null;
	}
	if (scene.szene1_schalter != null) {
	    scene.szene1_schalter = null;
	}
	if (scene.szene1_villa != null) {
	    scene.szene1_villa = null;
	}
	if (scene.szene1_flugzeug != null) {
	    scene.szene1_flugzeug = null;
	}
	if (scene.szene1_schild != null) {
	    scene.szene1_schild = null;
	}
	if (scene.szene1_schild2 != null) {
	    scene.szene1_schild2 = null;
	}
	if (scene.szene1_dach2 != null) {
	    scene.szene1_dach2 = null;
	}
	if (scene.libelle1ConScroll != null) {
	    scene.libelle1ConScroll = null;
	}
	if (scene.layerlibelle1 != null) {
	    scene.layerlibelle1 = null;
	}
	if (scene.szene2_libelle1 != null) {
	    scene.szene2_libelle1 = null;
	}
	if (scene.szene2_libelle1_fluegel1 != null) {
	    scene.szene2_libelle1_fluegel1 = null;
	}
	if (scene.szene2_libelle1_fluegel2 != null) {
	    scene.szene2_libelle1_fluegel2 = null;
	}
	if (scene.szene2_libelle1_antenne1 != null) {
	    scene.szene2_libelle1_antenne1 = null;
	}
	if (scene.szene2_libelle1_antenne2 != null) {
	    scene.szene2_libelle1_antenne2 = null;
	}
	if (scene.libelle2ConScroll != null) {
	    scene.libelle2ConScroll = null;
	}
	if (scene.layerlibelle2 != null) {
	    scene.layerlibelle2 = null;
	}
	if (scene.szene2_libelle2 != null) {
	    scene.szene2_libelle2 = null;
	}
	if (scene.szene2_libelle2_fluegel1 != null) {
	    scene.szene2_libelle2_fluegel1 = null;
	}
	if (scene.szene2_libelle2_fluegel2 != null) {
	    scene.szene2_libelle2_fluegel2 = null;
	}
	if (scene.szene2_libelle2_antenne1 != null) {
	    scene.szene2_libelle2_antenne1 = null;
	}
	if (scene.szene2_libelle2_antenne2 != null) {
	    scene.szene2_libelle2_antenne2 = null;
	}
	// This is only a request; the runtime may run a collection or ignore it. It comes after every
	// reference above has been cleared, so a collection that does run can find the released views
	// unreachable from the scene.
	System.gc();
	// Sound is handled last, after all view work. Playback is stopped before cleanup is called,
	// and mSoundManager itself is not nulled, so a later message calls both methods again on the
	// same object.
	scene.mSoundManager.stopAllSounds();
	scene.mSoundManager.cleanup();
    }

}
