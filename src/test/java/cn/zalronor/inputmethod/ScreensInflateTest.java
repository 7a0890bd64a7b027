package cn.zalronor.inputmethod;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.privitor.watermark.bean.WaterClassfyModel;
import cn.privitor.watermark.dialog.*;
import cn.privitor.watermark.ui.activity.EditResultPreviewActivity;
import cn.privitor.watermark.ui.activity.WaterMarkerActivity;
import cn.privitor.watermark.ui.fragment.*;
import cn.zalronor.inputmethod.bean.MySpannableString;
import cn.zalronor.inputmethod.bean.response.CopyWriteTypeVo;
import cn.zalronor.inputmethod.config.MyConstant;
import cn.zalronor.inputmethod.dialog.*;
import cn.zalronor.inputmethod.ui.fragment.*;

import com.google.gson.Gson;
import com.syvilor.library.photoEdit.editview.location.LocationEditorDialogFragment;
import com.syvilor.library.svgmarkloader.SVGMarkDomParser;
import com.xteam.mediaedit.view.ImageMarkAddLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Every manifest activity starts, every layout of src/main/res inflates, every fragment and dialog shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensInflateTest {
    static {
        TestSupport.SERVER.baseUrl();
    }

    private final List<String> failures = new ArrayList<>();

    private void attempt(String what, Callable<?> step) {
        try {
            step.call();
            TestSupport.idleUntil(() -> true);
        } catch (Throwable t) {
            failures.add(what + ": " + t);
        }
    }

    @Test
    public void everyActivityLayoutFragmentAndDialogInflates() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String img = new File(app.getCacheDir(), "p.png").getPath(), svg = "stubs/stubserver/data/wm/pt_2b.svg";
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle extras = new Bundle();
        extras.putStringArrayList("imageList", new ArrayList<>(Arrays.asList(img, img)));
        extras.putString("svgPath", new File(svg).getAbsolutePath());
        extras.putString(WaterMarkerActivity.IMAGE_PATH, img);
        extras.putString(MyConstant.KPreviewSourcePath, img);
        extras.putInt(MyConstant.KPreviewType, EditResultPreviewActivity.KPreViewTypeImage);
        extras.putString(MyConstant.IMG_PATH, img);
        extras.putString("source_file_Path", img);
        extras.putString("img_url", img);
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            attempt(info.name, () -> Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                    new Intent().setClassName(app, info.name).putExtras(extras)).setup());
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (java.lang.reflect.Field f : R.layout.class.getFields()) {
            if (new File("src/main/res/layout/" + f.getName() + ".xml").exists()) {
                attempt("layout " + f.getName(), () -> LayoutInflater.from(host).inflate(f.getInt(null), new FrameLayout(host), false));
            }
        }

        WaterClassfyModel category = new Gson().fromJson("{value:'1'}", WaterClassfyModel.class);
        MySpannableString text = new MySpannableString("文字");
        CopyWriteTypeVo type = new CopyWriteTypeVo();
        Object[] shown = {new HomeFragment(), new PictureFragment(), new FriendCircleFragment(), new MineFragment(),
                InputModeFragment.newInstance(), SimpleModeFragment.newInstance(), CopyWriteItemFragment.newInstance(type),
                new JigsawFragment(), new JigsawWordFragment(), new JigsawTuyaFragment(), new FilterFragment(),
                new WaterMarkTypeFragment(), new WaterMarkFragment(category, null), new WaterMarkEditFragment(category, null),
                new WaterMarkChildFragment(), new HomeWaterMarkFragment(), new RemoveMarkFragment(), new CropFragment(),
                new WaterMarkTypeDialog(), new ImageFilterDialog(), new LocationEditorDialogFragment(),
                new EditTextDialog(new ImageMarkAddLayout(host, null)), new UserRevokeDialog("标题", "内容", false),
                RectangleDialog.newInstance("内容"), CommonTTypeDialog.newInstance("内容"), AgreementZhao.newInstance(text),
                UpDownButtonDialog.newInstance("标题", 0, text), UpdateVersionDialog.newInstance("标题", 0, "内容"),
                VipHintDialog.newInstance(0, "内容"), MyDialog.newInstance(0, "内容"), CommonWithIconDialog.newInstance(0, "内容"),
                LoginOutDialog.newInstance("标题", "内容"), CustomerServiceDialog.newInstance(0, "内容"), PayDialog.newInstance("9.9"),
                MoodSelectorDialog.newInstance(), DoubleTimePickerDialog.newInstance(8, 0, 18, 0),
                new ImageDialog(host).setImageUrl(img), new LoadNetDialog(host), new ClosedAdvertDialog(host),
                new WaterMarkEditDialog(host, new SVGMarkDomParser().parse("File:" + new File(svg).getAbsolutePath()).toCellGroup())};
        for (Object o : shown) {
            attempt(o.getClass().getSimpleName(), () -> {
                if (o instanceof DialogFragment) {
                    ((DialogFragment) o).show(host.getSupportFragmentManager(), null);
                } else if (o instanceof Fragment) {
                    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) o).commitNow();
                } else {
                    ((Dialog) o).show();
                }
                return null;
            });
        }
        assertEquals("", String.join("\n", failures));
    }
}
