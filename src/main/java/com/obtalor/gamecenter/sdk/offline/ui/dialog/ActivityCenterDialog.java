/*
 * Lists one button per activity in list order, followed by a close button. Pressing an activity
 * passes Global.activityList and the activity's id to SdkAPI.activityPage, then dismisses this
 * dialog.
 */
package com.obtalor.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.View;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.Res;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.models.ActivityCenter;

import java.util.ArrayList;

/**
 * 活动中心：列出活动，点击打开活动页
 */
public class ActivityCenterDialog extends BaseDialog {

	public ActivityCenterDialog(Context context, ArrayList<ActivityCenter> list) {
		super(context, Res.getString(context, "activity_title"));
		// An empty list leaves only the close button.
		for (final ActivityCenter center : list) {
			addButton(center.getName(), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SdkAPI.activityPage(Global.activityList, center.getId());
					dismiss();
				}
			});
		}
		addCloseButton(Res.getString(context, "lab_close"));
	}
}
