/*
 * Adapts an array of image URLs to a grid: each cell is an ImageView 200 pixels tall that first
 * shows a placeholder, then the image AQuery loads from that cell's URL.
 */
package com.evvera.churchapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;

/**
 * The home grid: one image cell per slot of the array, loaded from its URL.
 */
public class ImageAdapter extends BaseAdapter {

	private Context context;
	private String[] urls;
	private AQuery aq;

	public ImageAdapter(Context context, String[] urls) {
		this.context = context;
		this.urls = urls;
		aq = new AQuery(context);
	}

	public int getCount() {
		return urls.length;
	}

	public Object getItem(int position) {
		return urls[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is; only a null convertView gets a new ImageView with
		// its layout and scaling.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// The 200 is raw pixels, since LayoutParams takes sizes without density scaling.
			imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// Resetting to the blank drawable first keeps a recycled cell from showing its previous
		// image while the new one loads.
		imageView.setImageResource(R.drawable.blank);
		aq.id(imageView).image(urls[position]);
		return imageView;
	}
}
