// Replacement for the update service: asks the app's server (packageUpdateStatus) whether a newer version exists and tells its listener; manual update opens the app's store page.
package apache.rio.kluas_update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import apache.rio.kluas_update.listener.UpdateShowListener;
import apache.rio.kluas_update.utils.Lg;

import cn.zalronor.inputmethod.net.APIFunctions;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.RetrofitFactory_Buss;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UpdateManager {
    private final Activity activity;
    private final UpdateShowListener listener;

    public UpdateManager(Activity activity, boolean autoCheck, UpdateShowListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The server answers updateStatus 1 when its versionCode is above the one sent; updateContent is the message. */
    public void checkUpdate(String channel) {
        Map<String, Object> request = new HashMap<>();
        request.put("packageName", activity.getPackageName());
        request.put("channel", channel);
        request.put("versionCode", AppUtils.getAppVersionCode());
        RetrofitFactory_Buss.getInstance().create(APIFunctions.class)
                .getPackageUpdateStatus(MethodsRequest.getContentRequestBean(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    JsonElement data = new Gson().toJsonTree(entity.getData());
                    if (data == null || !data.isJsonObject()) {
                        return;
                    }
                    JsonObject d = data.getAsJsonObject();
                    boolean newer = d.has("updateStatus") && d.get("updateStatus").getAsInt() == 1;
                    listener.showUpdateDialog(newer, newer && d.has("updateContent") ? d.get("updateContent").getAsString() : "");
                }, e -> Lg.e("UpdateManager", "update check failed: " + e));
    }

    public void startManualUpdate() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
