package com.belrifen.kb.pipi;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

/**
 * Tears down the scene when a message arrives: it stops animations, recycles and drops the scene's
 * bitmaps, detaches drawables from views, nulls every view reference and finally stops and cleans
 * up the sound manager. Every field is touched again after this runs only if the scene reloads it.
 */
class CleanupHandler extends Handler {
    
    final Scene24Interface.Scene24 scene24;

    CleanupHandler(Scene24Interface.Scene24 scene) {
        this.scene24 = scene;
    }

    @Override
    public void handleMessage(Message msg){
        // Cleared first so that callbacks still in flight, such as the voice completion listener,
        // see the scene as left and stop changing the background volume.
        this.scene24.inscene = false;
        // Deactivated before any bitmap is recycled, so the image set is no longer in use when its
        // bitmaps are freed below.
        this.scene24.myImages.setActive(false);
        // bg, textalarm and textbutton are dereferenced here without a null check, so this handler
        // must only run after the scene has set all three; a second cleanup message would throw
        // here because bg is nulled further down.
        this.scene24.bg.clearAnimation();
        this.scene24.textalarm.clearAnimation();
        this.scene24.textalarm.clearAnimation();
        this.scene24.textbutton.clearAnimation();
        
        // Bitmaps are recycled before their fields are nulled; once recycled they must not be
        // drawn again, so any view still showing one must be cleared before the next frame.
        if(this.scene24.hg != null) {this.scene24.hg.recycle();}
        if(this.scene24.vogel != null) {this.scene24.vogel.recycle();}
        if(this.scene24.traum1 != null) {this.scene24.traum1.recycle();}
        if(this.scene24.traum2 != null) {this.scene24.traum2.recycle();}
        if(this.scene24.traum3 != null) {this.scene24.traum3.recycle();}
        if(this.scene24.traum4 != null) {this.scene24.traum4.recycle();}
        if(this.scene24.traum5 != null) {this.scene24.traum5.recycle();}
        if(this.scene24.traum6 != null) {this.scene24.traum6.recycle();}
        if(this.scene24.traum7 != null) {this.scene24.traum7.recycle();}
        if(this.scene24.traum8 != null) {this.scene24.traum8.recycle();}
        if(this.scene24.pipi != null) {this.scene24.pipi.recycle();}
        // The null checks in this block change nothing, since assigning null to a field that is
        // already null has the same result.
        if(this.scene24.hg != null) {this.scene24.hg = null;}
        if(this.scene24.vogel != null) {this.scene24.vogel = null;}
        if(this.scene24.traum1 != null) {this.scene24.traum1 = null;}
        if(this.scene24.traum2 != null) {this.scene24.traum2 = null;}
        if(this.scene24.traum3 != null) {this.scene24.traum3 = null;}
        if(this.scene24.traum4 != null) {this.scene24.traum4 = null;}
        if(this.scene24.traum5 != null) {this.scene24.traum5 = null;}
        if(this.scene24.traum6 != null) {this.scene24.traum6 = null;}
        if(this.scene24.traum7 != null) {this.scene24.traum7 = null;}
        if(this.scene24.traum8 != null) {this.scene24.traum8 = null;}
        if(this.scene24.pipi != null) {this.scene24.pipi = null;}
        
        // The bg check is always true here because bg was already dereferenced above; the other
        // views may be null if their part of the scene was never inflated.
        if (this.scene24.bg != null) {this.scene24.bg.clearAnimation();}
        if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll.clearAnimation();}
        if (this.scene24.layerpipi != null) {this.scene24.layerpipi.clearAnimation();}
        if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.clearAnimation();}
        if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.clearAnimation();}
        if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.clearAnimation();}
        if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.clearAnimation();}
        if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.clearAnimation();}
        if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll.clearAnimation();}
        if (this.scene24.layervogel != null) {this.scene24.layervogel.clearAnimation();}
        if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.clearAnimation();}     
        if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.clearAnimation();}
        if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.clearAnimation();}
        if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll.clearAnimation();}
        if (this.scene24.layertraum1 != null) {this.scene24.layertraum1.clearAnimation();}
        if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.clearAnimation();}
        if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll.clearAnimation();}
        if (this.scene24.layertraum2 != null) {this.scene24.layertraum2.clearAnimation();}
        if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.clearAnimation();}
        if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll.clearAnimation();}
        if (this.scene24.layertraum3 != null) {this.scene24.layertraum3.clearAnimation();}
        if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.clearAnimation();}
        if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll.clearAnimation();}
        if (this.scene24.layertraum4 != null) {this.scene24.layertraum4.clearAnimation();}
        if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.clearAnimation();}
        if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll.clearAnimation();}
        if (this.scene24.layertraum5 != null) {this.scene24.layertraum5.clearAnimation();}
        if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.clearAnimation();}
        if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll.clearAnimation();}
        if (this.scene24.layertraum6 != null) {this.scene24.layertraum6.clearAnimation();}
        if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.clearAnimation();}
        if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll.clearAnimation();}
        if (this.scene24.layertraum7 != null) {this.scene24.layertraum7.clearAnimation();}
        if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.clearAnimation();}
        if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll.clearAnimation();}
        if (this.scene24.layertraum8 != null) {this.scene24.layertraum8.clearAnimation();}
        if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.clearAnimation();}
        
        // Runs after every animation is cleared, so no running animation still draws from the
        // image set while its bitmaps are recycled.
        this.scene24.myImages.recycleBitmaps();
        
        //Geht erst Ab Jellybean 4.1
        if (Build.VERSION.SDK_INT < 16) {
            if (this.scene24.bg != null) {this.scene24.bg.setBackgroundDrawable(null);}
            if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layerpipi != null) {this.scene24.layerpipi.setBackgroundDrawable(null);}
            if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.setBackgroundDrawable(null);}
            if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.setBackgroundDrawable(null);}
            if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.setBackgroundDrawable(null);}
            if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.setBackgroundDrawable(null);}
            if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.setBackgroundDrawable(null);}
            if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layervogel != null) {this.scene24.layervogel.setBackgroundDrawable(null);}
            if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.setBackgroundDrawable(null);}     
            if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.setBackgroundDrawable(null);}
            if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.setBackgroundDrawable(null);}
            if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum1 != null) {this.scene24.layertraum1.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.setBackgroundDrawable(null);}
            if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum2 != null) {this.scene24.layertraum2.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.setBackgroundDrawable(null);}
            if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum3 != null) {this.scene24.layertraum3.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.setBackgroundDrawable(null);}
            if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum4 != null) {this.scene24.layertraum4.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.setBackgroundDrawable(null);}
            if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum5 != null) {this.scene24.layertraum5.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.setBackgroundDrawable(null);}
            if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum6 != null) {this.scene24.layertraum6.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.setBackgroundDrawable(null);}
            if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum7 != null) {this.scene24.layertraum7.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.setBackgroundDrawable(null);}
            if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll.setBackgroundDrawable(null);}
            if (this.scene24.layertraum8 != null) {this.scene24.layertraum8.setBackgroundDrawable(null);}
            if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.setBackgroundDrawable(null);}
        } else {
            if (this.scene24.bg != null) {this.scene24.bg.setBackground(null);}
            if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll.setBackground(null);}
            if (this.scene24.layerpipi != null) {this.scene24.layerpipi.setBackground(null);}
            if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.setBackground(null);}
            if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.setBackground(null);}
            if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.setBackground(null);}
            if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.setBackground(null);}
            if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.setBackground(null);}
            if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll.setBackground(null);}
            if (this.scene24.layervogel != null) {this.scene24.layervogel.setBackground(null);}
            if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.setBackground(null);}     
            if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.setBackground(null);}
            if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.setBackground(null);}
            if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll.setBackground(null);}
            if (this.scene24.layertraum1 != null) {this.scene24.layertraum1.setBackground(null);}
            if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.setBackground(null);}
            if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll.setBackground(null);}
            if (this.scene24.layertraum2 != null) {this.scene24.layertraum2.setBackground(null);}
            if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.setBackground(null);}
            if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll.setBackground(null);}
            if (this.scene24.layertraum3 != null) {this.scene24.layertraum3.setBackground(null);}
            if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.setBackground(null);}
            if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll.setBackground(null);}
            if (this.scene24.layertraum4 != null) {this.scene24.layertraum4.setBackground(null);}
            if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.setBackground(null);}
            if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll.setBackground(null);}
            if (this.scene24.layertraum5 != null) {this.scene24.layertraum5.setBackground(null);}
            if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.setBackground(null);}
            if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll.setBackground(null);}
            if (this.scene24.layertraum6 != null) {this.scene24.layertraum6.setBackground(null);}
            if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.setBackground(null);}
            if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll.setBackground(null);}
            if (this.scene24.layertraum7 != null) {this.scene24.layertraum7.setBackground(null);}
            if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.setBackground(null);}
            if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll.setBackground(null);}
            if (this.scene24.layertraum8 != null) {this.scene24.layertraum8.setBackground(null);}
            if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.setBackground(null);}
        }
        
        // Only the ImageView fields are listed here; the scroll containers and layers have their
        // backgrounds cleared above but are not given a null bitmap.
        if (this.scene24.bg != null) {this.scene24.bg.setImageBitmap(null);}
        if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1.setImageBitmap(null);}
        if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick.setImageBitmap(null);}
        if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch.setImageBitmap(null);}
        if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel.setImageBitmap(null);}
        if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne.setImageBitmap(null);}
        if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel.setImageBitmap(null);}
        if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1.setImageBitmap(null);}
        if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2.setImageBitmap(null);}
        if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1.setImageBitmap(null);}
        if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2.setImageBitmap(null);}
        if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3.setImageBitmap(null);}
        if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4.setImageBitmap(null);}
        if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5.setImageBitmap(null);}
        if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6.setImageBitmap(null);}
        if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7.setImageBitmap(null);}
        if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8.setImageBitmap(null);}
        
        // bg is nulled without a check, unlike the rest, because it was already required to be
        // non-null at the start.
        this.scene24.bg=null;
        if (this.scene24.pipiConScroll != null) {this.scene24.pipiConScroll=null;}
        if (this.scene24.layerpipi != null) {this.scene24.layerpipi=null;}
        if (this.scene24.szene8_pipi1 != null) {this.scene24.szene8_pipi1=null;}
        if (this.scene24.szene8_pipi_klick != null) {this.scene24.szene8_pipi_klick=null;}
        if (this.scene24.szene8_pipi_rauch != null) {this.scene24.szene8_pipi_rauch=null;}
        if (this.scene24.szene8_pipi_kessel != null) {this.scene24.szene8_pipi_kessel=null;}
        if (this.scene24.szene8_pipi_antenne != null) {this.scene24.szene8_pipi_antenne=null;}
        if (this.scene24.vogelConScroll != null) {this.scene24.vogelConScroll=null;}
        if (this.scene24.layervogel != null) {this.scene24.layervogel=null;}
        if (this.scene24.szene20_vogel != null) {this.scene24.szene20_vogel=null;}     
        if (this.scene24.szene20_vogel_fluegel1 != null) {this.scene24.szene20_vogel_fluegel1=null;}
        if (this.scene24.szene20_vogel_fluegel2 != null) {this.scene24.szene20_vogel_fluegel2=null;}
        if (this.scene24.traum1ConScroll != null) {this.scene24.traum1ConScroll=null;}
        if (this.scene24.layertraum1 != null) {this.scene24.layertraum1=null;}
        if (this.scene24.szene11_traum1 != null) {this.scene24.szene11_traum1=null;}
        if (this.scene24.traum2ConScroll != null) {this.scene24.traum2ConScroll=null;}
        if (this.scene24.layertraum2 != null) {this.scene24.layertraum2=null;}
        if (this.scene24.szene11_traum2 != null) {this.scene24.szene11_traum2=null;}
        if (this.scene24.traum3ConScroll != null) {this.scene24.traum3ConScroll=null;}
        if (this.scene24.layertraum3 != null) {this.scene24.layertraum3=null;}
        if (this.scene24.szene11_traum3 != null) {this.scene24.szene11_traum3=null;}
        if (this.scene24.traum4ConScroll != null) {this.scene24.traum4ConScroll=null;}
        if (this.scene24.layertraum4 != null) {this.scene24.layertraum4=null;}
        if (this.scene24.szene11_traum4 != null) {this.scene24.szene11_traum4=null;}
        if (this.scene24.traum5ConScroll != null) {this.scene24.traum5ConScroll=null;}
        if (this.scene24.layertraum5 != null) {this.scene24.layertraum5=null;}
        if (this.scene24.szene11_traum5 != null) {this.scene24.szene11_traum5=null;}
        if (this.scene24.traum6ConScroll != null) {this.scene24.traum6ConScroll=null;}
        if (this.scene24.layertraum6 != null) {this.scene24.layertraum6=null;}
        if (this.scene24.szene11_traum6 != null) {this.scene24.szene11_traum6=null;}
        if (this.scene24.traum7ConScroll != null) {this.scene24.traum7ConScroll=null;}
        if (this.scene24.layertraum7 != null) {this.scene24.layertraum7=null;}
        if (this.scene24.szene11_traum7 != null) {this.scene24.szene11_traum7=null;}
        if (this.scene24.traum8ConScroll != null) {this.scene24.traum8ConScroll=null;}
        if (this.scene24.layertraum8 != null) {this.scene24.layertraum8=null;}
        if (this.scene24.szene11_traum8 != null) {this.scene24.szene11_traum8=null;}
        
        // Requests a collection once all references to bitmaps and views are dropped; the runtime
        // may ignore the request.
        System.gc();
        // Sounds are stopped before cleanup so no sound is still playing when the manager releases
        // its resources.
        this.scene24.mSoundManager.stopAllSounds();
        this.scene24.mSoundManager.cleanup();
    }
}
