/*
 * Carries a reward preview as a QfqBaseInfo subtype whose model holds a list of
 * QfqRewardPreviewInfo entries. The model is a non-static inner class, so it is created from an
 * existing preview, as in preview.new QfqRewardPreviewModel(). The model's list starts empty
 * rather than null. Its static helpers either return fixed values or have empty bodies, so they
 * never read or change the list.
 */
package ran3.ceicgg5.gfluhsoq.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QfqRewardPreview extends QfqBaseInfo {
    private QfqRewardPreviewModel model;

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
    }

    public static void logPreview(String label) {
    }

    public static int previewCode(long hash, String label, String key, boolean flag) {
        return -1881370827;
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        return null;
    }

    public class QfqRewardPreviewModel {
        /**
         * The list starts out empty, so a newly built model returns an empty list rather than null
         * until setRewardList replaces it.
         */
        private List<QfqRewardPreviewInfo> list = new ArrayList<>();

        /**
         * Returns the stored list object itself, so changes a caller makes to it are visible
         * through the model.
         */
        public List<QfqRewardPreviewInfo> getRewardList() {
            return list;
        }

        /**
         * Stores the caller's list reference without copying it; passing null makes later
         * getRewardList calls return null. The markListUpdated call that follows has an empty
         * body.
         */
        public void setRewardList(List<QfqRewardPreviewInfo> list) {
            this.list = list;
            markListUpdated(842457694, 0.5310161F);
        }

        public static float scoreEntry(long time, double offset, String label) {
            return 0.10027754F;
        }

        public static boolean isEntryValid(String label, int index, long hash, float ratio) {
            return false;
        }

        public static void markListUpdated(int size, float ratio) {
        }

        public static double entryRatio(int index, float ratio, long hash) {
            return 0.1980582375462011;
        }
    }
}
