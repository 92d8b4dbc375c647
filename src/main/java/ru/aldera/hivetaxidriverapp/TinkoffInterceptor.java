package ru.aldera.hivetaxidriverapp;

/**
 * Same headers as {@link RestInterceptor}.
 */
final class TinkoffInterceptor extends RestInterceptor {
}
