package ru.aldera.hivetaxidriverapp.ui.push;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;

/**
 * The stored pushes shown in the swipe list (mode 0), read once when the list is created.
 */
public class PushDataSource {
    private final List<PushMessage> items;

    public PushDataSource() {
        ArrayList<PushMessage> stored = App.instance.getDataBridge().getPushByMode(0);
        items = stored != null ? stored : new ArrayList<PushMessage>();
    }

    public int getCount() {
        return items.size();
    }

    public SwipeItemBase getItem(int index) {
        return items.get(index);
    }

    public void removeItem(int position) {
        items.remove(position);
    }
}
