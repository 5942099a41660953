package com.baidu.ugc.utils;

/**
 * Invokes the owner's callback with its flag inverted.
 */
class ToggleRunnable implements Runnable {
    final ClipWriter owner;

    ToggleRunnable(ClipWriter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // owner's toggled and payload are read when run, not when constructed.
        owner.callback.onToggle(!owner.toggled, owner.payload);
    }
}
