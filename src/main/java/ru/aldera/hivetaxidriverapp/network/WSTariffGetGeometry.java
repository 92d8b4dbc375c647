package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;

public class WSTariffGetGeometry extends WSMessage {
    public static void request(long tariffId)  {
        ServiceLocator.getWsConnector().sendRequest(new WSTariffGetGeometry$Request(tariffId));
    }

    @SerializedName("result")
    public List<WS_GeometryRequestResult> result;

    @Override
    public void handle() {
        super.handle();
        // On error the stored geometries are left untouched. On success the result goes to
        // loadPolygons even when null.
        if(error != null) return;

        ServiceLocator.getSettingsStore().tariffRepository.loadPolygons(result);
    }
}
