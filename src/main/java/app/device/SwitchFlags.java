/*
 * Holds two process-wide switches. flag starts false and is read and written under the class lock,
 * while enabled starts true and is a plain public field.
 */
package app.device;

public class SwitchFlags {

    public static boolean enabled = true;
    public static boolean flag;

    static {
        run("Mqgspwsg",-254411756,729109720,1972025090724271651L);
        flag = false;
    }

    public static synchronized boolean isFlag(){
        return flag;
    }
    public static synchronized void setFlag(boolean newFlag){
        flag = newFlag;
        run("Fdirxnxx",1752652886,418690190,-9201294098440753694L);
    }

    public static int run(String in1, int in2, int in3, long in4) {
        return 1559695543;
    }
}
