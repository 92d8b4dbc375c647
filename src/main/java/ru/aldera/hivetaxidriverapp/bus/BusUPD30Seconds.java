package ru.aldera.hivetaxidriverapp.bus;

/**
 * таймер
 */
public class BusUPD30Seconds {} //событие 30 секунд
