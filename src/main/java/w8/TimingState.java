/*
 * Plain mutable holder for a count, a ratio and a start and end time.
 */
package w8;

public final class TimingState {

    public int count;
    public double ratio;
    public long startTime;
    public long endTime;
}
