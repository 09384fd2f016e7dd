/*
 * Subclass of PermissionUtils that inherits its static permission helpers and adds one string
 * constant.
 */
package app.permission;

public class AppPermissionHelper extends PermissionUtils{

    public static final String CONSTANT;

    static {
        CONSTANT = "\u0e88";
    }
}
