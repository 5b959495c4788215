/*
 * Request body of getRoll, carrying type, page, limit and channel, set once in the constructor.
 */
package com.fenvovio.jiekuan.entity;

public class RollRawEntity {
    private int type;
    private int page;
    private int limit;
    private int channel;

    public RollRawEntity(int type, int page, int limit, int channel) {
        this.type = type;
        this.page = page;
        this.limit = limit;
        this.channel = channel;
    }
}
