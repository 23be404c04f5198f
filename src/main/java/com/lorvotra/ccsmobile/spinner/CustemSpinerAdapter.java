/*
 * Gives the generic spinner adapter a String item type and passes both constructor arguments to it
 * unchanged.
 */
package com.lorvotra.ccsmobile.spinner;

import android.content.Context;

public class CustemSpinerAdapter extends AbstractSpinerAdapter<String> {
	public CustemSpinerAdapter(Context context, boolean alignLeft) {
		super(context,alignLeft);
	}
}
