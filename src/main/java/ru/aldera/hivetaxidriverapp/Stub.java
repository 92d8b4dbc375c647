/*
 * Declares an empty package-private class with no fields or methods.
 */
package ru.aldera.hivetaxidriverapp;

class Stub {
}
