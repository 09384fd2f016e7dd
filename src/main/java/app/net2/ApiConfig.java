/*
 * Picks the API base URL: the beta address when the app config reports beta, otherwise production.
 */
package app.net2;

import ran3.imgny6.fvndqvjayuc.sdk.QfqManager;

import app.user.BaseConfig;

public class ApiConfig extends BaseConfig {
    public static String getBaseUrl() {
        return QfqManager.getInstance().getAppConfig().isBeta() ?
                "http://beta.backend.example/api/" :
                "https://www.backend.example/api/";
    }
}
