package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

/**
 * Holds which tariff of the list is selected.
 */
public interface TarifSource {

    int getSelectedTariffIndex();

    void setSelectedTariffIndex(int i);
}
