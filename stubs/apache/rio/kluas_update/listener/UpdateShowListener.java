// Replacement for the update library's result listener.
package apache.rio.kluas_update.listener;

public interface UpdateShowListener {
    void showUpdateDialog(boolean isHaveNewVersion, String updateMsg);
}
