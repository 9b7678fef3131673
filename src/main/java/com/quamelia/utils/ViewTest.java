/*
 * A plain View that only keeps the Context it was built with in mContext.
 */
package com.quamelia.utils;

import android.content.Context;
import android.view.View;

public class ViewTest extends View {

	public Context mContext;
	
	public ViewTest(Context context) {
		super(context);
		mContext = context;
		
	}

}
