/*
 * Click handler with an empty onClick; clicking it changes nothing.
 */
package com.lzy.sdk;

import android.view.View;

final class DialClickListener 
	implements View.OnClickListener 
	{

	@Override
	public void onClick(View v) {
	}
}
