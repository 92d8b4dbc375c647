/*
 * Empty final class with no members that cannot be subclassed.
 */
package ru.aldera.hivetaxidriverapp;

public final class PlaceholderHolder {
}
