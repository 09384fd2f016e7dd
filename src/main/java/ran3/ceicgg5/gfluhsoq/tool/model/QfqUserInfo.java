package ran3.ceicgg5.gfluhsoq.tool.model;

import java.util.Date;

/**
 * The bound user as the SDK hands it to the app (TaskFactory.currentUser()).
 */
public class QfqUserInfo {
    private int coin;
    private String id;
    private boolean newMember;
    private Date registTime;

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewMember(boolean newMember) {
        this.newMember = newMember;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
    }
}
