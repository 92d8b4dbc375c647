/*
 * Mutable registration state. regNumbers starts as an empty list, so it can be iterated before any
 * options arrive, and selectedRegNumber stays null until one is picked.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ui.registration.c.LookupOption;

public class RegistrationData {

    // state
    public int plateType;
    public String plate;
    List<LookupOption> regNumbers = new ArrayList<>();
    RegData regNumberInfo = new RegData();
    LookupOption selectedRegNumber;
    int selectedIndex = 0;
    int registrationId;
    String phoneNumber;
}
