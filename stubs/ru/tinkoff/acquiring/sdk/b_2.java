// Stand-in for the Tinkoff acquiring SDK's client class, under the obfuscated name this app calls
// (ru.tinkoff.acquiring.sdk.b_2): not served by any registry here; only the members this app calls.
// It is a billing service, so it answers unpaid: no cards on file, and the attach and pay forms
// (AttachCardFormActivity, PayFormActivity) end failed. Only a test's own call to
// setPaidForTest(true) makes attaching and paying succeed; attached cards are then listed here.
package ru.tinkoff.acquiring.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class b_2 {
    private static volatile boolean paidForTest;
    private static final List<i> attachedCards = new ArrayList<>();
    private static int nextCardId = 1;

    public b_2(String terminalKey, String password, String publicKey) {
    }

    /** A switch the app sets (to false); the stand-in has nothing that it changes. */
    public static void a(boolean flag) {
    }

    /** Not in the SDK: a test's switch to make the forms succeed; off by default. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
        if (!paid) {
            synchronized (attachedCards) {
                attachedCards.clear();
            }
        }
    }

    static boolean isPaidForTest() {
        return paidForTest;
    }

    /** Adds a card for a successful attach (test switch on) and gives its id. */
    static String attachCardForTest() {
        synchronized (attachedCards) {
            String cardId = String.valueOf(nextCardId++);
            attachedCards.add(new i("Card *" + String.format("%04d", Integer.parseInt(cardId)), cardId, r.ACTIVE));
            return cardId;
        }
    }

    /** The customer's cards: none, unless a test attached some with the switch on. */
    public i[] a(String customerKey) {
        synchronized (attachedCards) {
            return attachedCards.toArray(new i[0]);
        }
    }

    /** Removes the customer's card. */
    public void a(String customerKey, String cardId) {
        synchronized (attachedCards) {
            for (Iterator<i> it = attachedCards.iterator(); it.hasNext(); ) {
                if (it.next().b().equals(cardId)) {
                    it.remove();
                }
            }
        }
    }
}
