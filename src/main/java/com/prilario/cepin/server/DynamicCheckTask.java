/*
 * A TimerTask that, on each run, asks the DynamicService to start four loads in a fixed order:
 * company messages, dynamic counts, career-guide state and position subscription.
 */
package com.prilario.cepin.server;

import java.util.TimerTask;

/**
 * The hourly check: company letters, the counts of new dynamics, what is new in the career guide,
 * and the position subscription.
 */
class DynamicCheckTask extends TimerTask {
	final DynamicService service;

	DynamicCheckTask(DynamicService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.loadCompanyMsgs();
		service.loadDynamics();
		service.loadCareerGuiderState();
		service.loadPostSubscribe();
	}
}
