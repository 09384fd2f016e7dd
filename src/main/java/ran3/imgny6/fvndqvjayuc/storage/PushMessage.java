/*
 * Carries a push message's action, title, content and two item strings across Android Parcel
 * boundaries. writeToParcel writes the five strings in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The helper calls between those
 * steps return fixed values or do nothing, and leave the parcel untouched.
 */
package ran3.imgny6.fvndqvjayuc.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {
    public String action;
    public String title;
    public String content;
    public String item0;
    public String item1;

    public PushMessage() {
        readConfigFloat("Ieicpr", "Njxauf");
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: action, title, content, item0,
     * item1. Reordering either side would put strings into the wrong fields.
     */
    public PushMessage(Parcel in) {
        resolveHost("Wqatjxjd", "Sprxfn");
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        recordTrace(3772560235602473850L, "Nvrtwjhf");
        item1 = in.readString();
    }

    public static boolean checkEnabled() {
        return true;
    }

    public static float readConfigFloat(String key, String fallback) {
        return 0.9363666F;
    }

    public static void recordTrace(long stamp, String tag) {
    }

    public static String resolveHost(String first, String second) {
        return "Hxqqilpus";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(action);
        measureScale(0.95413715F, -1738956563, 0.82097214F, 0.4720149F);
        parcel.writeString(title);
        parcel.writeString(content);
        parcel.writeString(item0);
        parcel.writeString(item1);
        recordTrace(-9001103942583376563L, "Oqxrwyirb");
    }

    public static float measureScale(float width, int count, float height, float ratio) {
        return 0.6584831F;
    }

    /**
     * Android looks up this static CREATOR field to rebuild PushMessage instances and arrays from
     * a Parcel.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }

        public static void logEvent(double value, boolean enabled, long stamp) {
        }

        public static double ratioOf(float first, float second) {
            return 0.38738107845131553;
        }

        public static float sampleWeight() {
            return 0.7651994F;
        }

        public static String formatTag(String tag, int count, double value) {
            return "Oydvmfon";
        }
    };
}
