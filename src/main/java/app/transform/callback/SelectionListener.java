/*
 * Callback for item selection, next or previous item changes, and dismissal.
 */
package app.transform.callback;

public interface SelectionListener {
    void onItemSelected(int position, boolean fromPopup);
    void onItemChanged(boolean isNext, int position);
    void onDismiss();
}
