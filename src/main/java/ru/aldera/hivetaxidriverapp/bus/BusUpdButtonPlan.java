package ru.aldera.hivetaxidriverapp.bus;

/**
 * Marker event: refresh the plan button.
 */
public class BusUpdButtonPlan {}
