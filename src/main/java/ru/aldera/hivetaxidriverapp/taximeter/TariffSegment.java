/*
 * Plain accumulator for one trip segment, created and summed by TariffCalculation; the BigDecimal
 * fare parts start at zero rather than null.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import java.math.BigDecimal;

public class TariffSegment {
    public long segmentId;
    public long waitingMs;
    public float mileage;
    public float distance;
    public long durationMs;
    public float cost;

    public BigDecimal baseFare = BigDecimal.ZERO;
    public BigDecimal distanceFare = BigDecimal.ZERO;
    public BigDecimal timeFare = BigDecimal.ZERO;
    public BigDecimal surcharge = BigDecimal.ZERO;
}
