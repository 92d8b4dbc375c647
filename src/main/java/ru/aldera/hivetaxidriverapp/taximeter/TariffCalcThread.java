package ru.aldera.hivetaxidriverapp.taximeter;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.TripFare;

/**
 * A thread which calculates the tariff to keep the UI thread busy only with interface
 *
 */
class TariffCalcThread extends Thread {

	final Taximeter2 owner;
	final TripFare fare;

	TariffCalcThread(Taximeter2 owner, TripFare fare) {
		this.owner = owner;
		this.fare = fare;
	}

	@Override
	public void run() {
		// The result is discarded. The run fills the cached trip states and marks the meter as
		// calculated, so later createRide() calls compute inline.
		owner.calculate(fare, App.instance.getStartTime());
	}
}
