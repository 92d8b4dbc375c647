package ru.aldera.hivetaxidriverapp.taximeter;

import ru.aldera.hivetaxidriverapp.App;

/**
 * A thread which changes the tariff to keep the UI thread busy only with interface
 *
 */
class FareChangeThread extends Thread {

	final Taximeter2 owner;
	final Tariff fare;

	FareChangeThread(Taximeter2 owner, Tariff fare) {
		this.owner = owner;
		this.fare = fare;
	}

	@Override
	public void run() {
		// The change time is taken when the thread runs, not when applyTariff() was called.
		owner.changeFare((ClassicTariff)fare, App.instance.getStartTime());
	}
}
