/*
 * Tears down the scene held by a Scene11Interface.Scene11 when a message reaches this handler. A
 * single handleMessage pass works on the scene's fields directly. It clears the inscene flag and
 * stops the sound manager. It recycles and drops the image fields, stops animations on the scene's
 * views, clears their backgrounds and image bitmaps, sets those view fields to null, and finally
 * requests a garbage collection. The scene is shared by reference, so each change is seen by the
 * scene and by other handlers built on it, such as SwipeHandler, whose voice completion callback
 * checks inscene.
 */
package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

/**
 * Holds no state of its own beyond the scene it was built with. The implicit super() call binds it
 * to the looper of the thread that constructs it, so handleMessage runs on that thread; because
 * the method touches views, that has to be the UI thread.
 */
class CleanupHandler extends Handler {

	/**
	 * The scene whose fields are cleared. It is held by reference, so every assignment below
	 * changes the scene object itself, not a copy.
	 */
	final Scene11Interface.Scene11 outer;


	/**
	 * Only stores the scene; no teardown happens until a message is handled.
	 */
	CleanupHandler(Scene11Interface.Scene11 scene11) {
		outer = scene11;
	}

	// Leaves the scene: stops sounds and animations, recycles bitmaps and drops view references
           public void handleMessage(Message message)
           { 
        	   // The message's what and data are never read, so any message sent here starts the
        	   // full teardown. Clearing inscene first means that a voice completion callback
        	   // firing during or after teardown, such as the one set in SwipeHandler, skips its
        	   // background volume change.
        	   outer.inscene = false;       	   
        	   
   	    	// myImages is switched off at the very start, but its recycleBitmaps call only comes
   	    	// near the end, after the animations on the scene's views have been cleared.
   	    	outer.myImages.setActive(false);

    		// bg, textalarm and textbutton are dereferenced here without null checks, so they must
    		// already be set when the message arrives; textalarm is assigned by SwipeHandler.
    		outer.bg.clearAnimation();
    		
    		outer.textalarm.clearAnimation();
    		outer.textalarm.clearAnimation();
    		outer.textbutton.clearAnimation();

           	// Playback is stopped before the sound manager's cleanup call, so cleanup runs on
           	// sounds that are no longer playing.
           	outer.mSoundManager.stopAllSounds();
           	outer.mSoundManager.cleanup();
           	
           	// Recycle pass over twelve image fields: hg, lichter1, lichter2, teilchen and traum1
           	// to traum8. Each is recycled only when present, so teardown still runs when a field
           	// was never loaded. The references are dropped only in the nulling pass that follows,
           	// so the recycle calls still have their objects.
           	if (outer.hg != null) {
        		outer.hg.recycle();
        	}
	           	
        	if (outer.lichter1 != null) {
        		outer.lichter1.recycle();
        	}
           	
        	if (outer.lichter2 != null) {
        		outer.lichter2.recycle();
        	}
           	
        	if (outer.teilchen != null) {
        		outer.teilchen.recycle();
         	}

        	// traum1 to traum8 follow in numeric order. A ninth entry would need a line here and a
        	// matching one in the nulling pass below, or it would be recycled but stay referenced,
        	// or the reverse.
        	if (outer.traum1 != null) {
        		outer.traum1.recycle();
        	}
           	
        	if (outer.traum2 != null) {
        		outer.traum2.recycle();
        	}
           	
        	if (outer.traum3 != null) {
        		outer.traum3.recycle();
        	}
           	
        	if (outer.traum4 != null) {
        		outer.traum4.recycle();
        	}
           	
        	if (outer.traum5 != null) {
        		outer.traum5.recycle();
        	}
           	
        	if (outer.traum6 != null) {
        		outer.traum6.recycle();
        	}
           	
        	if (outer.traum7 != null) {
        		outer.traum7.recycle();
        	}
           	
        	if (outer.traum8 != null) {
        		outer.traum8.recycle();
        	}
        	
        	// Second pass over the same twelve fields, in the same order, now setting them to
        	// null. The null checks do not change the result; they mirror the recycle pass, so the
        	// two lists can be compared line by line.
        	if (outer.hg != null) {
        		outer.hg = null;
        	}
	           	
        	if (outer.lichter1 != null) {
        		outer.lichter1 = null;
        	}
           	
        	if (outer.lichter2 != null) {
        		outer.lichter2 = null;
        	}
           	
        	if (outer.teilchen != null) {
        		outer.teilchen = null;
         	}

        	if (outer.traum1 != null) {
        		outer.traum1 = null;
        	}
           	
        	if (outer.traum2 != null) {
        		outer.traum2 = null;
        	}
           	
        	if (outer.traum3 != null) {
        		outer.traum3 = null;
        	}
           	
        	if (outer.traum4 != null) {
        		outer.traum4 = null;
        	}
           	
        	if (outer.traum5 != null) {
        		outer.traum5 = null;
        	}
           	
        	if (outer.traum6 != null) {
        		outer.traum6 = null;
        	}
           	
        	if (outer.traum7 != null) {
        		outer.traum7 = null;
        	}
           	
        	if (outer.traum8 != null) {
        		outer.traum8 = null;
        	}
        	
           	// Detaches the background image from bg once the image fields have been recycled and
           	// dropped.
           	outer.bg.setImageBitmap(null);
           	
           	if (outer.bg != null) {
           		outer.bg.clearAnimation();
           	}
        	
        	// From here on the views come in fixed triples per element: a ConScroll container, a
        	// layer view and a szene11_ view. The elements are lichter1, lichter2, fernglas,
        	// traum1 to traum8 and teilchen, after bg and fernglas themselves. That makes 2 + 12 ×
        	// 3 = 38 views. The same order repeats in the background, image and nulling blocks, so
        	// a new element needs an entry in each of them.
        	if (outer.fernglas != null) {
           		outer.fernglas.clearAnimation();
        	}
           	
        	// lichter1 gives the first triple: lichter1ConScroll, layerlichter1 and
        	// szene11_lichter1, each stopped only when present.
        	if (outer.lichter1ConScroll != null) {
           		outer.lichter1ConScroll.clearAnimation();
        	}
           	
        	if (outer.layerlichter1 != null) {
           		outer.layerlichter1.clearAnimation();
        	}
           	
        	if (outer.szene11_lichter1 != null) {
           		outer.szene11_lichter1.clearAnimation();
        	}
           	
        	if (outer.lichter2ConScroll != null) {
           		outer.lichter2ConScroll.clearAnimation();
        	}
           	
        	if (outer.layerlichter2 != null) {
           		outer.layerlichter2.clearAnimation();
        	}
           	
        	if (outer.szene11_lichter2 != null) {
           		outer.szene11_lichter2.clearAnimation();
        	}
           	
        	// fernglas appears twice: the plain fernglas view above and this triple, which comes
        	// after the two lichter triples.
        	if (outer.fernglasConScroll != null) {
           		outer.fernglasConScroll.clearAnimation();
        	}
           	
        	if (outer.layerfernglas != null) {
           		outer.layerfernglas.clearAnimation();
        	}
           	
        	if (outer.szene11_fernglas != null) {
           		outer.szene11_fernglas.clearAnimation();
        	}
           	
        	// Each of traum1 to traum8 contributes the same triple; for example traum1 gives
        	// traum1ConScroll, layertraum1 and szene11_traum1.
        	if (outer.traum1ConScroll != null) {
           		outer.traum1ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum1 != null) {
           		outer.layertraum1.clearAnimation();
        	}
           	
        	if (outer.szene11_traum1 != null) {
           		outer.szene11_traum1.clearAnimation();
        	}
           	
        	if (outer.traum2ConScroll != null) {
           		outer.traum2ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum2 != null) {
           		outer.layertraum2.clearAnimation();
        	}
           	
        	if (outer.szene11_traum2 != null) {
           		outer.szene11_traum2.clearAnimation();
        	}
           	
        	if (outer.traum3ConScroll != null) {
           		outer.traum3ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum3 != null) {
           		outer.layertraum3.clearAnimation();
        	}
           	
        	if (outer.szene11_traum3 != null) {
           		outer.szene11_traum3.clearAnimation();
        	}
           	
        	if (outer.traum4ConScroll != null) {
           		outer.traum4ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum4 != null) {
           		outer.layertraum4.clearAnimation();
        	}
           	
        	if (outer.szene11_traum4 != null) {
           		outer.szene11_traum4.clearAnimation();
        	}
           	
        	if (outer.traum5ConScroll != null) {
           		outer.traum5ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum5 != null) {
           		outer.layertraum5.clearAnimation();
        	}
           	
        	if (outer.szene11_traum5 != null) {
           		outer.szene11_traum5.clearAnimation();
        	}
           	
        	if (outer.traum6ConScroll != null) {
           		outer.traum6ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum6 != null) {
           		outer.layertraum6.clearAnimation();
        	}
           	
        	if (outer.szene11_traum6 != null) {
           		outer.szene11_traum6.clearAnimation();
        	}
           	
        	if (outer.traum7ConScroll != null) {
           		outer.traum7ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum7 != null) {
           		outer.layertraum7.clearAnimation();
        	}
           	
        	if (outer.szene11_traum7 != null) {
           		outer.szene11_traum7.clearAnimation();
        	}
           	
        	if (outer.traum8ConScroll != null) {
           		outer.traum8ConScroll.clearAnimation();
        	}
           	
        	if (outer.layertraum8 != null) {
           		outer.layertraum8.clearAnimation();
        	}
           	
        	if (outer.szene11_traum8 != null) {
           		outer.szene11_traum8.clearAnimation();
        	}
           	
        	// teilchen closes the list after traum8, and it is also the last entry in each of the
        	// later blocks.
        	if (outer.teilchenConScroll != null) {
           		outer.teilchenConScroll.clearAnimation();
        	}
           	
        	if (outer.layerteilchen != null) {
           		outer.layerteilchen.clearAnimation();
        	}
           	
        	if (outer.szene11_teilchen != null) {
           		outer.szene11_teilchen.clearAnimation();
        	}
           	
        	// By this point myImages has been deactivated and all 38 animations cleared, so its
        	// recycleBitmaps runs with no view animation left running.
        	outer.myImages.recycleBitmaps();

        // View.setBackground exists only from API level 16, so older devices take the first branch
        // with the older setBackgroundDrawable. For example, API 15 takes the first branch, while
        // API 16 or 21 takes the second. Both branches clear the same 38 views in the same order.
        if (Build.VERSION.SDK_INT < 16) {
            if (outer.bg != null) {
               	// Passing null removes the background drawable, dropping the view's own reference
               	// to it.
               	outer.bg.setBackgroundDrawable(null);
            }
            if (outer.fernglas != null) {
              	outer.fernglas.setBackgroundDrawable(null);
            }
            if (outer.lichter1ConScroll != null) {
           	   outer.lichter1ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layerlichter1 != null) {
               	outer.layerlichter1.setBackgroundDrawable(null);
            }
            if (outer.szene11_lichter1 != null) {
               	outer.szene11_lichter1.setBackgroundDrawable(null);
            }
            if (outer.lichter2ConScroll != null) {
           	   outer.lichter2ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layerlichter2 != null) {
               	outer.layerlichter2.setBackgroundDrawable(null);
            }
            if (outer.szene11_lichter2 != null) {
               	outer.szene11_lichter2.setBackgroundDrawable(null);
            }
            if (outer.fernglasConScroll != null) {
              	outer.fernglasConScroll.setBackgroundDrawable(null);
            }
            if (outer.layerfernglas != null) {
               	outer.layerfernglas.setBackgroundDrawable(null);
            }
            if (outer.szene11_fernglas != null) {
               	outer.szene11_fernglas.setBackgroundDrawable(null);
            }
            if (outer.traum1ConScroll != null) {
           	   outer.traum1ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum1 != null) {
               	outer.layertraum1.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum1 != null) {
               	outer.szene11_traum1.setBackgroundDrawable(null);
            }
            if (outer.traum2ConScroll != null) {
           	   outer.traum2ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum2 != null) {
               	outer.layertraum2.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum2 != null) {
               	outer.szene11_traum2.setBackgroundDrawable(null);
            }
            if (outer.traum3ConScroll != null) {
           	   outer.traum3ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum3 != null) {
               	outer.layertraum3.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum3 != null) {
               	outer.szene11_traum3.setBackgroundDrawable(null);
            }
            if (outer.traum4ConScroll != null) {
           	   outer.traum4ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum4 != null) {
               	outer.layertraum4.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum4 != null) {
               	outer.szene11_traum4.setBackgroundDrawable(null);
            }
            if (outer.traum5ConScroll != null) {
           	   outer.traum5ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum5 != null) {
               	outer.layertraum5.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum5 != null) {
               	outer.szene11_traum5.setBackgroundDrawable(null);
            }
            if (outer.traum6ConScroll != null) {
           	   outer.traum6ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum6 != null) {
               	outer.layertraum6.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum6 != null) {
               	outer.szene11_traum6.setBackgroundDrawable(null);
            }
            if (outer.traum7ConScroll != null) {
           	   outer.traum7ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum7 != null) {
               	outer.layertraum7.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum7 != null) {
               	outer.szene11_traum7.setBackgroundDrawable(null);
            }
            if (outer.traum8ConScroll != null) {
           	   outer.traum8ConScroll.setBackgroundDrawable(null);
            }
            if (outer.layertraum8 != null) {
               	outer.layertraum8.setBackgroundDrawable(null);
            }
            if (outer.szene11_traum8 != null) {
               	outer.szene11_traum8.setBackgroundDrawable(null);
            }
            if (outer.teilchenConScroll != null) {
           	   outer.teilchenConScroll.setBackgroundDrawable(null);
            }
            if (outer.layerteilchen != null) {
               	outer.layerteilchen.setBackgroundDrawable(null);
            }
            if (outer.szene11_teilchen != null) {
               	outer.szene11_teilchen.setBackgroundDrawable(null);
            }
        } else {
            // API 16 and newer: the same 38 views in the same order as the branch above, so a view
            // added to one branch has to be added to the other as well.
            if (outer.bg != null) {
               	outer.bg.setBackground(null);
            }
            if (outer.fernglas != null) {
              	outer.fernglas.setBackground(null);
            }
            if (outer.lichter1ConScroll != null) {
           	   outer.lichter1ConScroll.setBackground(null);
            }
            if (outer.layerlichter1 != null) {
               	outer.layerlichter1.setBackground(null);
            }
            if (outer.szene11_lichter1 != null) {
               	outer.szene11_lichter1.setBackground(null);
            }
            if (outer.lichter2ConScroll != null) {
           	   outer.lichter2ConScroll.setBackground(null);
            }
            if (outer.layerlichter2 != null) {
               	outer.layerlichter2.setBackground(null);
            }
            if (outer.szene11_lichter2 != null) {
               	outer.szene11_lichter2.setBackground(null);
            }
            if (outer.fernglasConScroll != null) {
              	outer.fernglasConScroll.setBackground(null);
            }
            if (outer.layerfernglas != null) {
               	outer.layerfernglas.setBackground(null);
            }
            if (outer.szene11_fernglas != null) {
               	outer.szene11_fernglas.setBackground(null);
            }
            if (outer.traum1ConScroll != null) {
           	   outer.traum1ConScroll.setBackground(null);
            }
            if (outer.layertraum1 != null) {
               	outer.layertraum1.setBackground(null);
            }
            if (outer.szene11_traum1 != null) {
               	outer.szene11_traum1.setBackground(null);
            }
            if (outer.traum2ConScroll != null) {
           	   outer.traum2ConScroll.setBackground(null);
            }
            if (outer.layertraum2 != null) {
               	outer.layertraum2.setBackground(null);
            }
            if (outer.szene11_traum2 != null) {
               	outer.szene11_traum2.setBackground(null);
            }
            if (outer.traum3ConScroll != null) {
           	   outer.traum3ConScroll.setBackground(null);
            }
            if (outer.layertraum3 != null) {
               	outer.layertraum3.setBackground(null);
            }
            if (outer.szene11_traum3 != null) {
               	outer.szene11_traum3.setBackground(null);
            }
            if (outer.traum4ConScroll != null) {
           	   outer.traum4ConScroll.setBackground(null);
            }
            if (outer.layertraum4 != null) {
               	outer.layertraum4.setBackground(null);
            }
            if (outer.szene11_traum4 != null) {
               	outer.szene11_traum4.setBackground(null);
            }
            if (outer.traum5ConScroll != null) {
           	   outer.traum5ConScroll.setBackground(null);
            }
            if (outer.layertraum5 != null) {
               	outer.layertraum5.setBackground(null);
            }
            if (outer.szene11_traum5 != null) {
               	outer.szene11_traum5.setBackground(null);
            }
            if (outer.traum6ConScroll != null) {
           	   outer.traum6ConScroll.setBackground(null);
            }
            if (outer.layertraum6 != null) {
               	outer.layertraum6.setBackground(null);
            }
            if (outer.szene11_traum6 != null) {
               	outer.szene11_traum6.setBackground(null);
            }
            if (outer.traum7ConScroll != null) {
           	   outer.traum7ConScroll.setBackground(null);
            }
            if (outer.layertraum7 != null) {
               	outer.layertraum7.setBackground(null);
            }
            if (outer.szene11_traum7 != null) {
               	outer.szene11_traum7.setBackground(null);
            }
            if (outer.traum8ConScroll != null) {
           	   outer.traum8ConScroll.setBackground(null);
            }
            if (outer.layertraum8 != null) {
               	outer.layertraum8.setBackground(null);
            }
            if (outer.szene11_traum8 != null) {
               	outer.szene11_traum8.setBackground(null);
            }
            if (outer.teilchenConScroll != null) {
           	   outer.teilchenConScroll.setBackground(null);
            }
            if (outer.layerteilchen != null) {
               	outer.layerteilchen.setBackground(null);
            }
            if (outer.szene11_teilchen != null) {
               	outer.szene11_teilchen.setBackground(null);
            }
        }
           	
           	// Only bg, fernglas and the thirteen szene11_ views have their image bitmaps cleared
           	// here. The ConScroll and layer views only had their animation and background cleared
           	// above.
           	if (outer.bg != null) {
               	outer.bg.setImageBitmap(null);
             }
           	
           	if (outer.fernglas != null) {
           		outer.fernglas.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_lichter1 != null) {
           		outer.szene11_lichter1.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_lichter2 != null) {
           		outer.szene11_lichter2.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_fernglas != null) {
           		outer.szene11_fernglas.setImageBitmap(null);
           	}
           	
           	// szene11_traum1 to szene11_traum8 follow in numeric order, between szene11_fernglas
           	// and szene11_teilchen, the same place they hold in the earlier blocks.
           	if (outer.szene11_traum1 != null) {
           		outer.szene11_traum1.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_traum2 != null) {
           		outer.szene11_traum2.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_traum3 != null) {
           		outer.szene11_traum3.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_traum4 != null) {
           		outer.szene11_traum4.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_traum5 != null) {
           		outer.szene11_traum5.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_traum6 != null) {
           		outer.szene11_traum6.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_traum7 != null) {
           		outer.szene11_traum7.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_traum8 != null) {
           		outer.szene11_traum8.setImageBitmap(null);
           	}
           	
           	if (outer.szene11_teilchen != null) {
           		outer.szene11_teilchen.setImageBitmap(null);
           	}
           	
           	// Final pass: the 38 views handled above are set to null in the same order as the
           	// animation block. Afterwards the scene holds none of these view references, and code
           	// that reads the fields finds null.
           	if (outer.bg != null) {
               	outer.bg = null;
             }
           	
           	if (outer.fernglas != null) {
           		outer.fernglas = null;
           	}
           	
           	if (outer.lichter1ConScroll != null) {
           		outer.lichter1ConScroll = null;
           	}
           	
           	if (outer.layerlichter1 != null) {
           		outer.layerlichter1 = null;
           	}
           	
           	if (outer.szene11_lichter1 != null) {
           		outer.szene11_lichter1 = null;
           	}
           	
           	if (outer.lichter2ConScroll != null) {
           		outer.lichter2ConScroll = null;
           	}
           	
           	if (outer.layerlichter2 != null) {
           		outer.layerlichter2 = null;
           	}
           	
           	if (outer.szene11_lichter2 != null) {
           		outer.szene11_lichter2 = null;
           	}
           	
           	if (outer.fernglasConScroll != null) {
           		outer.fernglasConScroll = null;
           	}
           	
           	if (outer.layerfernglas != null) {
           		outer.layerfernglas = null;
           	}
           	
           	if (outer.szene11_fernglas != null) {
           		outer.szene11_fernglas = null;
           	}
           	
           	// The traum triples are nulled from traum1 to traum8, matching the recycle and
           	// animation passes.
           	if (outer.traum1ConScroll != null) {
           		outer.traum1ConScroll = null;
           	}
           	
           	if (outer.layertraum1 != null) {
           		outer.layertraum1 = null;
           	}
           	
           	if (outer.szene11_traum1 != null) {
           		outer.szene11_traum1 = null;
           	}
           	
           	if (outer.traum2ConScroll != null) {
           		outer.traum2ConScroll = null;
           	}
           	
           	if (outer.layertraum2 != null) {
           		outer.layertraum2 = null;
           	}
           	
           	if (outer.szene11_traum2 != null) {
           		outer.szene11_traum2 = null;
           	}
           	
           	if (outer.traum3ConScroll != null) {
           		outer.traum3ConScroll = null;
           	}
           	
           	if (outer.layertraum3 != null) {
           		outer.layertraum3 = null;
           	}
           	
           	if (outer.szene11_traum3 != null) {
           		outer.szene11_traum3 = null;
           	}
           	
           	if (outer.traum4ConScroll != null) {
           		outer.traum4ConScroll = null;
           	}
           	
           	if (outer.layertraum4 != null) {
           		outer.layertraum4 = null;
           	}
           	
           	if (outer.szene11_traum4 != null) {
           		outer.szene11_traum4 = null;
           	}
           	
           	if (outer.traum5ConScroll != null) {
           		outer.traum5ConScroll = null;
           	}
           	
           	if (outer.layertraum5 != null) {
           		outer.layertraum5 = null;
           	}
           	
           	if (outer.szene11_traum5 != null) {
           		outer.szene11_traum5 = null;
           	}
           	
           	if (outer.traum6ConScroll != null) {
           		outer.traum6ConScroll = null;
           	}
           	
           	if (outer.layertraum6 != null) {
           		outer.layertraum6 = null;
           	}
           	
           	if (outer.szene11_traum6 != null) {
           		outer.szene11_traum6 = null;
           	}
           	
           	if (outer.traum7ConScroll != null) {
           		outer.traum7ConScroll = null;
           	}
           	
           	if (outer.layertraum7 != null) {
           		outer.layertraum7 = null;
           	}
           	
           	if (outer.szene11_traum7 != null) {
           		outer.szene11_traum7 = null;
           	}
           	
           	if (outer.traum8ConScroll != null) {
           		outer.traum8ConScroll = null;
           	}
           	
           	if (outer.layertraum8 != null) {
           		outer.layertraum8 = null;
           	}
           	
           	if (outer.szene11_traum8 != null) {
           		outer.szene11_traum8 = null;
           	}
           	
           	// The teilchen triple is nulled last, matching its place in every earlier block.
           	if (outer.teilchenConScroll != null) {
           		outer.teilchenConScroll = null;
           	}
           	
           	if (outer.layerteilchen != null) {
           		outer.layerteilchen = null;
           	}
           	
           	if (outer.szene11_teilchen != null) {
           		outer.szene11_teilchen = null;
           	}
            
            // System.gc only asks the VM to run a collection; it does not guarantee that the
            // recycled and dropped objects are reclaimed by the time this returns.
            System.gc();

           }
	
}
