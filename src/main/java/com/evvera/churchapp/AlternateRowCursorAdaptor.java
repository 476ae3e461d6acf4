/*
 * Wraps SimpleAdapter so that each row view it builds gets one of two resource colours as its
 * background, chosen by position, which gives a list alternating stripes.
 */
package com.evvera.churchapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter whose rows alternate between two background colours.
 */
public class AlternateRowCursorAdaptor extends SimpleAdapter {

	private int[] colors;

	public AlternateRowCursorAdaptor(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		colors = new int[] { context.getResources().getColor(R.color.listcolora), context.getResources().getColor(R.color.listcolorb) };
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// Set on every call, recycled views included: position 0 takes listcolora, 1 takes
		// listcolorb, and 2 takes listcolora again.
		view.setBackgroundColor(colors[position % colors.length]);
		return view;
	}
}
