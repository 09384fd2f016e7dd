/*
 * Bean of private fields with getters and setters for account-style extras such as uid, token,
 * cash and coin. Setters store the value directly. Some also call markDirty or currentStamp, which
 * return constants whose results are discarded, so setting a field has no other effect on the
 * object.
 */
package ran3.imgny6.fvndqvjayuc.storage;

public class QfqExtModel {
    private int ltype;
    private long today;
    private String uid;
    /**
     * Held as a double, so amounts carry binary floating-point rounding.
     */
    private double cash;
    private String token;
    /**
     * ts and systime are kept as strings, unparsed, exactly as set.
     */
    private String ts;
    private int coin;
    private String systime;
    private String sc;

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
        markDirty(0.05924432358978848, "Hohjg");
    }

    /**
     * Returns the same constant for any arguments; the setters ignore its result.
     */
    public static double markDirty(double value, String tag) {
        return 0.8576482117953984;
    }

    public int getLtype() {
        return this.ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
        markDirty(0.175740047300866, "Wwktmu");
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTs() {
        return this.ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public double getCash() {
        return this.cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public long getToday() {
        return this.today;
    }

    public void setToday(long today) {
        this.today = today;
    }

    public String getSystime() {
        return this.systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
        markDirty(0.54578309298296, "Cgiqd");
    }

    public String getSc() {
        return this.sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
        markDirty(0.39587392415052125, "Lunud");
    }

    public int getCoin() {
        return this.coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        currentStamp();
    }

    /**
     * Returns a fixed value, not the clock time; setCoin discards it.
     */
    public static long currentStamp() {
        return -906063030439134248L;
    }
}
