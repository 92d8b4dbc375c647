package ru.aldera.hivetaxidriverapp.ui.money;

/**
 * Actions of the balance list's header and filter rows.
 */
interface MoneyListCallback {
    void selectTab(int tab);

    void addBalance();

    void transferBalance();
}
