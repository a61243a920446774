/*
 * Receives cart quantity taps: index 1 minus, 2 plus, with shown count.
 */
package com.server.shoppingcart;

import android.view.View;

public interface  OnClickAddCloseListenter {
	void onItemClick(View v,int index,int num,int btnNum);
}
