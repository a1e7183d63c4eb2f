/*
 * One row of the keyword table: a search history entry holding the searched text and the time it
 * was searched, both kept as strings.
 */
package com.prilario.cepin.db.model;

/**
 * 搜索历史关键字（keyword表：content, time）
 */
public class Keyword {
    private String content;
    private String time; // yyyy-MM-dd hh:mm:ss

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
