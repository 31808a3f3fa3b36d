/*
 * Marks itself dirty and asks the engine to redraw whenever update receives a nonzero argument.
 * Nothing here clears the flag.
 */
package app.core;

import adventure.AppState;

public class DirtyTracker {
    protected boolean dirty = false;
    private int slots[] = {-1, -1, -1, -1, -1, -1, -1, -1};

    public void update(int param, int param2) {
        if (param == 0 && param2 == 0) {
            return;
        }
        AppState.engine.postInvalidate();
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setSlot(int flag, int slot, boolean flag3) {
        slots[slot] = flag;
    }
}
