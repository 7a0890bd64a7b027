/*
 * Lists customer-service contacts fetched from the server. initializeView finds the ListView and
 * initData starts the request. onNext fills the list and installs a click handler that copies the
 * tapped contact's number to the clipboard and confirms with a toast. The contacts list captured
 * by the click handler is the same one the adapter rows were built from.
 */
package cn.zalronor.inputmethod.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zalronor.inputmethod.R;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.response.ConfigCsdSerVo;
import cn.zalronor.inputmethod.net.MethodsRequest;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.thl.framework.statusbar.StatusBarTransluteUtils;

import java.util.List;

/**
 * 联系客服: the customer-service contacts from the server; a tap copies the contact's number.
 */
public class ServerContactActivity extends MyBaseAppActivity {

    private ListView contactList;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_server_contact;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        super.initPubTitleBar("联系客服", true);
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        contactList = findViewById(R.id.lv_server_contact);
    }

    @Override
    public void initData() {
        MethodsRequest.getServerQQ(new BaseObserver<BaseEntity<List<ConfigCsdSerVo>>>(this) {
            @Override
            public void onNext(BaseEntity<List<ConfigCsdSerVo>> baseEntity) {
                // An unsuccessful code or a null reply only shows the invalid-response toast; the
                // list stays without an adapter.
                if (!MyUtils.isResponseSuccess(baseEntity)) {
                    MyUtils.showToast(mContext, getString(R.string.net_response_invalid));
                    return;
                }
                List<ConfigCsdSerVo> contacts = baseEntity.getData();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
                // Rows are added in list order, so adapter position n is contacts.get(n). Each row
                // reads as name, a full-width colon, then number.
                for (ConfigCsdSerVo contact : contacts) {
                    adapter.add(contact.getName() + "：" + contact.getNumber());
                }
                contactList.setAdapter(adapter);
                contactList.setOnItemClickListener((parent, view, position, id) -> {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the number is copied, not the displayed row text; "contact" is just the
                    // clip's label.
                    clipboard.setPrimaryClip(ClipData.newPlainText("contact", contacts.get(position).getNumber()));
                    MyUtils.showToast(mContext, "已复制：" + contacts.get(position).getNumber());
                });
            }
        });
    }
}
