/*
 * Process-wide scheduler that keeps at most five uploads running: new entries wait in pending in
 * insertion order and move into active as slots free up. Every method synchronizes on the queue,
 * so promotion and lookup see a consistent pair of maps.
 */
package com.baidu.eureka.videoclip.upload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class UploadQueue {

    private static final UploadQueue instance = new UploadQueue();

    private final int maxActive;
    private final LinkedHashMap<Long, UploadInfo> pending = new LinkedHashMap<>();
    private final HashMap<Long, UploadInfo> active = new HashMap<>();

    public UploadQueue() {
        maxActive = 5;
    }

    public static UploadQueue getInstance() {
        return instance;
    }

    /**
     * Starts each promoted upload while holding the lock; ids are removed after the loop because
     * removing from pending during keySet iteration would throw ConcurrentModificationException.
     */
    private synchronized void activatePending() {
        Iterator<Long> pendingIterator = pending.keySet().iterator();
        ArrayList<Long> toRemove = new ArrayList<>();
        while (active.size() < maxActive && pendingIterator.hasNext()) {
            Long id = pendingIterator.next();
            final UploadInfo pendingUpload = pending.get(id);
            pendingUpload.startUpload();
            toRemove.add(id);
            active.put(id, pending.get(id));
        }
        for (Long id : toRemove) {
            pending.remove(id);
        }
    }

    synchronized boolean isTracked(long id) {
        return pending.containsKey(id) || active.containsKey(id);
    }

    /**
     * Only pending is checked for a duplicate here; markQueued asks isTracked first.
     */
    synchronized void enqueue(UploadInfo upload) {
        if (!pending.containsKey(upload.rowId)) {
            pending.put(upload.rowId, upload);
            activatePending();
        }
    }

    /**
     * Freeing a slot promotes the next pending upload; once both maps are empty, notifyAll wakes
     * any thread waiting on the queue's monitor.
     */
    synchronized void remove(long id) {
        active.remove(id);
        activatePending();
        if (active.size() == 0 && pending.size() == 0) {
            this.notifyAll();
        }
    }

    public synchronized UploadInfo getTask(long id) {
        UploadInfo info = pending.get(id);
        if (info != null) {
            return info;
        }
        return active.get(id);
    }
}
