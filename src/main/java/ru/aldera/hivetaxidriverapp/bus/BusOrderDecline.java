package ru.aldera.hivetaxidriverapp.bus;

/**
 * No payload; handlers subscribed to this type run on each post.
 */
public class BusOrderDecline {} //юзер отказался от заказа
