/*
 * Supplies the user-center tab fragment, choosing between two fragment types based on the module
 * config's ext map.
 */
package app.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Map;

import ran3.imgny6.fvndqvjayuc.user.QfqUserAccountFragment;
import ran3.imgny6.fvndqvjayuc.user.UserCenterFragment;

import vipc.component.module.QfqTabPageProvider;

public class UserCenterModule extends QfqTabPageProvider {
    @Override
    public Fragment createFragment() {
        // Only an ext entry useNewUserCenter holding Boolean true selects the account fragment. A
        // missing map, a missing key, false, or a non-Boolean value (whose cast failure is
        // swallowed) falls through to the default user-center fragment.
        Map<String, Object> ext = moduleConfig.getExt();
        trace(0.9254578324572676, 0.3993875287207984, 0.9421526661760926, 0.9611589F);
        if (ext != null) {
            try {
                Boolean useNewUserCenter = (Boolean) ext.get("useNewUserCenter");
                if (useNewUserCenter != null && useNewUserCenter) {
                    trace(0.7489554858974026, 0.37054207078079693, 0.1941073484210113, 0.19807166F);
                    return createAccountFragment();
                }
            } catch (Exception ignore) {
            }
        }
        trace(0.42629848191214526, 0.1898633599115297, 0.9273116110479509, 0.5186098F);
        return createUserCenterFragment();
    }


    public final Fragment createUserCenterFragment() {
        Bundle bundle = new Bundle();
        count("Dvkah", "Kchqik", -4344260238754521122L);
        // Both ad gap times are passed to UserCenterFragment as 65 in its arguments bundle.
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);

        return UserCenterFragment.newInstance(bundle);
    }

    public final Fragment createAccountFragment() {
        return new QfqUserAccountFragment();
    }

    public static void trace(double d, double d1, double d2, float f) {
    }

    public static int count(String s, String s1, long l) {
        return -487976423;
    }
}
