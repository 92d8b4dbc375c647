/*
 * Delivers reader outcomes to the listeners held on the NfcReader. It picks the callback by
 * msg.what and casts msg.obj to the type that callback expects. With no result listener set, every
 * message is dropped, errors included.
 */
package ru.tinkoff.core.nfc2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Хэндлер, который передаёт результаты и ошибки слушателям.
 *
 */
@SuppressLint("HandlerLeak")
class ResultHandler extends Handler {

    final NfcReader owner;

    ResultHandler(NfcReader nfcReader) {
        this.owner = nfcReader;
    }

    @Override
    public void handleMessage(Message msg) {

        if (owner.resultListener == null) {
            return;
        }

        switch (msg.what) {
            case 1:
                owner.resultListener.onResult((Bundle) msg.obj);
                break;
            // Без слушателя ошибок сообщения 4 и 3 передаются дальше как общая ошибка
            case 4:
                // With an error listener set, code 4 stops here; otherwise it falls through cases
                // 3 and 2 and reaches onError.
                if (owner.errorListener != null) {
                    owner.errorListener.onImperfectAlgorithmError((ImperfectAlgorithmException)msg.obj);
                    break;
                }
            case 3:
                if (owner.errorListener != null) {
                    owner.errorListener.onMalformedDataError((MalformedDataException)msg.obj);
                    break;
                }
            case 2:
                owner.resultListener.onError((Exception) msg.obj);
                break;
            default:
                break;
        }
    }
}
