package ran3.ceicgg5.gfluhsoq.tool.model;

import org.json.JSONObject;

/**
 * Answer of "binduser", read with Gson: status and ext (token, coin) from the envelope, the bound
 * user in model.
 */
public class QfqUser extends QfqBaseInfo {

    private UserModel model;

    public UserModel getModel() {
        return model;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }

    public class UserModel {
        private String id;
        private boolean newMember;
        /**
         * Registration time, "yyyy-MM-dd HH:mm:ss".
         */
        private String time;

        public String getId() {
            return id;
        }

        public boolean isNewMember() {
            return newMember;
        }

        public String getTime() {
            return time;
        }
    }
}
