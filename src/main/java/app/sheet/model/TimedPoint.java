package app.sheet.model;

/*
This class pairs a timestamp with a count.
 */
public class TimedPoint{
    public long timestamp;
    public int count;

    /**
     * Plain value pair with no checks on either field.
     */
    public TimedPoint(long timestamp, int count){
        this.timestamp = timestamp;
        this.count = count;
    }
}
