package com.prilario.cepin.widget.pulltorefresh.library.internal;

import android.view.View;

/**
 * Gives access to a view's setEmptyView methods.
 */
public interface EmptyViewMethodAccessor {

    /**
     * Calls the internal setEmptyView method on the class.
     * 
     * @param emptyView - Empty View to be used for the type.
     */
    public void setEmptyViewInternal(View emptyView);

    /**
     * Sets the Empty View.
     * 
     * @param emptyView - Empty View to be used for the type.
     */
    public void setEmptyView(View emptyView);
}
