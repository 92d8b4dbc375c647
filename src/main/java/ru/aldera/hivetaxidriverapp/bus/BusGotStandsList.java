package ru.aldera.hivetaxidriverapp.bus;

import java.util.ArrayList;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

/**
 * The taxi stands list; may be null.
 */
public class BusGotStandsList {
    public ArrayList<WS_TaxiStand> list;

    public BusGotStandsList(ArrayList<WS_TaxiStand> list) { this.list = list; }
}
