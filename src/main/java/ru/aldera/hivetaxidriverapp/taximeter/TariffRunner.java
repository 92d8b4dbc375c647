/*
 * Abstract contract for a running taximeter built from a tariff. It creates TariffCalculation
 * rides for a TripFare, accepts tariff changes now or at a given time, can be activated, stopped
 * and queried for state, and can check a type and body pair against itself.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import ru.aldera.hivetaxidriverapp.data.TripFare;

public abstract class TariffRunner {
    public abstract TariffCalculation createRide(TripFare fare);
    public abstract void applyTariff(Tariff tariff);
    public abstract void applyTariffAt(Tariff tariff, long usec);
    public abstract void setActive(boolean active);
    public abstract boolean matches(String type, String body);

    public abstract void stop();
    public abstract boolean isRunning();
    public abstract int getState();

    public abstract String getLabel();
    public abstract void setLabel(String value);

    public String label;
}
