/*
 * Implements View.OnClickListener with an empty onClick, so clicks on a view given this listener
 * do nothing.
 */
package com.lzy.sdk;

import android.view.View;

final class SecondButtonClickListener 
	implements View.OnClickListener 
	{

	@Override
	public void onClick(View v) {
	}
}
