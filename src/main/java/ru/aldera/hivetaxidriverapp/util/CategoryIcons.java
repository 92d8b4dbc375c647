/*
 * Maps numeric category ids to quick-icon drawable resources, filled once in a static block when
 * the class loads. SparseIntArray.get returns 0 for ids outside 0 to 26 unless the caller passes
 * its own default. Ids 0 and 21 map to the same drawable. The table is public and mutable, so any
 * later put changes the icon for every caller.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.util.SparseIntArray;

import net.uztaxi.driver.R;

public class CategoryIcons {
    /**
     * Always null.
     */
    public static final String PLACEHOLDER = null;

    public static SparseIntArray iconsById = new SparseIntArray();
    // icons
    static {
        // Keys run contiguously from 0 to 26, with one put per id.
        iconsById.put(0, R.drawable.quick_ic_21_settlement);
        iconsById.put(1, R.drawable.quick_ic_01_bus_stop);
        iconsById.put(2, R.drawable.quick_ic_02_crossroads);
        iconsById.put(3, R.drawable.quick_ic_03_supermarket);
        iconsById.put(4, R.drawable.quick_ic_04_bar);
        iconsById.put(5, R.drawable.quick_ic_05_barbershop);
        iconsById.put(6, R.drawable.quick_ic_06_organization);
        iconsById.put(7, R.drawable.quick_ic_07_medical);
        iconsById.put(8, R.drawable.quick_ic_08_sauna);
        iconsById.put(9, R.drawable.quick_ic_09_hotel);
        iconsById.put(10, R.drawable.quick_ic_10_railroad);
        iconsById.put(11, R.drawable.quick_ic_11_other);
        iconsById.put(12, R.drawable.quick_ic_12_airport);
        iconsById.put(13, R.drawable.quick_ic_13_education);
        iconsById.put(14, R.drawable.quick_ic_14_gas_station);
        iconsById.put(15, R.drawable.quick_ic_15_sport);
        iconsById.put(16, R.drawable.quick_ic_16_tourism);
        iconsById.put(17, R.drawable.quick_ic_17_government);
        iconsById.put(18, R.drawable.quick_ic_18_art);
        iconsById.put(19, R.drawable.quick_ic_19_pets);
        iconsById.put(20, R.drawable.quick_ic_20_plants);
        iconsById.put(21, R.drawable.quick_ic_21_settlement);
        iconsById.put(22, R.drawable.quick_ic_22_villas);
        iconsById.put(23, R.drawable.quick_ic_23_subway);
        iconsById.put(24, R.drawable.quick_ic_24_bank);
        iconsById.put(25, R.drawable.quick_ic_25_religion);
        iconsById.put(26, R.drawable.quick_ic_26_cemetery);
    }
}
