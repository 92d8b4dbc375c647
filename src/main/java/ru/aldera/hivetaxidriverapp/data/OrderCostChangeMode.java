package ru.aldera.hivetaxidriverapp.data;

/**
 * How the driver may change the final cost of an order (config allow_change_order_cost_by_taximeter).
 */
public enum OrderCostChangeMode {
    NO, YES, ONLY_MORE, ONLY_LESS
}
