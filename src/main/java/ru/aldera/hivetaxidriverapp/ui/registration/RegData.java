package ru.aldera.hivetaxidriverapp.ui.registration;

import ru.aldera.hivetaxidriverapp.ui.registration.c.IdValue;

/**
 * What the driver typed and picked in the registration steps: the person (step 1), the car
 * (step 2) and the phone as shown (step 3).
 */
public class RegData {

    public String lastName;
    public String firstName;
    public String middleName;
    // dd.MM.yyyy
    public String birthDate;
    public String residence;
    public int gender;
    public int regType;

    public IdValue brand;
    public IdValue model;
    public IdValue color;
    public IdValue bodyType;
    public String year;
    public String regNumber;

    public String phoneInfo;
}
