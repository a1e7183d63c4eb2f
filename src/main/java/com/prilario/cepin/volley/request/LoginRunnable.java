/*
 * Runs a request's blocking relogin on the thread startLogin creates.
 */
package com.prilario.cepin.volley.request;

class LoginRunnable implements Runnable{
	final GsonRequest request;
	
	LoginRunnable(GsonRequest request){
		this.request = request;
	}

	@Override
	public void run() {
		request.login();
	}
}
