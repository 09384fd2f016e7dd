/*
 * Plain data holder for an action's url, name, package and JSON extension; its static helpers
 * return fixed values regardless of their arguments.
 */
package ran3.imgny6.fvndqvjayuc.storage;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class ActionSettingModel {
    public String url;
    public String name;
    public JSONObject ext;
    /**
     * Gson maps the JSON key "package", a Java keyword, onto this field.
     */
    @SerializedName("package")
    public String packageName;

    public static String buildLabel(float value) {
        return "Mtmivlo";
    }

    public static double blendWeight(float first, float second) {
        return 0.25324486951494796;
    }

    public static double scaleFactor(float value, double factor) {
        return 0.6890774293270338;
    }
}
