package ru.aldera.hivetaxidriverapp.network.rest;

/**
 * Reply of /api/driver-app/1.1/profile/verify: the same envelope as the other verify calls.
 */
public class HRDirectLoginResult extends HRLoginResult {
}
