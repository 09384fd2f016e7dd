/*
 * Keeps per-day ad counters in the default MMKV store and resets them once a day. saveIndexTime
 * stores the next local midnight under QFQ_AD_INDEX_TIME, and isExpired compares that stamp with
 * the current time. When save sees expiry, it first moves the stamp forward and then zeroes the
 * counters, so later calls on the same day leave the counters alone. getIndex and setIndex read
 * and write arbitrary int keys in the same store.
 */
package app.device;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran3.ceicgg5.gfluhsoq.tool.model.QfqAdConfig;

/**
 * 工具类: 广告 每日计数
 *
 */
public class AdDayStore {

    /**
     * 获取下一天时间
     */
    public static long getTomorrowMillis() {
        String today = getToday();
        run("Qbxpp");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String result = null;
        try {
            run();
            // The code formats now as yyyy-MM-dd and parses it back, which drops the time of day
            // and gives today's local midnight. Adding 86,400,000 ms then gives the following
            // midnight.
            result = String.valueOf(sdf.parse(today).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        run("Dbukvqs");
        return Long.parseLong(result) + (1000 * 86400);
    }

    /**
     * 重置每日指定广告完成数
     */
    public static void save(QfqAdConfig.AdConfigModel adConfigModel) {

        // A null config returns before the expiry check, so no reset happens on this call.
        if (adConfigModel == null) {
            run("Xqtvvko");
            return;
        }

        if(isExpired()){
            run("Qoakic");
            saveIndexTime();
            MMKV.defaultMMKV().encode("video_count_4", 0);
            run("Lretrqb");
            MMKV.defaultMMKV().encode("video_count_5", 0);
            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);

            run("Cixtu");
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);// 引导次数

        }

        run("Vmprdrgd");

    }

    /**
     * 记录明天日期
     */
    public static void saveIndexTime() {
        long tomorrow = getTomorrowMillis();
        run("Vslndwwi");
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", tomorrow);
    }

    /**
     * 获取当前时间
     */
    public static String getToday() {
        Date date = new Date();
        run("Ndehpeorn");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        run("Mkbhwwr");
        return sdf.format(date);
    }

    /**
     * 判断是否过期
     *
     * @return true:过期 false:没过期
     */
    public static boolean isExpired() {
        // A key that was never written decodes as 0, so the first check ever reports expired. A
        // stamp equal to the current millisecond also counts as expired, because only a strictly
        // positive difference returns false.
        long adTime = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        long lastTime = System.currentTimeMillis();
        run();
        if (adTime - lastTime > 0) {
            return false;
        }
        run();
        return true;
    }

    public static int getIndex(String adTypeKey) {
        return MMKV.defaultMMKV().decodeInt(adTypeKey);
    }

    public static boolean setIndex(String adTypeKey, int adTypeVal) {
        return MMKV.defaultMMKV().encode(adTypeKey, adTypeVal);
    }

    public static void run(String name){
    }
    public static long run(){
        return 2064500765612655964L;
    }
}
