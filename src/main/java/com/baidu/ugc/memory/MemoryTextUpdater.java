/*
 * Task that MemoryDisplay.setMemory posts to the main thread; it writes one formatted used-memory
 * value into the display's text view.
 */
package com.baidu.ugc.memory;

/**
 * Memory Info Main Thread Update Task
 */
class MemoryTextUpdater implements Runnable {
    final MemoryDisplay owner;
    final long bytes;

    MemoryTextUpdater(MemoryDisplay owner, long bytes) {
        this.owner = owner;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        // The megabyte limit keeps every value of 1 MB and above in M, e.g. 2147483648 bytes shows
        // as 2048M.
        owner.memoryText.setText(MemoryFormatter.formatSize(bytes, MemoryFormatter.megabyte,
                false));
    }
}
