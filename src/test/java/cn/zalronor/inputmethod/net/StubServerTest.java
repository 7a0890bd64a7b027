package cn.zalronor.inputmethod.net;

import cn.privitor.watermark.bean.WaterModel;
import cn.privitor.watermark.net.WaterMarkMethodRequest;
import cn.zalronor.inputmethod.MyApplication;
import cn.zalronor.inputmethod.TestSupport;
import cn.zalronor.inputmethod.bean.BaseEntity;
import cn.zalronor.inputmethod.bean.BaseEntity_NaJing;
import cn.zalronor.inputmethod.bean.request.CopyWriteRequestBean;
import cn.zalronor.inputmethod.bean.request.LoginRequestBean;
import cn.zalronor.inputmethod.bean.request.PayRequestBean;
import cn.zalronor.inputmethod.bean.response.CopyWriteVo;
import cn.zalronor.inputmethod.bean.response.GoodsInfoCliVo;
import cn.zalronor.inputmethod.bean.response.OrderVo;
import cn.zalronor.inputmethod.bean.response.PageInfoVo;
import cn.zalronor.inputmethod.bean.response.UserVo;
import cn.zalronor.inputmethod.config.TestConfig;
import cn.zalronor.inputmethod.net.retrofit.BaseObserver;
import cn.zalronor.inputmethod.utils.MyUtils;

import com.google.gson.JsonObject;
import com.thl.commonframe.http.download.DownloadListener;
import com.syvilor.library.svgmarkloader.SVGMarkDomParser;
import com.syvilor.library.svgmarkloader.cell.CellPath;
import com.syvilor.library.svgmarkloader.cell.MarkCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import static org.junit.Assert.*;

/** The server replacement answered through the app's own calls. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    static {
        TestSupport.SERVER.baseUrl();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Consumer<BaseObserver<T>> call) {
        Object[] box = new Object[1];
        call.accept(new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                box[0] = t;
            }

            @Override
            public void onError(Throwable e) {
                box[0] = e;
            }
        });
        TestSupport.idleUntil(() -> box[0] != null);
        if (box[0] instanceof Throwable) {
            throw new AssertionError((Throwable) box[0]);
        }
        return (T) box[0];
    }

    private static PageInfoVo<CopyWriteVo> page(long type, int pageNum) {
        CopyWriteRequestBean bean = new CopyWriteRequestBean();
        bean.setArticleTypeId(type);
        bean.setPageNum(pageNum);
        bean.setPageSize(10);
        BaseEntity<PageInfoVo<CopyWriteVo>> reply = await(o -> MethodsRequest.getCopyWrites(bean, o));
        assertTrue(MyUtils.isResponseSuccess(reply));
        return reply.getData();
    }

    @Test
    public void pagingStopsAfterTheLastPageAndEmptyListsAreNeverNull() {
        Set<Long> ids = new HashSet<>();
        int pageNum = 0;
        List<CopyWriteVo> data;
        do {
            data = page(1, ++pageNum).getData();
            for (CopyWriteVo vo : data) {
                assertTrue(ids.add(vo.getId()));
            }
        } while (data.size() == 10);
        assertTrue("a category with more than ten articles", ids.size() > 10);
        assertTrue(page(1, pageNum + 1).getData().isEmpty());
        assertTrue(page(999, 1).getData().isEmpty());

        assertTrue(templates("2999-01-01", "1").isEmpty());
        assertTrue(templates("1990-01-01", "no-such-category").isEmpty());
    }

    private static List<WaterModel> templates(String lastTime, String itemId) {
        BaseEntity_NaJing<List<WaterModel>> reply = await(o -> WaterMarkMethodRequest.GetDetailListByItemIdAll(lastTime, itemId, o));
        assertTrue(reply.isSuccess());
        return reply.getData();
    }

    @Test
    public void testPhoneLogsInWrongPhoneIsRefusedAndOrdersStayUnpaid() {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUserType(1);
        bean.setMobile("13900000000");
        BaseEntity<UserVo> reply = await(o -> MethodsRequest.login(bean, o));
        assertFalse(MyUtils.isResponseSuccess(reply));
        assertNull(reply.getData());

        bean.setMobile(TestConfig.TEST_PHONE_NUMBER);
        reply = await(o -> MethodsRequest.login(bean, o));
        UserVo user = reply.getData();
        assertEquals(TestConfig.TEST_PHONE_NUMBER, user.getMobile());
        MyApplication.userInfo = user;
        reply = await(MethodsRequest::getUserInfo);
        assertEquals(user.getUserId(), reply.getData().getUserId());

        int before = TestSupport.SERVER.orders().size();
        BaseEntity<List<GoodsInfoCliVo>> goods = await(MethodsRequest::getVipInfo);
        PayRequestBean pay = new PayRequestBean();
        pay.setGoodsId(goods.getData().get(0).getId());
        pay.setPayType(1);
        BaseEntity<OrderVo> wx = await(o -> MethodsRequest.payForVipWithWX(pay, o));
        assertNotNull(wx.getData().getPrepay_id());
        pay.setPayType(2);
        BaseEntity<Object> ali = await(o -> MethodsRequest.payForVipWithAli(pay, o));
        assertTrue(String.valueOf(ali.getData()).contains("out_trade_no"));
        List<JsonObject> orders = TestSupport.SERVER.orders();
        assertEquals(before + 2, orders.size());
        for (JsonObject o : orders.subList(before, before + 2)) {
            assertEquals("UNPAID", o.get("status").getAsString());
            assertEquals(user.getUserId(), o.get("userId").getAsLong());
        }
        reply = await(MethodsRequest::getUserInfo);
        assertEquals(0, reply.getData().getVip());
        MyApplication.userInfo = null;
    }

    @Test
    public void templatesAreFilteredByCategoryAndJigsawSlotsMatchTheirCount() throws Exception {
        for (String category : new String[]{"1", "2"}) {
            List<WaterModel> list = templates("1990-01-01", category);
            assertFalse(list.isEmpty());
            for (WaterModel m : list) {
                assertEquals(category, m.getF_ItemId());
            }
            assertEquals(list.size() - 1, templates(list.get(0).getF_ModifyDate(), category).size());
        }
        BaseEntity_NaJing<List<WaterModel>> jigsaw = await(WaterMarkMethodRequest::getJigsawDetailList);
        assertFalse(jigsaw.getData().isEmpty());
        for (WaterModel m : jigsaw.getData()) {
            File[] got = new File[1];
            WaterMarkMethodRequest.downloadWaterMark(null, m.getF_MarkFileUrl(), File.createTempFile("tpl", ".svg").getPath() + "d", new DownloadListener() {
                public void onStartDownload() {}
                public void onProgress(int progress) {}
                public void onFinishDownload(File file) { got[0] = file; }
                public void onFail(Throwable e) {}
            });
            TestSupport.idleUntil(() -> got[0] != null);
            int slots = 0;
            for (MarkCell c : new SVGMarkDomParser().parse("File:" + got[0]).toCellGroup().getChildrenCell()) {
                slots += c instanceof CellPath ? 1 : 0;
            }
            assertEquals(m.getF_TempletName(), m.getF_IsDefault(), slots);
        }
    }
}
