/*
 * Holds the start time offset and the precise flag as unconverted strings, which toString prints
 * as they are.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**
 * 配置音频、视频、字幕起始时间偏移量
 * */
public class START {
    /**
     * 时间偏移
     * */
    public String TIME_OFFSET;
    /**
     * 是否播放媒体片段
     * */
    public String PRECISE;

    @Override
    public String toString() {
        return "{时间偏移:"+TIME_OFFSET+",是否播放媒体片段:"+PRECISE+"}";
    }
}
