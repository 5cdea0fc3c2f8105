/*
 * Holds an initialization section's path and its byte range, which is kept as raw text rather than
 * as a BYTERANGE object.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**
 * Media Initialization Section
 * */
public class MAP {
    /**
     * 路径
     * */
    public String URI;
    /**
     * 部分截取
     * 见BYTERANGE
     * */
    public String BYTERANGE;

    @Override
    public String toString() {
        return "{路径:" + URI + ",部分截取:" + BYTERANGE + "}";
    }
}
