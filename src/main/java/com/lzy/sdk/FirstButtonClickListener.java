/*
 * Implements View.OnClickListener with an empty onClick, so clicks on a view given this listener
 * have no effect.
 */
package com.lzy.sdk;

import android.view.View;

final class FirstButtonClickListener 
	implements View.OnClickListener 
	{

	@Override
	public void onClick(View v) {
	}
}
