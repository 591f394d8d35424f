package com.belrifen.kb.pipi;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * Dialog showing app icons and links, counted per launch through the "apprater" preferences.
 */
public class BelrifenDialog
{

	private View dialogView;
	private String rateHeader;
	ImageView liederbild;
	TextView liedertext;
	private boolean AMAZON;
	
	//Number of launches between two showings of the dialog
	private static final int LAUNCHES_UNTIL_PROMPT = 1;

	
	/**
	 * Constructor for the dialog
	 * @param theHeader: shows header of dialog
	 * @param theDialogView: shows the components in the dialog. Advertisements, icons of apps, text
	 * @param isAmazon: if true: app links open in the Amazon store. Elsewhise in the Android market.
	 */
	public BelrifenDialog(String theHeader, View theDialogView, boolean isAmazon)
	{
		rateHeader = theHeader;
		dialogView = theDialogView;
		AMAZON = isAmazon;
	}
	
	/**
	 * Counts the launches and shows the dialog every LAUNCHES_UNTIL_PROMPT launches
	 */
	public void app_launched(Context mContext)
	{
		// The launch count is persisted under "launch_count_belrifen" so it survives restarts.
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		
		SharedPreferences.Editor editor = prefs.edit();
		
		//Increment launch counter
		long launch_count = prefs.getLong("launch_count_belrifen", 0) + 1;
		editor.putLong("launch_count_belrifen", launch_count);
		
		// With LAUNCHES_UNTIL_PROMPT at 1, every launch satisfies this check and shows the dialog.
		if (launch_count % LAUNCHES_UNTIL_PROMPT == 0)
		{	
			//Show dialog
			showRateDialog(mContext, editor);
		}
		
		// commit happens after the dialog is built, so the new count is saved even when it is
		// shown.
		editor.commit();
	}
	
	/**
	 * Shows the dialog with the app icons and links
	 */
	public void showRateDialog(Context mContext, SharedPreferences.Editor editor)
	{
		final Context context = mContext;
		//Add theme to constructor if you want a different theme or inner style
		final Dialog dialog = new Dialog(context);
		
		dialog.setTitle(rateHeader);	
				
		// The same view is reused, so calling this twice while it already has a parent can fail.
		dialog.setContentView(dialogView);
				
		liederbild = (ImageView) dialogView.findViewById(R.id.liederbild);
		liedertext=(TextView)dialogView.findViewById(R.id.liedertext);
		
		LinearLayout myIcons = (LinearLayout) dialogView.findViewById(R.id.myGallery);
		
		// The song image and text are shown only for a German locale.
		if (!Locale.getDefault().getLanguage().equals("de")) // other languages than German
		{
			liederbild.setVisibility(View.GONE);
			liedertext.setVisibility(View.GONE);
		}
		
		// Each direct child of myGallery needs a non-null tag, or the click handler throws.
		int childcount = myIcons.getChildCount();
		for (int i=0; i< childcount; i++){
			View v = myIcons.getChildAt(i);
			
			v.setOnClickListener(new OnClickListener() {				
				@Override
				public void onClick(View v) {				
					// The tag chooses the target: "shop" and "lieder" are fixed links; any other
					// tag is treated as a package name for the Amazon or Play store.
					if (v.getTag().equals("shop")){//shop
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://shop.example"));
						context.startActivity(goToMarket);
					}
					else if (v.getTag().equals("lieder")){
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/music/album/Example_Album?id=EXAMPLE_ALBUM_ID"));
						context.startActivity(goToMarket);
					}
					else if (AMAZON){
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p="+v.getTag().toString()));
						context.startActivity(goToMarket);
					}
					else{
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+v.getTag().toString()));
						context.startActivity(goToMarket);
						}
				}
			});
		}
			
		dialog.show();
	}
}
