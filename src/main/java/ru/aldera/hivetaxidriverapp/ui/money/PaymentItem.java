package ru.aldera.hivetaxidriverapp.ui.money;

/**
 * One payment method row: its title and icon.
 */
class PaymentItem {
    final String title;
    final int iconResId;

    PaymentItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }
}
