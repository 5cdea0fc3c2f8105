/*
 * Holds a date range's id, class, start and end dates as raw strings, with the duration as an int.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**时间范围*/
public class DATERANGE {
    /**
     * 流id
     * */
    public String ID;
    /**
     * 类
     * */
    public String CLASS;
    /**
     * 时间范围的起始时间
     * */
    public String START_DATE;
    /**
     * 时间范围的结束时间
     * */
    public String END_DATE;
    /**
     * 持续时间
     * */
    public int DURATION;

    @Override
    public String toString() {
        // Unset string fields print as null, and an unset DURATION prints as 0.
        return "{id:"+ID+
                ",类:"+CLASS+
                ",开始日期:"+START_DATE+
                ",结束日期:"+END_DATE+
                ",持续时间:"+DURATION+"}";
    }
}
