/*
 * Gives a request a new TimeoutError through deliverError, so its failure hooks and onAfter run.
 */
package com.prilario.cepin.volley.request;

import com.android.volley.TimeoutError;

class TimeoutRunnable implements Runnable{
	final GsonRequest request;
	
	TimeoutRunnable(GsonRequest request){
		this.request = request;
	}

	@Override
	public void run() {
		request.deliverError(new TimeoutError());
	}
}
