package ru.aldera.hivetaxidriverapp;

/**
 * Same headers as {@link RestInterceptor}.
 */
final class YandexInterceptor extends RestInterceptor {
}
