/*
 * Tears down one scene's resources when any message reaches this Handler: the message contents are
 * never read, and all work is done on the Scene12 object handed in at construction. It first
 * lowers the scene's inscene flag and stops animations and sounds. It then calls recycle() on the
 * scene's loaded objects and drops those references, and clears animations, backgrounds and image
 * bitmaps on the scene's element views. Finally it nulls the view references, requests a garbage
 * collection and releases buegelbrett and buegelbrett2. All state is the scene's own fields, read
 * and written directly, so posting a message to this handler hands the scene over for destruction.
 */
package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

/**
 * handleMessage runs on the Looper of the thread that built this handler. Because it calls View
 * methods such as clearAnimation and setBackground, that thread has to be the one that owns the
 * scene's views, normally the main thread.
 */
class Scene12Handler extends Handler {
	/**
	 * The scene whose fields this handler clears and nulls. The reference itself is final, but the
	 * scene's fields are changed in place, so any other code holding the same scene sees the
	 * emptied fields once the message has been handled.
	 */
	final Scene12Interface.Scene12 scene;
	
	/**
	 * Only stores the scene; nothing is released here, and all the teardown waits until a message
	 * is delivered through the Handler.
	 */
	Scene12Handler(Scene12Interface.Scene12 scene) {
		// The no-argument Handler constructor binds to the calling thread's Looper and throws if
		// that thread has none, so this object must be created on a thread that has a Looper.
		super();
		this.scene = scene;
	}

