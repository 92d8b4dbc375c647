/*
 * Event payload holding one corrected cost as a BigDecimal in a public field.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.math.BigDecimal;

public class BusCorrectSumm {
    public BigDecimal correctedCost;

    public BusCorrectSumm(BigDecimal correctedCost) { this.correctedCost = correctedCost; }
}
