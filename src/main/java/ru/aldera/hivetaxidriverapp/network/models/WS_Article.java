/*
 * Gson model of a news article that can be turned into a PushMessage.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ui.push.PushMessage;

public class WS_Article {


    @SerializedName("articleId")
    public Long articleId;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("date")
    public String date;

    /**
     * Starts true for every instance; neither the constructor nor any method here changes it.
     */
    public boolean isNow = true;

    public WS_Article(Long articleId, String title, String content, String date) {
        this.articleId = articleId;
        this.title = title;
        this.content = content;
        this.date = date;
    }

    /**
     * Builds a new PushMessage from id, title, content and date on each call; isNow is not passed
     * on.
     */
    public PushMessage getModelObjPushNews() {
        PushMessage msg = new PushMessage(articleId, title, content, date);
        return msg;
    }


}
