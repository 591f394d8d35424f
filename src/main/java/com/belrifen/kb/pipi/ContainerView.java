package com.belrifen.kb.pipi;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Container of a picture group. It is animated as a whole (moving, swinging) while its layers
 * and pictures animate inside it.
 */
class ContainerView extends RelativeLayout {

	/**
	 * Only this constructor exists, so the container is built in code and cannot be inflated from
	 * XML.
	 */
	ContainerView(Context context) {
		super(context);
	}
}
