/*
 * Adds nothing to NListAdapter; only its type and the layout passed in differ.
 */
package com.fenvovio.jiekuan.adapter;

/**
 * The borrow grid's cells show what the home list's rows show.
 */
public class NBorrowAdapter extends NListAdapter {
    public NBorrowAdapter(int layoutResId) {
        super(layoutResId);
    }
}
