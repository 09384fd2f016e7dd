// Stands in for the MSA OAID helper's callback (renamed, not served): see OaidHelper.
package AdCoreTypes.oaid.lib.helper;

public interface OaidCallback {
    void onSuccess(String oaid);

    void onError(Exception e);
}
