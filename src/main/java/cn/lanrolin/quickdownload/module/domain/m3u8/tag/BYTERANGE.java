/*
 * Holds a media segment's byte range as two public int fields, size n and start offset o.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

/**
 * 媒体切片的字节范围
 * */
public class BYTERANGE {
    /**
     * 截取片段大小
     * */
    public int n;
    /**
     * 截取起始位置
     * */
    public int o;

    @Override
    public String toString() {
        return "{截取片段大小:"+n+",截取起始位置:"+o+"}";
    }
}
