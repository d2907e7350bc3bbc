/*
 * Shows a gold draw button and a cash draw button, each labelled with its cost, and a result line.
 * A press turns Global.activityData into JSON and calls PlaneBiz.luckyWheelResult with the pay
 * type on a new thread. The reply text, or the network-error text when the reply is null, then
 * goes back to the main thread.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;

import org.json.JSONObject;

/**
 * 大转盘：金币抽奖和钻石抽奖，显示抽奖结果
 */
public class LotteryDialog extends BaseDialog {
	private TextView result;

	public LotteryDialog(Context context, int goldNeed, int cashNeed) {
		super(context, Res.getString(context, "lottery_title"));
		addButton(String.format(Res.getString(context, "lottery_gold"), goldNeed), draw("gold"));
		addButton(String.format(Res.getString(context, "lottery_cash"), cashNeed), draw("cash"));
		// Added before the close button, so the result line sits between the draw buttons and the
		// close button.
		result = addText("");
		addCloseButton(Res.getString(context, "lab_close"));
	}

	/**
	 * Each press starts its own request. When several requests are running, the reply that arrives
	 * last is the one left on screen.
	 */
	private View.OnClickListener draw(final String payType) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turned into JSON on the main thread before the worker starts, so the request
				// carries the data as it was at the moment of the tap.
				final String data = Global.activityData.toJson(Global.activityData);
				new Thread() {
					@Override
					public void run() {
						final JSONObject reply = new PlaneBiz(getContext()).luckyWheelResult(data, payType, SdkAPI.getToken());
						// Views may only be changed on the main thread, so the result is posted
						// through a Handler on the main looper.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								result.setText(reply == null ? Res.getString(getContext(), "lab_net_error") : reply.toString());
							}
						});
					}
				}.start();
			}
		};
	}
}
