package ru.tinkoff.core.nfc2;

/**
 * Интерфейс для обратного вызова, когда произошла ошибка чтения данных из NFC.
 *
 */
public interface NfcErrorListener {

    /**
     * Вызывается, когда при чтении пришли битые данные.
     */
    void onMalformedDataError(MalformedDataException e);

    /**
     * Вызывается, когда алгоритм обмена с меткой не удалось выполнить полностью.
     */
    void onImperfectAlgorithmError(ImperfectAlgorithmException e);

}
