/*
 * addBrowse reply: the browse id and product id that the detail screen stores.
 */
package com.fenvovio.jiekuan.entity;

public class AddBrowseEntity {
    private int id;
    private int product_id;

    public int getId() {
        return id;
    }

    public int getProduct_id() {
        return product_id;
    }
}
