/*
 * Keeps, for the life of the process, a list of chosen Expandable items per tag. getSelecteds is
 * the single entry point, creating an empty list on first use, and add, remove, the counts and the
 * joined strings all work on that live list. clear drops one tag, and clearAll or reset drops
 * every tag.
 */
package com.prilario.cepin.utils;

import android.text.TextUtils;

import com.prilario.cepin.inteface.Expandable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The subscription choices of the open screens, by tag (enums.Subscribe.getTag()), kept for the
 * process.
 */
public class SubscribeManager {
	private static SubscribeManager instance = new SubscribeManager();
	/**
	 * Maps each tag to a live list of chosen items. The lists are shared by every caller, and
	 * nothing synchronizes them.
	 */
	private HashMap<String, ArrayList<Expandable>> selecteds = new HashMap<String, ArrayList<Expandable>>();

	public static SubscribeManager getInstance() {
		return instance;
	}

	public void add(String tag, Expandable expandable) {
		// Duplicates are not checked, so adding the same choice twice stores it twice.
		getSelecteds(tag).add(expandable);
	}

	public void remove(String tag, Expandable expandable) {
		ArrayList<Expandable> list = getSelecteds(tag);
		// Walks backwards so removing an index does not skip the next item. Every entry with the
		// same sign is removed, for example both copies of a duplicate.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (TextUtils.equals(list.get(i).getUniquenessSign(), expandable.getUniquenessSign())) {
				list.remove(i);
			}
		}
	}

	public void clear(String tag) {
		selecteds.remove(tag);
	}

	public void clearAll() {
		selecteds.clear();
	}

	public void reset() {
		clearAll();
	}

	public void setSelecteds(String tag, ArrayList<? extends Expandable> list) {
		// Copies into a new list, so later changes to the caller's list do not show here.
		selecteds.put(tag, new ArrayList<Expandable>(list));
	}

	/**
	 * Never returns null: an unknown tag gets an empty list stored under it. The list returned is
	 * the live one, so changing it changes the store.
	 */
	public ArrayList<Expandable> getSelecteds(String tag) {
		ArrayList<Expandable> list = selecteds.get(tag);
		if (list == null) {
			list = new ArrayList<Expandable>();
			selecteds.put(tag, list);
		}
		return list;
	}

	/**
	 * getSelected and getChosen return the same live list as getSelecteds.
	 */
	public ArrayList<Expandable> getSelected(String tag) {
		return getSelecteds(tag);
	}

	public ArrayList<Expandable> getChosen(String tag) {
		return getSelecteds(tag);
	}

	public int getChosenCount(String tag) {
		return getSelecteds(tag).size();
	}

	public String getSelectedSigns(String tag) {
		StringBuilder sb = new StringBuilder();
		for (Expandable e : getSelecteds(tag)) {
			// A comma goes only between items. For example, signs a, b and c give "a,b,c", and no
			// items give "".
			sb.append(sb.length() > 0 ? "," : "").append(e.getUniquenessSign());
		}
		return sb.toString();
	}

	public String getSelectedNames(String tag) {
		StringBuilder sb = new StringBuilder();
		for (Expandable e : getSelecteds(tag)) {
			// Joins each item's parent name, so two items under one parent repeat that name.
			sb.append(sb.length() > 0 ? "," : "").append(e.getParentName());
		}
		return sb.toString();
	}
}
