package app.permission;

import java.util.List;

/**
 * Permissions callback class
 */
public interface PermissionCallback {

    /**
     * Called when authorization is completed and all permissions are authorized
     */
    void onGranted();

    /**
     * Called when authorization fails or is not permitted to request authorization,
     * The list of permissions denied is returned
     *
     * @param permissions Denial of permission list
     */
    void onDenied(List<String> permissions);

}
