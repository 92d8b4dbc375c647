/*
 * Bus event carrying an ArrayList of WS_Article, kept by reference in a public mutable field.
 */
package ru.aldera.hivetaxidriverapp.bus;

import java.util.ArrayList;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;

/**
 * The news articles.
 */
public class BusWSCarFleetNews {
    public ArrayList<WS_Article> result;

    public BusWSCarFleetNews(ArrayList<WS_Article> result) { this.result = result; }
}
