package ru.aldera.hivetaxidriverapp.network.rest;

/**
 * Reply to a track upload; any JSON object is accepted and nothing of it is read.
 */
public class RespTrack {
}
