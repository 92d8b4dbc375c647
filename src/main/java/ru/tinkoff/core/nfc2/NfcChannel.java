package ru.tinkoff.core.nfc2;

import android.nfc.Tag;

import java.io.Closeable;
import java.io.IOException;

/**
 * Канал взаимодействия с NFC-картой.
 *
 */
public interface NfcChannel extends Closeable {

    /**
     * Выполняет соединение с NFC-картой.
     *
     * @param tag информация о карте.
     * @throws IOException в случае ошибок подключения к карте.
     */
    void connect(Tag tag) throws IOException;

    /**
     * Отправляет команду к NFC-карте и возвращает ответ.
     *
     * @param req отправляемая команда
     * @return Ответ от NFC-карты
     */
    NfcResponse transceive(NfcRequest req);
}
