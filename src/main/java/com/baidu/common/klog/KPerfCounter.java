/*
 * Counts named events per namespace. count finds or creates the namespace counter with putIfAbsent
 * and increments the event there. upload turns each namespace into a KPerfItem of alternating
 * event and count strings, writes it through KLog.write, then clears all namespaces so counting
 * restarts at zero.
 */
package com.baidu.common.klog;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class KPerfCounter {

    private static ConcurrentHashMap<String, KPerfCounter> mCounters =
            new ConcurrentHashMap<String, KPerfCounter>();

    private ConcurrentHashMap<String, AtomicLong> mEventCounts =
            new ConcurrentHashMap<>();

    public static void count(String namespace, String event) {
        KPerfCounter counter = mCounters.get(namespace);
        if (counter == null) {
            counter = new KPerfCounter();
            // If another thread inserted first, its counter is used, so counts are not split
            // between two objects.
            KPerfCounter temp = mCounters.putIfAbsent(namespace, counter);
            if (temp != null) {
                counter = temp;
            }
        }
        counter.count(event);
    }

    public synchronized static void upload() {
        Iterator<Entry<String, KPerfCounter>> iterator =
                mCounters.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, KPerfCounter> entry = iterator.next();
            String namespace = entry.getKey();
            KPerfCounter counter = entry.getValue();
            KLog.write(new KPerfItem(namespace, counter.toArray()));
        }
        mCounters.clear();
    }

    public String[] toArray() {
        // Two slots per event: {"load"=3, "fail"=1} gives ["load", "3", "fail", "1"], in map
        // iteration order.
        String[] events = new String[2 * mEventCounts.size()];
        Iterator<Entry<String, AtomicLong>> iterator =
                mEventCounts.entrySet().iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Entry<String, AtomicLong> entry = iterator.next();
            events[index * 2] = entry.getKey();
            events[index * 2 + 1] = entry.getValue().toString();
            index++;
        }
        return events;
    }

    public void count(String event) {
        AtomicLong counter = mEventCounts.get(event);
        if (counter == null) {
            // A null result means this thread inserted the new counter starting at 1, so it is not
            // incremented; otherwise the counter found is incremented, making a second "load" read
            // 2.
            counter = mEventCounts.putIfAbsent(event, new AtomicLong(1));
        }
        if (counter != null) {
            counter.incrementAndGet();
        }
    }
}
