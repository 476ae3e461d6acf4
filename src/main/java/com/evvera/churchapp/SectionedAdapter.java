/*
 * Concatenates child adapters into one list, with a caption header row before each child's rows.
 * Each section takes its child's count plus one position, and getItemViewType, getItem and getView
 * walk the sections, subtracting those sizes until the position falls inside one. View types are
 * renumbered so that headers use 0 and each child's types follow in a block after the previous
 * child's. Subclasses supply the header view, and addSection refreshes the list.
 */
package com.evvera.churchapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list of captioned sections. Each section takes one header row followed by the rows of its
 * adapter, and header rows count as list positions.
 */
public abstract class SectionedAdapter extends BaseAdapter {

	private static final int TYPE_HEADER = 0;

	private ArrayList<String> captions = new ArrayList<String>();
	private ArrayList<Adapter> adapters = new ArrayList<Adapter>();

	protected abstract View getHeaderView(String caption, int index, View convertView, ViewGroup parent);

	public void addSection(String caption, Adapter adapter) {
		captions.add(caption);
		adapters.add(adapter);
		notifyDataSetChanged();
	}

	public int getCount() {
		int total = 0;
		for (Adapter adapter : adapters) {
			total += adapter.getCount() + 1;
		}
		return total;
	}

	@Override
	public int getViewTypeCount() {
		// Starts at 1 for the header type that all sections share.
		int total = 1;
		for (Adapter adapter : adapters) {
			total += adapter.getViewTypeCount();
		}
		return total;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: sections of 2 and 3 rows; position 4 is not within the first section's 3
		// positions, so it becomes 1 in the second section, which is child row 0, with its type
		// offset by 1 plus the first child's type count.
		int typeOffset = TYPE_HEADER + 1;
		for (Adapter adapter : adapters) {
			if (position == 0) {
				return TYPE_HEADER;
			}
			int size = adapter.getCount() + 1;
			if (position < size) {
				return typeOffset + adapter.getItemViewType(position - 1);
			}
			position -= size;
			typeOffset += adapter.getViewTypeCount();
		}
		return IGNORE_ITEM_VIEW_TYPE;
	}

	public Object getItem(int position) {
		for (int section = 0; section < adapters.size(); section++) {
			Adapter adapter = adapters.get(section);
			if (position == 0) {
				return captions.get(section);
			}
			int size = adapter.getCount() + 1;
			if (position < size) {
				return adapter.getItem(position - 1);
			}
			position -= size;
		}
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// Headers are the only disabled rows, so taps on captions are ignored.
		return getItemViewType(position) != TYPE_HEADER;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		for (int section = 0; section < adapters.size(); section++) {
			Adapter adapter = adapters.get(section);
			if (position == 0) {
				return getHeaderView(captions.get(section), section, convertView, parent);
			}
			int size = adapter.getCount() + 1;
			if (position < size) {
				return adapter.getView(position - 1, convertView, parent);
			}
			position -= size;
		}
		return null;
	}
}
