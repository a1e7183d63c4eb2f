/*
 * Two-level tree node for the expandable picker. A parent created with a name fills its child list
 * from two parallel string resources, and each child carries a name and a sign. Nodes report no
 * choice-all entry, no next level and no search.
 */
package com.prilario.cepin.model;

import android.content.Context;

import com.prilario.cepin.R;
import com.prilario.cepin.inteface.Expandable;

import java.util.ArrayList;

public class PostProperty implements Expandable<PostProperty>{
	
	private static final long serialVersionUID = 4035165587044865968L;
	private String payName = "";
	private String sign = "";
	private ArrayList<PostProperty> mWorkProperties = null; 
	
	public PostProperty(String payName) {
		this.payName = payName;
		this.mWorkProperties = new ArrayList<PostProperty>();
	}

	@Override
	public void find(Context ctx) {
		// The arrays pair by index: name i becomes the child's name and value i its sign. For
		// example, names {A,B} with values {1,2} give children A/1 and B/2. The values array must
		// be at least as long as the names array.
		String[] mPropertyNames = ctx.getResources().getStringArray(R.array.workPropertyNames);
		String[] mPropertieValues = ctx.getResources().getStringArray(R.array.workPropertyValues);
		
		PostProperty mProperty = null;
		for (int i = 0; i<mPropertyNames.length;i++) {
			mProperty = new PostProperty(mPropertyNames[i]);
			mProperty.setSign(mPropertieValues[i]);
			// Appends without clearing, so a second find call duplicates every child.
			mWorkProperties.add(mProperty);
		}
	}

	@Override
	public ArrayList<PostProperty> getChildExpandables() {
		return mWorkProperties;
	}

	@Override
	public PostProperty getChoiceAllExpandable() {
		return null;
	}

	@Override
	public String getParentName() {
		return payName;
	}

	@Override
	public String getUniquenessSign() {
		return sign;
	}

	@Override
	public boolean hasChoiceAll() {
		return false;
	}

	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public boolean hasSeacher() {
		return false;
	}
		
	public void setPayNams(String payNams) {
		this.payName = payNams;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
