/*
 * Holds one segment's duration, kept as text rather than a number, and a title that may be empty.
 */
package cn.lanrolin.quickdownload.module.domain.m3u8.tag;

public class EXTINF {
    /**
     * 时长秒值
     * */
    public String duration;
    /**
     * 标题
     * 可选，可以为空字符串
     * */
    public String title;

    @Override
    public String toString() {
        return "{时长(秒):"+duration+",标题:"+title+"}";
    }
}
