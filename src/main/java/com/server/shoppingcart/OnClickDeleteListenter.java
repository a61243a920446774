/*
 * Receives the view and position of a cart row whose delete was tapped.
 */
package com.server.shoppingcart;

import android.view.View;

public interface OnClickDeleteListenter  {
	void onItemClick(View v,int Position);
}
