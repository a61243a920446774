/*
 * Callback carrying a selection state, a view, a position and a count as text.
 */
package com.server.shoppingcart;

import android.view.View;

public interface OnClickListenterModel {
	void onItemClick(boolean select,View view,int position,String count);
}
