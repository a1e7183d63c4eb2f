/*
 * Builds a one-level list of payment choices for the Expandable interface. A parent Payment keeps
 * two string-array resource ids; find reads both arrays and adds one child per name, with the
 * value at the same index as its sign. The other interface methods report no choose-all entry, no
 * search and no further levels, so children are leaves.
 */
package com.prilario.cepin.model;

import android.content.Context;

import com.prilario.cepin.R;
import com.prilario.cepin.inteface.Expandable;

import java.util.ArrayList;

public class Payment implements Expandable<Payment>{

	private static final long serialVersionUID = 2466891089574464655L;
	private String payName = "";
	private String sign = "";
	/**
	 * Created empty by the constructor and only added to, so getChildExpandables never returns
	 * null.
	 */
	private ArrayList<Payment> mPayments = null;
	private int mNamesResId;
	private int mValuesResId;

	/**
	 * Uses the paymentNames and paymentValues arrays, so new Payment("x") is equal to calling the
	 * three-argument constructor with those two ids.
	 */
	public Payment(String payNames) {
		this(payNames, R.array.paymentNames, R.array.paymentValues);
	}

	public Payment(String payNames, int namesResId, int valuesResId) {
		payName = payNames;
		this.mNamesResId = namesResId;
		this.mValuesResId = valuesResId;
		mPayments = new ArrayList<Payment>();
	}

	@Override
	public void find(Context context) {
		// Appends without clearing, so a second call to find adds every child again; with a
		// 3-entry array, two calls give 6 children.
		ArrayList<Payment> payments = mPayments;
		String[] names = context.getResources().getStringArray(mNamesResId);
		// Values are read by the same index as names, so the values array must have at least as
		// many entries as names or the loop throws ArrayIndexOutOfBoundsException.
		String[] values = context.getResources().getStringArray(mValuesResId);
		int len = names.length;
		for (int i = 0; i < len; i++) {
			// Children use the one-argument constructor, so they get the default resource ids even
			// when the parent was built with other ones.
			Payment p = new Payment(names[i]);
			p.setSign(values[i]);
			payments.add(p);
		}
	}

	@Override
	public ArrayList<Payment> getChildExpandables() {
		return mPayments;
	}

	@Override
	public Payment getChoiceAllExpandable() {
		// Returns null, matching hasChoiceAll returning false, so callers must check hasChoiceAll
		// first.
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
		// No payment has a further level, so expansion stops at the children created by find.
		return false;
	}

	@Override
	public boolean hasSeacher() {
		return false;
	}

	/**
	 * Changes the name returned by getParentName; it does not reload or rename the children.
	 */
	public void setPayNams(String payNams) {
		this.payName = payNams;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

}