	/* Handler ------------------------------------------------------ */
	@Override
	public void handleMessage(Message msg) {

		// Any message at all triggers the teardown, since what, arg1, arg2 and obj are never
		// looked at. The inscene flag is lowered before any resource is touched.
		scene.inscene = false;
		// myImages is switched inactive here, well before recycleBitmaps is called on it further
		// down, once all view animations have been cleared.
		scene.myImages.setActive(false);
		
		// Animation entfernen
		scene.bg.clearAnimation();
		// Together with bg just above, these calls have no null check, so bg, textalarm,
		// textbutton, myImages and mSoundManager must all be set when the message arrives; bg in
		// particular is set to null near the end of this method. textalarm and textbutton only
		// have their animations stopped: they get no background or image clearing and are never
		// nulled, so the scene still refers to them afterwards.
		scene.textalarm.clearAnimation();
		scene.textalarm.clearAnimation();
		scene.textbutton.clearAnimation();
		// Playback is stopped before cleanup() is called on the sound manager, and both happen
		// before any object is recycled. mSoundManager itself is never set to null in this method.
		scene.mSoundManager.stopAllSounds();
		// From here on the sound manager is left alone; the remaining steps deal with images,
		// views and the two buegelbrett fields.
		scene.mSoundManager.cleanup();

		// bg is emptied of its image before the recycle() pass below, so the view no longer holds
		// an image while those objects are recycled. The later image pass repeats this call for bg
		// together with the other element views.
		scene.bg.setImageBitmap(null);

		// Alle Bitmaps recylen
		if (scene.hg != null)
			scene.hg.recycle();
		// Each field gets recycle() only when it is non-null, so a field that was never loaded, or
		// was already cleared by an earlier teardown, is skipped instead of raising a
		// NullPointerException.
		if (scene.traum1 != null)
			scene.traum1.recycle();
		if (scene.traum2 != null)
			scene.traum2.recycle();
		if (scene.traum3 != null)
			scene.traum3.recycle();
		if (scene.traum4 != null)
			scene.traum4.recycle();
		if (scene.traum5 != null)
			scene.traum5.recycle();
		if (scene.traum6 != null)
			scene.traum6.recycle();
		if (scene.traum7 != null)
			scene.traum7.recycle();
		if (scene.traum8 != null)
			scene.traum8.recycle();
		if (scene.teilchen != null)
			scene.teilchen.recycle();
		if (scene.lichter != null)
			scene.lichter.recycle();
		if (scene.korb != null)
			scene.korb.recycle();
		if (scene.vogel != null)
			scene.vogel.recycle();
		if (scene.wind != null)
			scene.wind.recycle();
		if (scene.teilchen2 != null)
			scene.teilchen2.recycle();

		// Zeiger entfernen
		if (scene.hg != null)
			scene.hg = null;
		// This second pass over the same fields drops each reference only after every recycle()
		// above has run. The order matters: a field nulled first could no longer be recycled,
		// because the object would not be reachable from the scene.
		if (scene.traum1 != null)
			scene.traum1 = null;
		if (scene.traum2 != null)
			scene.traum2 = null;
		if (scene.traum3 != null)
			scene.traum3 = null;
		if (scene.traum4 != null)
			scene.traum4 = null;
		if (scene.traum5 != null)
			scene.traum5 = null;
		if (scene.traum6 != null)
			scene.traum6 = null;
		if (scene.traum7 != null)
			scene.traum7 = null;
		if (scene.traum8 != null)
			scene.traum8 = null;
		if (scene.teilchen != null)
			scene.teilchen = null;
		if (scene.lichter != null)
			scene.lichter = null;
		if (scene.korb != null)
			scene.korb = null;
		if (scene.vogel != null)
			scene.vogel = null;
		if (scene.wind != null)
			scene.wind = null;
		if (scene.teilchen2 != null)
			scene.teilchen2 = null;

		// Animationen aller Elemente entfernen
		if (scene.bg != null)
			scene.bg.clearAnimation();
		// Stops any running animation on each element view, group by group, before backgrounds and
		// image bitmaps are removed further down, so no view is still being animated while its
		// drawables are taken away.
		if (scene.szene9_teilchen != null)
			scene.szene9_teilchen.clearAnimation();

		// Each group handles three kinds of reference together: a ConScroll field, a layer field
		// and one or more element views. The same grouping and order repeat in the background and
		// nulling passes below, so a new element needs matching entries in every pass, including
		// both background branches.
		if (scene.korbConScroll != null)
			scene.korbConScroll.clearAnimation();
		if (scene.layerkorb != null)
			scene.layerkorb.clearAnimation();
		if (scene.szene9_korb != null)
			scene.szene9_korb.clearAnimation();

		if (scene.windConScroll != null)
			scene.windConScroll.clearAnimation();
		if (scene.layerwind != null)
			scene.layerwind.clearAnimation();
		if (scene.szene9_wind != null)
			scene.szene9_wind.clearAnimation();

		// The lichter group carries three element views, szene9_lichter1 to szene9_lichter3, under
		// one ConScroll and one layer.
		if (scene.lichterConScroll != null)
			scene.lichterConScroll.clearAnimation();
		if (scene.layerlichter != null)
			scene.layerlichter.clearAnimation();
		if (scene.szene9_lichter1 != null)
			scene.szene9_lichter1.clearAnimation();
		if (scene.szene9_lichter2 != null)
			scene.szene9_lichter2.clearAnimation();
		if (scene.szene9_lichter3 != null)
			scene.szene9_lichter3.clearAnimation();

		if (scene.teilchen2ConScroll != null)
			scene.teilchen2ConScroll.clearAnimation();
		if (scene.layerteilchen2 != null)
			scene.layerteilchen2.clearAnimation();
		if (scene.szene9_teilchen2 != null)
			scene.szene9_teilchen2.clearAnimation();

		// The pipi group has four element views, szene8_pipi1, szene8_pipi_klick,
		// szene8_pipi_rauch and szene8_pipi_hand, sharing one ConScroll and one layer.
		if (scene.pipiConScroll != null)
			scene.pipiConScroll.clearAnimation();
		if (scene.layerpipi != null)
			scene.layerpipi.clearAnimation();
		if (scene.szene8_pipi1 != null)
			scene.szene8_pipi1.clearAnimation();
		if (scene.szene8_pipi_klick != null)
			scene.szene8_pipi_klick.clearAnimation();
		if (scene.szene8_pipi_rauch != null)
			scene.szene8_pipi_rauch.clearAnimation();
		if (scene.szene8_pipi_hand != null)
			scene.szene8_pipi_hand.clearAnimation();

		if (scene.lichter1ConScroll != null)
			scene.lichter1ConScroll.clearAnimation();
		if (scene.layerlichter1 != null)
			scene.layerlichter1.clearAnimation();
		if (scene.szene11_lichter1 != null)
			scene.szene11_lichter1.clearAnimation();

		if (scene.lichter2ConScroll != null)
			scene.lichter2ConScroll.clearAnimation();
		if (scene.layerlichter2 != null)
			scene.layerlichter2.clearAnimation();
		if (scene.szene11_lichter2 != null)
			scene.szene11_lichter2.clearAnimation();

		if (scene.fernglasConScroll != null)
			scene.fernglasConScroll.clearAnimation();
		if (scene.layerfernglas != null)
			scene.layerfernglas.clearAnimation();
		if (scene.szene11_fernglas != null)
			scene.szene11_fernglas.clearAnimation();

		// traum1 to traum8 each follow the same pattern: ConScroll, layer, then the szene11_traum
		// view. The matching traum1 to traum8 fields were already recycled and nulled in the
		// passes near the top.
		if (scene.traum1ConScroll != null)
			scene.traum1ConScroll.clearAnimation();
		if (scene.layertraum1 != null)
			scene.layertraum1.clearAnimation();
		if (scene.szene11_traum1 != null)
			scene.szene11_traum1.clearAnimation();

		if (scene.traum2ConScroll != null)
			scene.traum2ConScroll.clearAnimation();
		if (scene.layertraum2 != null)
			scene.layertraum2.clearAnimation();
		if (scene.szene11_traum2 != null)
			scene.szene11_traum2.clearAnimation();

		if (scene.traum3ConScroll != null)
			scene.traum3ConScroll.clearAnimation();
		if (scene.layertraum3 != null)
			scene.layertraum3.clearAnimation();
		if (scene.szene11_traum3 != null)
			scene.szene11_traum3.clearAnimation();

		if (scene.traum4ConScroll != null)
			scene.traum4ConScroll.clearAnimation();
		if (scene.layertraum4 != null)
			scene.layertraum4.clearAnimation();
		if (scene.szene11_traum4 != null)
			scene.szene11_traum4.clearAnimation();

		if (scene.traum5ConScroll != null)
			scene.traum5ConScroll.clearAnimation();
		if (scene.layertraum5 != null)
			scene.layertraum5.clearAnimation();
		if (scene.szene11_traum5 != null)
			scene.szene11_traum5.clearAnimation();

		if (scene.traum6ConScroll != null)
			scene.traum6ConScroll.clearAnimation();
		if (scene.layertraum6 != null)
			scene.layertraum6.clearAnimation();
		if (scene.szene11_traum6 != null)
			scene.szene11_traum6.clearAnimation();

		if (scene.traum7ConScroll != null)
			scene.traum7ConScroll.clearAnimation();
		if (scene.layertraum7 != null)
			scene.layertraum7.clearAnimation();
		if (scene.szene11_traum7 != null)
			scene.szene11_traum7.clearAnimation();

		if (scene.traum8ConScroll != null)
			scene.traum8ConScroll.clearAnimation();
		if (scene.layertraum8 != null)
			scene.layertraum8.clearAnimation();
		if (scene.szene11_traum8 != null)
			scene.szene11_traum8.clearAnimation();

		if (scene.teilchenConScroll != null)
			scene.teilchenConScroll.clearAnimation();
		if (scene.layerteilchen != null)
			scene.layerteilchen.clearAnimation();
		if (scene.szene11_teilchen != null)
			scene.szene11_teilchen.clearAnimation();

		// The vogel group holds szene15_vogel and its two fluegel views. szene9_mond after it has
		// no ConScroll or layer field of its own.
		if (scene.vogelConScroll != null)
			scene.vogelConScroll.clearAnimation();
		if (scene.layervogel != null)
			scene.layervogel.clearAnimation();
		if (scene.szene15_vogel != null)
			scene.szene15_vogel.clearAnimation();
		if (scene.szene15_vogel_fluegel1 != null)
			scene.szene15_vogel_fluegel1.clearAnimation();
		if (scene.szene15_vogel_fluegel2 != null)
			scene.szene15_vogel_fluegel2.clearAnimation();
		if (scene.szene9_mond != null)
			scene.szene9_mond.clearAnimation();
		// recycleBitmaps is called on myImages only after every view animation above has been
		// cleared and after setActive(false) at the top, and before backgrounds and images are
		// removed from the views. Unlike most calls below, it has no null check, so myImages must
		// still be set.
		scene.myImages.recycleBitmaps();
		if (scene.szene9_mond != null)
			scene.szene9_mond.clearAnimation();
		
		// für Versionen vor 4.1
		if (Build.VERSION.SDK_INT < 16) {
			// setBackground only exists from API level 16 (Android 4.1); on older releases the
			// same effect needs setBackgroundDrawable, which later levels mark deprecated. For
			// example, a device reporting SDK_INT 15 takes this branch, while one reporting 16 or
			// higher takes the else branch. Both branches cover the same fields in the same order,
			// so a field added to one must be added to the other as well.
			if (scene.bg != null)
				scene.bg.setBackgroundDrawable(null);
			if (scene.szene9_teilchen != null)
				scene.szene9_teilchen.setBackgroundDrawable(null);

			if (scene.korbConScroll != null)
				scene.korbConScroll.setBackgroundDrawable(null);
			if (scene.layerkorb != null)
				scene.layerkorb.setBackgroundDrawable(null);
			if (scene.szene9_korb != null)
				scene.szene9_korb.setBackgroundDrawable(null);

			if (scene.windConScroll != null)
				scene.windConScroll.setBackgroundDrawable(null);
			if (scene.layerwind != null)
				scene.layerwind.setBackgroundDrawable(null);
			if (scene.szene9_wind != null)
				scene.szene9_wind.setBackgroundDrawable(null);

			if (scene.lichterConScroll != null)
				scene.lichterConScroll.setBackgroundDrawable(null);
			if (scene.layerlichter != null)
				scene.layerlichter.setBackgroundDrawable(null);
			if (scene.szene9_lichter1 != null)
				scene.szene9_lichter1.setBackgroundDrawable(null);
			if (scene.szene9_lichter2 != null)
				scene.szene9_lichter2.setBackgroundDrawable(null);
			if (scene.szene9_lichter3 != null)
				scene.szene9_lichter3.setBackgroundDrawable(null);

			if (scene.teilchen2ConScroll != null)
				scene.teilchen2ConScroll.setBackgroundDrawable(null);
			if (scene.layerteilchen2 != null)
				scene.layerteilchen2.setBackgroundDrawable(null);
			if (scene.szene9_teilchen2 != null)
				scene.szene9_teilchen2.setBackgroundDrawable(null);

			if (scene.pipiConScroll != null)
				scene.pipiConScroll.setBackgroundDrawable(null);
			if (scene.layerpipi != null)
				scene.layerpipi.setBackgroundDrawable(null);
			if (scene.szene8_pipi1 != null)
				scene.szene8_pipi1.setBackgroundDrawable(null);
			if (scene.szene8_pipi_klick != null)
				scene.szene8_pipi_klick.setBackgroundDrawable(null);
			if (scene.szene8_pipi_rauch != null)
				scene.szene8_pipi_rauch.setBackgroundDrawable(null);
			if (scene.szene8_pipi_hand != null)
				scene.szene8_pipi_hand.setBackgroundDrawable(null);

			if (scene.lichter1ConScroll != null)
				scene.lichter1ConScroll.setBackgroundDrawable(null);
			if (scene.layerlichter1 != null)
				scene.layerlichter1.setBackgroundDrawable(null);
			if (scene.szene11_lichter1 != null)
				scene.szene11_lichter1.setBackgroundDrawable(null);

			if (scene.lichter2ConScroll != null)
				scene.lichter2ConScroll.setBackgroundDrawable(null);
			if (scene.layerlichter2 != null)
				scene.layerlichter2.setBackgroundDrawable(null);
			if (scene.szene11_lichter2 != null)
				scene.szene11_lichter2.setBackgroundDrawable(null);

			if (scene.fernglasConScroll != null)
				scene.fernglasConScroll.setBackgroundDrawable(null);
			if (scene.layerfernglas != null)
				scene.layerfernglas.setBackgroundDrawable(null);
			if (scene.szene11_fernglas != null)
				scene.szene11_fernglas.setBackgroundDrawable(null);

			if (scene.traum1ConScroll != null)
				scene.traum1ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum1 != null)
				scene.layertraum1.setBackgroundDrawable(null);
			if (scene.szene11_traum1 != null)
				scene.szene11_traum1.setBackgroundDrawable(null);

			if (scene.traum2ConScroll != null)
				scene.traum2ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum2 != null)
				scene.layertraum2.setBackgroundDrawable(null);
			if (scene.szene11_traum2 != null)
				scene.szene11_traum2.setBackgroundDrawable(null);

