package ru.aldera.hivetaxidriverapp;

/**
 * Same headers as {@link RestInterceptor}.
 */
final class CentralInterceptor extends RestInterceptor {
}
