package com.baidu.extended;

import java.io.Serializable;

/**
 * Record the task's data in one pool.
 * 
 */
public class AsyncTaskDataRecord implements Serializable {

    /**
     * The fields start at sentinels: start and min at Long.MAX_VALUE so the first real value is
     * smaller, and max at -1 so any duration exceeds it.
     */
    private static final long serialVersionUID = 1L;

    /** Thread pool start time. */
    private long threadPoolStartTime = Long.MAX_VALUE;

    /** Task execute time. */
    private long taskExecuteTime = -1;

    /** Task total resume time. */
    private long totalResumeTime = -1;

    /** Task Max execute time. */
    private long maxExecuteTime = -1;

    /** Task Min execute time. */
    private long minExecuteTime = Long.MAX_VALUE;

    /** Task total execute time. */
    private long totalExecuteTime = -1;



    /**
     * Only taskExecuteTime, totalResumeTime, maxExecuteTime and minExecuteTime are compared;
     * records differing only in threadPoolStartTime or totalExecuteTime are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        AsyncTaskDataRecord other = (AsyncTaskDataRecord) obj;
        if (taskExecuteTime != other.taskExecuteTime)
            return false;
        if (totalResumeTime != other.totalResumeTime)
            return false;
        if (maxExecuteTime != other.maxExecuteTime)
            return false;
        if (minExecuteTime != other.minExecuteTime)
            return false;
        return true;
    }

    /**
     * 方法用途和描述: 返回 MaxExecuteTime
     * @return MaxExecuteTime
     */
    public long getMaxExecuteTime() {
        return maxExecuteTime;
    }

    /**
     * 方法用途和描述: 返回 MinExecuteTime
     * @return MinExecuteTime
     */
    public long getMinExecuteTime() {
        return minExecuteTime;
    }

    /**
     * 方法用途和描述: 返回 TaskExecuteTime
     * @return TaskExecuteTime
     */
    public long getTaskExecuteTime() {
        return taskExecuteTime;
    }


    public long getThreadPoolStartTime() {
        return threadPoolStartTime;
    }

    public long getTotalExecuteTime() {
        return totalExecuteTime;
    }

    /**
     * 方法用途和描述: 返回 TotalResumeTime
     * @return TotalResumeTime
     */
    public long getTotalResumeTime() {
        return totalResumeTime;
    }

    /**
     * Hashes the same four fields as equals, so equal records hash equally.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The (int) cast keeps only the low 32 bits, e.g. Long.MAX_VALUE contributes -1, and
        // values 2^32 apart collide.
        result = prime * result + (int) taskExecuteTime;
        result = prime * result + (int) totalResumeTime;
        result = prime * result + (int) maxExecuteTime;
        result = prime * result + (int) minExecuteTime;
        return result;
    }

    /**
     * 方法用途和描述: 设置 MaxExecuteTime
     * @param maxExecuteTime MaxExecuteTime
     */
    public void setMaxExecuteTime(long maxExecuteTime) {
        this.maxExecuteTime = maxExecuteTime;
    }

    /**
     * 方法用途和描述: 设置 MinExecuteTime
     * @param minExecuteTime MinExecuteTime
     */
    public void setMinExecuteTime(long minExecuteTime) {
        this.minExecuteTime = minExecuteTime;
    }

    /**
     * 方法用途和描述: 设置 TaskExecuteTime
     * @param taskExecuteTime TaskExecuteTime
     */
    public void setTaskExecuteTime(long taskExecuteTime) {
        this.taskExecuteTime = taskExecuteTime;
    }

    public void setThreadPoolStartTime(long threadPoolStartTime) {
        this.threadPoolStartTime = threadPoolStartTime;
    }


    public void setTotalExecuteTime(long totalExecuteTime) {
        this.totalExecuteTime = totalExecuteTime;
    }

    /**
     * 方法用途和描述: 设置 TotalResumeTime
     * @param totalResumeTime TotalResumeTime
     */
    public void setTotalResumeTime(long totalResumeTime) {
        this.totalResumeTime = totalResumeTime;
    }

    @Override
    public String toString() {
        return "AsynTaskRecord Information " + "[MaxThreadNum=" + taskExecuteTime + "ms, TotalExecuteTime=" + totalResumeTime
                + "ms, MaxExecuteTime=" + maxExecuteTime + "ms, MinExecuteTime=" + minExecuteTime + "]";
    }

}