			if (scene.traum3ConScroll != null)
				scene.traum3ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum3 != null)
				scene.layertraum3.setBackgroundDrawable(null);
			if (scene.szene11_traum3 != null)
				scene.szene11_traum3.setBackgroundDrawable(null);

			if (scene.traum4ConScroll != null)
				scene.traum4ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum4 != null)
				scene.layertraum4.setBackgroundDrawable(null);
			if (scene.szene11_traum4 != null)
				scene.szene11_traum4.setBackgroundDrawable(null);

			if (scene.traum5ConScroll != null)
				scene.traum5ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum5 != null)
				scene.layertraum5.setBackgroundDrawable(null);
			if (scene.szene11_traum5 != null)
				scene.szene11_traum5.setBackgroundDrawable(null);

			if (scene.traum6ConScroll != null)
				scene.traum6ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum6 != null)
				scene.layertraum6.setBackgroundDrawable(null);
			if (scene.szene11_traum6 != null)
				scene.szene11_traum6.setBackgroundDrawable(null);

			if (scene.traum7ConScroll != null)
				scene.traum7ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum7 != null)
				scene.layertraum7.setBackgroundDrawable(null);
			if (scene.szene11_traum7 != null)
				scene.szene11_traum7.setBackgroundDrawable(null);

			if (scene.traum8ConScroll != null)
				scene.traum8ConScroll.setBackgroundDrawable(null);
			if (scene.layertraum8 != null)
				scene.layertraum8.setBackgroundDrawable(null);
			if (scene.szene11_traum8 != null)
				scene.szene11_traum8.setBackgroundDrawable(null);

			if (scene.teilchenConScroll != null)
				scene.teilchenConScroll.setBackgroundDrawable(null);
			if (scene.layerteilchen != null)
				scene.layerteilchen.setBackgroundDrawable(null);
			if (scene.szene11_teilchen != null)
				scene.szene11_teilchen.setBackgroundDrawable(null);

			if (scene.vogelConScroll != null)
				scene.vogelConScroll.setBackgroundDrawable(null);
			if (scene.layervogel != null)
				scene.layervogel.setBackgroundDrawable(null);
			if (scene.szene15_vogel != null)
				scene.szene15_vogel.setBackgroundDrawable(null);
			if (scene.szene15_vogel_fluegel1 != null)
				scene.szene15_vogel_fluegel1.setBackgroundDrawable(null);
			if (scene.szene15_vogel_fluegel2 != null)
				scene.szene15_vogel_fluegel2.setBackgroundDrawable(null);
			if (scene.szene9_mond != null)
				scene.szene9_mond.setBackgroundDrawable(null);
		} else
			// für Versionen ab 4.1
			{
				// Same fields as the branch above, but through the API 16 method. Passing null
				// removes the view's background drawable, so the view no longer holds on to it.
				if (scene.bg != null)
					scene.bg.setBackground(null);
				if (scene.szene9_teilchen != null)
					scene.szene9_teilchen.setBackground(null);

				if (scene.korbConScroll != null)
					scene.korbConScroll.setBackground(null);
				if (scene.layerkorb != null)
					scene.layerkorb.setBackground(null);
				if (scene.szene9_korb != null)
					scene.szene9_korb.setBackground(null);

				if (scene.windConScroll != null)
					scene.windConScroll.setBackground(null);
				if (scene.layerwind != null)
					scene.layerwind.setBackground(null);
				if (scene.szene9_wind != null)
					scene.szene9_wind.setBackground(null);

				if (scene.lichterConScroll != null)
					scene.lichterConScroll.setBackground(null);
				if (scene.layerlichter != null)
					scene.layerlichter.setBackground(null);
				if (scene.szene9_lichter1 != null)
					scene.szene9_lichter1.setBackground(null);
				if (scene.szene9_lichter2 != null)
					scene.szene9_lichter2.setBackground(null);
				if (scene.szene9_lichter3 != null)
					scene.szene9_lichter3.setBackground(null);

				if (scene.teilchen2ConScroll != null)
					scene.teilchen2ConScroll.setBackground(null);
				if (scene.layerteilchen2 != null)
					scene.layerteilchen2.setBackground(null);
				if (scene.szene9_teilchen2 != null)
					scene.szene9_teilchen2.setBackground(null);

				if (scene.pipiConScroll != null)
					scene.pipiConScroll.setBackground(null);
				if (scene.layerpipi != null)
					scene.layerpipi.setBackground(null);
				if (scene.szene8_pipi1 != null)
					scene.szene8_pipi1.setBackground(null);
				if (scene.szene8_pipi_klick != null)
					scene.szene8_pipi_klick.setBackground(null);
				if (scene.szene8_pipi_rauch != null)
					scene.szene8_pipi_rauch.setBackground(null);
				if (scene.szene8_pipi_hand != null)
					scene.szene8_pipi_hand.setBackground(null);

				if (scene.lichter1ConScroll != null)
					scene.lichter1ConScroll.setBackground(null);
				if (scene.layerlichter1 != null)
					scene.layerlichter1.setBackground(null);
				if (scene.szene11_lichter1 != null)
					scene.szene11_lichter1.setBackground(null);

				if (scene.lichter2ConScroll != null)
					scene.lichter2ConScroll.setBackground(null);
				if (scene.layerlichter2 != null)
					scene.layerlichter2.setBackground(null);
				if (scene.szene11_lichter2 != null)
					scene.szene11_lichter2.setBackground(null);

				if (scene.fernglasConScroll != null)
					scene.fernglasConScroll.setBackground(null);
				if (scene.layerfernglas != null)
					scene.layerfernglas.setBackground(null);
				if (scene.szene11_fernglas != null)
					scene.szene11_fernglas.setBackground(null);

				if (scene.traum1ConScroll != null)
					scene.traum1ConScroll.setBackground(null);
				if (scene.layertraum1 != null)
					scene.layertraum1.setBackground(null);
				if (scene.szene11_traum1 != null)
					scene.szene11_traum1.setBackground(null);

				if (scene.traum2ConScroll != null)
					scene.traum2ConScroll.setBackground(null);
				if (scene.layertraum2 != null)
					scene.layertraum2.setBackground(null);
				if (scene.szene11_traum2 != null)
					scene.szene11_traum2.setBackground(null);

				if (scene.traum3ConScroll != null)
					scene.traum3ConScroll.setBackground(null);
				if (scene.layertraum3 != null)
					scene.layertraum3.setBackground(null);
				if (scene.szene11_traum3 != null)
					scene.szene11_traum3.setBackground(null);

				if (scene.traum4ConScroll != null)
					scene.traum4ConScroll.setBackground(null);
				if (scene.layertraum4 != null)
					scene.layertraum4.setBackground(null);
				if (scene.szene11_traum4 != null)
					scene.szene11_traum4.setBackground(null);

				if (scene.traum5ConScroll != null)
					scene.traum5ConScroll.setBackground(null);
				if (scene.layertraum5 != null)
					scene.layertraum5.setBackground(null);
				if (scene.szene11_traum5 != null)
					scene.szene11_traum5.setBackground(null);

				if (scene.traum6ConScroll != null)
					scene.traum6ConScroll.setBackground(null);
				if (scene.layertraum6 != null)
					scene.layertraum6.setBackground(null);
				if (scene.szene11_traum6 != null)
					scene.szene11_traum6.setBackground(null);

				if (scene.traum7ConScroll != null)
					scene.traum7ConScroll.setBackground(null);
				if (scene.layertraum7 != null)
					scene.layertraum7.setBackground(null);
				if (scene.szene11_traum7 != null)
					scene.szene11_traum7.setBackground(null);

				if (scene.traum8ConScroll != null)
					scene.traum8ConScroll.setBackground(null);
				if (scene.layertraum8 != null)
					scene.layertraum8.setBackground(null);
				if (scene.szene11_traum8 != null)
					scene.szene11_traum8.setBackground(null);

				if (scene.teilchenConScroll != null)
					scene.teilchenConScroll.setBackground(null);
				if (scene.layerteilchen != null)
					scene.layerteilchen.setBackground(null);
				if (scene.szene11_teilchen != null)
					scene.szene11_teilchen.setBackground(null);

				if (scene.vogelConScroll != null)
					scene.vogelConScroll.setBackground(null);
				if (scene.layervogel != null)
					scene.layervogel.setBackground(null);
				if (scene.szene15_vogel != null)
					scene.szene15_vogel.setBackground(null);
				if (scene.szene15_vogel_fluegel1 != null)
					scene.szene15_vogel_fluegel1.setBackground(null);
				if (scene.szene15_vogel_fluegel2 != null)
					scene.szene15_vogel_fluegel2.setBackground(null);
				if (scene.szene9_mond != null)
					scene.szene9_mond.setBackground(null);
			}

		// Weitere Bitmap loeschen
		if (scene.bg != null)
			scene.bg.setImageBitmap(null);
		// Only element views are given setImageBitmap(null) here; the ConScroll and layer fields
		// stay out of this pass and only lose their animation and background. This pass has to run
		// before the nulling pass below, because once a field is null its view can no longer be
		// reached from the scene.
		if (scene.szene9_teilchen != null)
			scene.szene9_teilchen.setImageBitmap(null);
		if (scene.szene9_korb != null)
			scene.szene9_korb.setImageBitmap(null);
		if (scene.szene9_wind != null)
			scene.szene9_wind.setImageBitmap(null);
		if (scene.szene9_lichter1 != null)
			scene.szene9_lichter1.setImageBitmap(null);
		if (scene.szene9_lichter2 != null)
			scene.szene9_lichter2.setImageBitmap(null);
		if (scene.szene9_lichter3 != null)
			scene.szene9_lichter3.setImageBitmap(null);
		if (scene.szene9_teilchen2 != null)
			scene.szene9_teilchen2.setImageBitmap(null);
		if (scene.szene8_pipi1 != null)
			scene.szene8_pipi1.setImageBitmap(null);
		if (scene.szene8_pipi_klick != null)
			scene.szene8_pipi_klick.setImageBitmap(null);
		if (scene.szene8_pipi_rauch != null)
			scene.szene8_pipi_rauch.setImageBitmap(null);
		if (scene.szene8_pipi_hand != null)
			scene.szene8_pipi_hand.setImageBitmap(null);
		if (scene.szene11_lichter1 != null)
			scene.szene11_lichter1.setImageBitmap(null);
		if (scene.szene11_lichter2 != null)
			scene.szene11_lichter2.setImageBitmap(null);
		if (scene.szene11_fernglas != null)
			scene.szene11_fernglas.setImageBitmap(null);
		if (scene.szene11_traum1 != null)
			scene.szene11_traum1.setImageBitmap(null);
		if (scene.szene11_traum2 != null)
			scene.szene11_traum2.setImageBitmap(null);
		if (scene.szene11_traum3 != null)
			scene.szene11_traum3.setImageBitmap(null);
		if (scene.szene11_traum4 != null)
			scene.szene11_traum4.setImageBitmap(null);
		if (scene.szene11_traum5 != null)
			scene.szene11_traum5.setImageBitmap(null);
		if (scene.szene11_traum6 != null)
			scene.szene11_traum6.setImageBitmap(null);
		if (scene.szene11_traum7 != null)
			scene.szene11_traum7.setImageBitmap(null);
		if (scene.szene11_traum8 != null)
			scene.szene11_traum8.setImageBitmap(null);
		if (scene.szene11_teilchen != null)
			scene.szene11_teilchen.setImageBitmap(null);
		if (scene.szene15_vogel != null)
			scene.szene15_vogel.setImageBitmap(null);
		if (scene.szene15_vogel_fluegel1 != null)
			scene.szene15_vogel_fluegel1.setImageBitmap(null);
		if (scene.szene15_vogel_fluegel2 != null)
			scene.szene15_vogel_fluegel2.setImageBitmap(null);
		if (scene.szene9_mond != null)
			scene.szene9_mond.setImageBitmap(null);

		// Zeiger entfernen
		if (scene.bg != null)
			scene.bg = null;
		// Drops the scene's references to every view handled above, bg included, as the last step
		// on the views. After this, a later pass over the same scene finds these fields null and
		// skips each guarded call on them.
		if (scene.szene9_teilchen != null)
			scene.szene9_teilchen = null;
		if (scene.korbConScroll != null)
			scene.korbConScroll = null;
		if (scene.layerkorb != null)
			scene.layerkorb = null;
		if (scene.szene9_korb != null)
			scene.szene9_korb = null;
		if (scene.windConScroll != null)
			scene.windConScroll = null;
		if (scene.layerwind != null)
			scene.layerwind = null;
		if (scene.szene9_wind != null)
			scene.szene9_wind = null;
		if (scene.lichterConScroll != null)
			scene.lichterConScroll = null;
		if (scene.layerlichter != null)
			scene.layerlichter = null;
		if (scene.szene9_lichter1 != null)
			scene.szene9_lichter1 = null;
		if (scene.szene9_lichter2 != null)
			scene.szene9_lichter2 = null;
		if (scene.szene9_lichter3 != null)
			scene.szene9_lichter3 = null;
		if (scene.teilchen2ConScroll != null)
			scene.teilchen2ConScroll = null;
		if (scene.layerteilchen2 != null)
			scene.layerteilchen2 = null;
		if (scene.szene9_teilchen2 != null)
			scene.szene9_teilchen2 = null;
		if (scene.pipiConScroll != null)
			scene.pipiConScroll = null;
		if (scene.layerpipi != null)
			scene.layerpipi = null;
		if (scene.szene8_pipi1 != null)
			scene.szene8_pipi1 = null;
		if (scene.szene8_pipi_klick != null)
			scene.szene8_pipi_klick = null;
		if (scene.szene8_pipi_rauch != null)
			scene.szene8_pipi_rauch = null;
		if (scene.szene8_pipi_hand != null)
			scene.szene8_pipi_hand = null;
		if (scene.lichter1ConScroll != null)
			scene.lichter1ConScroll = null;
		if (scene.layerlichter1 != null)
			scene.layerlichter1 = null;
		// The szene11 groups start here and follow the same ConScroll, layer, view pattern as in
		// the passes above, with each field nulled only if it is still set.
		if (scene.szene11_lichter1 != null)
			scene.szene11_lichter1 = null;

		if (scene.lichter2ConScroll != null)
			scene.lichter2ConScroll = null;
		if (scene.layerlichter2 != null)
			scene.layerlichter2 = null;
		if (scene.szene11_lichter2 != null)
			scene.szene11_lichter2 = null;

		if (scene.fernglasConScroll != null)
			scene.fernglasConScroll = null;
		if (scene.layerfernglas != null)
			scene.layerfernglas = null;
		if (scene.szene11_fernglas != null)
			scene.szene11_fernglas = null;

		if (scene.traum1ConScroll != null)
			scene.traum1ConScroll = null;
		if (scene.layertraum1 != null)
			scene.layertraum1 = null;
		if (scene.szene11_traum1 != null)
			scene.szene11_traum1 = null;

		if (scene.traum2ConScroll != null)
			scene.traum2ConScroll = null;
		if (scene.layertraum2 != null)
			scene.layertraum2 = null;
		if (scene.szene11_traum2 != null)
			scene.szene11_traum2 = null;

		if (scene.traum3ConScroll != null)
			scene.traum3ConScroll = null;
		if (scene.layertraum3 != null)
			scene.layertraum3 = null;
		if (scene.szene11_traum3 != null)
			scene.szene11_traum3 = null;

		if (scene.traum4ConScroll != null)
			scene.traum4ConScroll = null;
		if (scene.layertraum4 != null)
			scene.layertraum4 = null;
		if (scene.szene11_traum4 != null)
			scene.szene11_traum4 = null;

		if (scene.traum5ConScroll != null)
			scene.traum5ConScroll = null;
		if (scene.layertraum5 != null)
			scene.layertraum5 = null;
		if (scene.szene11_traum5 != null)
			scene.szene11_traum5 = null;

		if (scene.traum6ConScroll != null)
			scene.traum6ConScroll = null;
		if (scene.layertraum6 != null)
			scene.layertraum6 = null;
		if (scene.szene11_traum6 != null)
			scene.szene11_traum6 = null;

		if (scene.traum7ConScroll != null)
			scene.traum7ConScroll = null;
		if (scene.layertraum7 != null)
			scene.layertraum7 = null;
		if (scene.szene11_traum7 != null)
			scene.szene11_traum7 = null;

		if (scene.traum8ConScroll != null)
			scene.traum8ConScroll = null;
		if (scene.layertraum8 != null)
			scene.layertraum8 = null;
		if (scene.szene11_traum8 != null)
			scene.szene11_traum8 = null;

		if (scene.teilchenConScroll != null)
			scene.teilchenConScroll = null;
		if (scene.layerteilchen != null)
			scene.layerteilchen = null;
		if (scene.szene11_teilchen != null)
			scene.szene11_teilchen = null;

		if (scene.vogelConScroll != null)
			scene.vogelConScroll = null;
		if (scene.layervogel != null)
			scene.layervogel = null;
		if (scene.szene15_vogel != null)
			scene.szene15_vogel = null;
		if (scene.szene15_vogel_fluegel1 != null)
			scene.szene15_vogel_fluegel1 = null;
		if (scene.szene15_vogel_fluegel2 != null)
			scene.szene15_vogel_fluegel2 = null;
		// szene9_mond is the last view reference to be dropped. The collection request below comes
		// only once every field above has been nulled.
		if (scene.szene9_mond != null)
			scene.szene9_mond = null;
		// System.gc() only asks the runtime for a collection. It is placed after the references
		// above are cleared so that the dropped views and objects can no longer be reached from
		// the scene, but whether and when memory is reclaimed is up to the runtime.
		System.gc();

		// buegelbrett and buegelbrett2 are released last, after the collection request. Unlike the
		// fields above they are not set to null afterwards, so the scene keeps its references to
		// the released objects.
		if (scene.buegelbrett != null)
			scene.buegelbrett.release();
		// Each release has its own null check, so a missing buegelbrett does not stop buegelbrett2
		// from being released.
		if (scene.buegelbrett2 != null)
			scene.buegelbrett2.release();
	}
}
