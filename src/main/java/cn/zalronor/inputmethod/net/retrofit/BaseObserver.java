/*
 * Request callers extend this and implement only onNext; onError runs on the main thread because
 * MethodsRequest observes there, which lets the toast be shown.
 */
package cn.zalronor.inputmethod.net.retrofit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the app's requests: subclasses handle onNext; a failure is logged and, when a
 * context was given, shown as a toast.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private Context context;

    public BaseObserver() {
    }

    /**
     * A context only adds the toast; with the no-argument constructor, failures reach the log
     * alone.
     */
    public BaseObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("BaseObserver", "request failed", e);
        if (context != null) {
            Toast.makeText(context, "网络异常，请检查网络后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
    }
}
