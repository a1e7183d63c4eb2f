/*
 * Single-method callback that receives the view being scrolled when notified.
 */
package com.prilario.cepin.widget.SwipeMenuListView;

import android.view.View;

public interface IXScrollListener {

	public abstract void onXScrolling(View view);

}
