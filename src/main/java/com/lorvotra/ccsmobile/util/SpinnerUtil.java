/*
 * Builds a dropdown from an array of strings. It copies the items into a list, loads them into a
 * CustemSpinerAdapter, and attaches that adapter and the caller's selection listener to a
 * SpinerPopWindow. showSpinner then sizes the popup and shows it below a given view.
 */
package com.lorvotra.ccsmobile.util;

import android.content.Context;
import android.view.View;

import com.lorvotra.ccsmobile.spinner.AbstractSpinerAdapter;
import com.lorvotra.ccsmobile.spinner.CustemSpinerAdapter;
import com.lorvotra.ccsmobile.spinner.SpinerPopWindow;

import java.util.ArrayList;
import java.util.List;

public class SpinnerUtil
{

	public CustemSpinerAdapter mAdapter;

	public SpinerPopWindow mSpinerPopWindow;

	public SpinnerUtil(Context mContext,String[] items,AbstractSpinerAdapter.IOnItemSelectListener listener){
		
		// Copies the array element by element, so a null items array throws here.
		List<String> mlist=new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			mlist.add(items[i]);
		}

		mAdapter = new CustemSpinerAdapter(mContext,false);
		mAdapter.refreshData(mlist, 0);
		
		mSpinerPopWindow = new SpinerPopWindow(mContext);
		mSpinerPopWindow.setAdapter(mAdapter);
		mSpinerPopWindow.setItemListener(listener);
		
	}

	/**
	 * Does the same as the first constructor, except that it passes true instead of false to the
	 * CustemSpinerAdapter constructor.
	 */
	public SpinnerUtil(Context mContext,String[] items,AbstractSpinerAdapter.IOnItemSelectListener listener,boolean left){

		List<String> mlist=new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			mlist.add(items[i]);
		}

		mAdapter = new CustemSpinerAdapter(mContext,true);
		mAdapter.refreshData(mlist, 0);

		mSpinerPopWindow = new SpinerPopWindow(mContext);
		mSpinerPopWindow.setAdapter(mAdapter);
		mSpinerPopWindow.setItemListener(listener);

	}

	/**
	 * 
	 * @param width 窗口宽度
	 * @param view  依附于哪个view
	 * 
	 */
	public void showSpinner(int width, View view) {
		// The width has to be set before showAsDropDown so that the popup opens at that size.
		mSpinerPopWindow.setWidth(width);
		mSpinerPopWindow.showAsDropDown(view);
	}

}
