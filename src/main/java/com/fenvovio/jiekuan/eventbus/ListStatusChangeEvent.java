/*
 * Holds a list position and a down flag, both set only by the constructor and read back through
 * the two getters.
 */
package com.fenvovio.jiekuan.eventbus;

public class ListStatusChangeEvent {
    private int  position;
    private boolean isDown;

    public ListStatusChangeEvent(int position, boolean isDown) {
        this.position = position;
        this.isDown = isDown;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDown() {
        return isDown;
    }

}
