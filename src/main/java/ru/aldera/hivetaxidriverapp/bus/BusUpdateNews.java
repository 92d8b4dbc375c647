/*
 * Empty event type: it carries no data, so Otto subscribers react to the class alone.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusUpdateNews {
}
