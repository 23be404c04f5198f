/*
 * Inflates an adapter row once, stores itself in the row's tag for reuse, and caches child views
 * by id so chained setters find each view only once.
 */
package com.bellezo.toolkit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类描述：万能ViewHolder
 */
public class ViewHolder {
	/**
	 * Child views keyed by view id, filled lazily by getView.
	 */
	private SparseArray<View> mViews;
	private View mConvertView;
	private int mPosition;

	/**
	 * Inflating with attachToRoot false gives the row the parent's layout params without adding
	 * it, leaving that to the adapter.
	 */
	public ViewHolder(Context context,ViewGroup parent,int layoutid,int position){
		mViews = new SparseArray<View> ();
		this.mPosition = position;
		mConvertView = LayoutInflater.from(context).inflate(layoutid, parent,false);
		// The tag is what lets getHolder find this holder again when the row is recycled.
		mConvertView.setTag(this);
	}
	
	public static ViewHolder getHolder(View convertView,Context context,ViewGroup parent,
			int layoutid,int position){
		if(convertView == null)
			return new ViewHolder(context,parent,layoutid,position);
		else{
			// Assumes every recycled view was created by this class; any other tag type throws
			// ClassCastException here.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// A reused holder keeps its cached views but must report the row it now shows.
			holder.mPosition = position;
			return holder;
		}		
	}
	
	
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewid){
		View view = mViews.get(viewid);
		if(view == null){
			// A miss searches the inflated row and caches the result.
			view = mConvertView.findViewById(viewid);
			mViews.put(viewid, view);
		}
		// The cast is unchecked; asking for the wrong view type fails where the caller assigns the
		// result.
		return (T) view;
	}
	
	public ViewHolder setText(int viewid,String text){
		TextView tv = getView(viewid);
		tv.setText(text);
		return this;		
	}
	
	public ViewHolder setTextBG(int viewid,int resid){
		TextView tv = getView(viewid);
		tv.setBackgroundResource(resid);
		return this;
	}
	
	public ViewHolder setTextBG(int viewid,Drawable drawable){
		TextView tv = getView(viewid);
		tv.setBackgroundDrawable(drawable);
		return this;
	}
	
	public ViewHolder setTextUnderLine(int viewid,String text){
		TextView tv = getView(viewid);
		// The text itself is also parsed as HTML, so tags inside it take effect.
		tv.setText(Html.fromHtml("<u>" + text + "</u>"));
		return this;
	}
	
	public ViewHolder setImageResource(int viewid,int resid){
		ImageView iv = getView(viewid);
		iv.setImageResource(resid);
		return this;
	}
	
	public ViewHolder setImageBitmap(int viewid,Bitmap bitmap){
		ImageView iv = getView(viewid);
		iv.setImageBitmap(bitmap);
		return this;
	}

	public View getmConvertView() {
		return mConvertView;
	}

	public int getmPosition() {
		return mPosition;
	}
	
}
