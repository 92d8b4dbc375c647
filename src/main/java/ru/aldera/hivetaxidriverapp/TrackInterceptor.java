package ru.aldera.hivetaxidriverapp;

/**
 * Same headers as {@link RestInterceptor}.
 */
final class TrackInterceptor extends RestInterceptor {
}
