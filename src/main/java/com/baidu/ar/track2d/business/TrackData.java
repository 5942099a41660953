/*
 * Plain mutable holder for a count, a label, an index and an integer array.
 */
package com.baidu.ar.track2d.business;

public class TrackData {
    public int count;
    public String label;
    public int index;
    public int[] values;
}
