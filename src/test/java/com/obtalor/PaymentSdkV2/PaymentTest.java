/*
 * Drives the operator payment adapter against the test's server and records every PaymentCallback
 * answer as "code data" text in answers, in arrival order. Each test calls launch first, then
 * builds the adapter by platform name. onCreate answers before doCharge does, and a charge reaches
 * the server as an ordernew request whose JSON body is checked. The shared static
 * PaymentJoy.orderid is set from a good order reply and keeps its old value on a bad one. The last
 * test checks that the start logo dialog shows a bitmap and is gone once the main looper runs
 * three seconds ahead.
 */
package com.obtalor.PaymentSdkV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.PaymentSdkV2.model.PlatformAdapter;
import com.obtalor.PaymentSdkV2.model.PlatformMM;
import com.obtalor.gamecenter.sdk.offline.testing.AppTest;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PaymentTest extends AppTest {
	/**
	 * A copy-on-write list, since await reads its size while callbacks may add to it from another
	 * thread.
	 */
	final List<String> answers = new CopyOnWriteArrayList<String>();
	/**
	 * Keeps only code and data, joined by a space, so an answer with no data reads as "100 null";
	 * msg is dropped.
	 */
	final PaymentCallback callback = (code, msg, data) -> answers.add(code + " " + data);

	/**
	 * Wraps one charge point id under the CHARGE_POINT key, the parameter shape that onCreate and
	 * doCharge take.
	 */
	static HashMap<String, String> chargePoint(String point) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("CHARGE_POINT", point);
		return params;
	}

	@Test
	public void mmPlatformOrdersThroughTheServerAndAnswersUnpaid() throws Exception {
		launch();
		PlatformAdapter mm = PlatformAdapter.build("MM");
		assertTrue(mm instanceof PlatformMM);
		assertTrue(PlatformAdapter.getSupportPlatform().contains("MM") && PlatformAdapter.getOperatorPlatform().contains("MM"));
		assertFalse(PlatformAdapter.getChannelPlatform().contains("MM"));
		mm.onCreate(activity, chargePoint("1"), callback);
		mm.doCharge(chargePoint("2"), callback);
		await(() -> answers.size() == 2);
		JSONObject order = new JSONObject(awaitRequest("ordernew").body);
		// Flat name and value pairs: entry i is a JSON field name and entry i + 1 its expected
		// string, so product_id "2" follows the charge point passed to doCharge.
		String[] sent = {"app_id", "1001", "channel_id", "9999999", "uid", "10001", "product_id", "2", "product_detail", "金币礼包"};
		for (int i = 0; i < sent.length; i += 2) {
			assertEquals(sent[i + 1], order.getString(sent[i]));
		}
		assertEquals("MM0000000001", PaymentJoy.orderid);
		assertEquals("100 null", answers.get(0));
		assertContains(answers.get(1), PlatformMM.CODE_UNPAID + " {\"status\":1");
		mm.exitGame(callback);
		mm.moreGame(callback);
		assertEquals("[103 null, 103 null]", answers.subList(2, 4).toString());
		assertEquals("1200", PlatformAdapter.getChargePrice(activity, "2"));
		assertEquals("钻石礼包", PlatformAdapter.getPaymentChargeInfo(activity, "MM", "1").getString("goodsName"));
		assertTrue(PlatformAdapter.isSupportPaymentCharge(activity, "MM", 2) && mm.isSupportCharge(activity, 1));
		assertFalse(PlatformAdapter.isSupportPaymentCharge(activity, "MM", 3) || mm.isSupportCharge(activity, 3));
		assertTrue(PlatformAdapter.hasOrderCheck());
		assertEquals("0", PlatformAdapter.getDefaultConfig(activity, "bankeycm"));
		assertEquals("", PlatformAdapter.getDefaultConfigInit(activity, "bankeycm"));
	}

	@Test
	public void paymentRules() {
		launch();
		assertNull(PlatformAdapter.build("XX"));
		PlatformAdapter mm = PlatformAdapter.build("MM");
		mm.onCreate(activity, null, callback);
		PaymentJoy.orderid = "old";
		// With the order reply set to non-JSON text, charge point 1 answers "102 oops" and keeps
		// the old orderid; charge point 9 then answers "102 " with empty data and sends no second
		// ordernew request.
		server.reply("ordernew", "oops");
		mm.doCharge(chargePoint("1"), callback);
		await(() -> answers.size() == 2);
		mm.doCharge(chargePoint("9"), callback);
		await(() -> answers.size() == 3);
		assertEquals("[100 null, 102 oops, 102 ]", answers.toString());
		assertEquals(1, server.requests("ordernew").size());
		assertEquals("old", PaymentJoy.orderid);
	}

	@Test
	public void startLogoShowsAndGoesAway() {
		launch();
		PlatformAdapter.initLogo(activity);
		Dialog logo = ShadowDialog.getLatestDialog();
		ImageView image = (ImageView) ((ViewGroup) logo.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(logo.isShowing() && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
		// Robolectric's paused main looper runs the dismiss task only when its clock is moved
		// forward, here by three seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(logo.isShowing());
	}
}
