/*
 * One row of the PostHistory table: the id of a viewed position.
 */
package com.prilario.cepin.db.model;

/**
 * 浏览过的职位（PostHistory表：PostID）
 */
public class PostHistory {
    private String PostID;

    public String getPostID() {
        return PostID;
    }

    public void setPostID(String postID) {
        PostID = postID;
    }
}
