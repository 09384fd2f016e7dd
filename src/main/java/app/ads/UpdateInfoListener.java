/*
 * Callback that receives a QfqUpdateInfoModel when update information is delivered.
 */
package app.ads;

import ran3.ceicgg5.gfluhsoq.tool.inner.entities.QfqUpdateInfoModel;

public interface UpdateInfoListener {
    void onUpdateInfo(QfqUpdateInfoModel updateInfoModel);
}
