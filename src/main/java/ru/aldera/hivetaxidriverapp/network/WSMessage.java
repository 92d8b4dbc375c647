/*
 * Base reply type: Gson fills id and error, and each reply class here calls handle to apply this
 * shared error policy before its own logic.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusRestartWsSession;
import ru.aldera.hivetaxidriverapp.network.models.ServerError;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.crash.ErrorLog;

public class WSMessage {
    @SerializedName("id")
    public int id;

    @SerializedName("error")
    public ServerError error;

    public void handle(){
        if(error != null) {
            App.instance.getBus().post(new BusHideProgress());
            // Some codes bypass logging: -40919 posts a session restart, and -32599 shows the
            // crash box without logging. Codes -32601 and -10010 are dropped silently.
            switch (error.code) {
                case -40919: App.instance.getBus().post(new BusRestartWsSession()); return;
                case -32599:
                    ACrashBox.show(ServiceLocator.getContext(), error);
                    return;

                case -32601://Method not found
                    return;
            }
            if(error.code == -10010){
                return;
            }
            // All other error codes are stamped with the app end time, added to the error log,
            // then shown.
            error.time = App.instance.getEndTime();
            ErrorLog.add(error);
            ACrashBox.show(ServiceLocator.getContext(), error);
        }
    }
}
