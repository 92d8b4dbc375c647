package ru.aldera.hivetaxidriverapp.network.rest;

/**
 * Reply of /api/driver-app/1.1/profile/verify asked with the code alone: the same envelope.
 */
public class HRVerifyResult extends HRLoginResult {
}
