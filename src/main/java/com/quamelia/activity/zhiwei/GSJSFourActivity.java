/*
 * Shows one company's profile, reached from a share link or from ZWJSFourActivity. onCreate shows
 * a cancelable progress dialog and looks up the views. It takes the company id from the intent or
 * from ZWJSFourActivity.gongsi_iD, then starts a thread that sends a GSJS request to the company
 * page URL. handler closes the dialog, parses the reply into a GongSiInfo, fills the views and
 * saves the uid. The all-jobs label then passes that uid to GSAllFourActivity along with
 * from_where "all".
 */
package com.quamelia.activity.zhiwei;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quamelia.activity.R;
import com.quamelia.beans.GongSiInfo;
import com.quamelia.beans.JsonToBean;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.List;

public class GSJSFourActivity extends Activity {
	private TextView gsmc_text;// 公司名称
	private TextView hy_text;// 行业
	private TextView xz_text;// 性质
	private TextView gm_text;// 规模
	private TextView dq_text;// 地区
	private TextView gsjs_text;// 公司介绍
	private TextView lxrm_text;// 联系人名称
	private TextView dh_text;// 电话
	private TextView yx_text;// 邮箱
	private TextView wz_text;// 网站
	private TextView dz_text;// 地址
	private TextView gongsiall;
	private ImageButton fanhui_button;
	private String mfromwhere;
	/**
	 * Chosen in onCreate from the intent or ZWJSFourActivity before the request is built.
	 */
	private String gongsi_iD;

	/**
	 * Static and set only by a status "1" reply. The all-jobs click sends whatever it holds, so a
	 * tap before the reply sends null on first use or the uid left by an earlier instance.
	 */
	public static String gongsi_uid;

	private ProgressDialog dialog;
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				// 连接成功
				if (dialog != null) {
					dialog.dismiss();
				}
				String responseJson = (String) msg.obj;

				List<Object> resgsList = JsonToBean.ZWJSFromJson(responseJson,
						GongSiInfo.class);
				// Index 0 holds the status and index 2 the GongSiInfo; any other status leaves
				// every view and gongsi_uid untouched.
				if ("1".equals(resgsList.get(0).toString())) {
					GongSiInfo gsjs = (GongSiInfo) resgsList.get(2);
					gongsi_uid = gsjs.getUid();
					gsmc_text.setText(gsjs.getCompanyname());
					hy_text.setText(gsjs.getTrade_cn());
					xz_text.setText(gsjs.getNature_cn());
					gm_text.setText(gsjs.getScale_cn());
					dq_text.setText(gsjs.getDistrict_cn());
					gsjs_text.setText(gsjs.getContents());
					lxrm_text.setText(gsjs.getContact());
					dh_text.setText(gsjs.getTelephone());
					yx_text.setText(gsjs.getEmail());
					wz_text.setText(gsjs.getWebsite());
					dz_text.setText(gsjs.getAddress());

				}
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongsijieshao);
		dialog = ProgressDialog
				.show(GSJSFourActivity.this, "", "正在加载，请稍候...");
		// Cancelable, so the back key can close the dialog when no what 200 reply comes.
		dialog.setCancelable(true);

		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		gongsiall = (TextView) findViewById(R.id.gssyzw);

		gsmc_text = (TextView) findViewById(R.id.gongsimingcheng1);
		hy_text = (TextView) findViewById(R.id.hangye);
		xz_text = (TextView) findViewById(R.id.xingzhi);
		gm_text = (TextView) findViewById(R.id.guimo);
		dq_text = (TextView) findViewById(R.id.diqu);
		gsjs_text = (TextView) findViewById(R.id.gongsijs);
		lxrm_text = (TextView) findViewById(R.id.lianxiren);
		dh_text = (TextView) findViewById(R.id.tel);
		yx_text = (TextView) findViewById(R.id.youxiang);
		wz_text = (TextView) findViewById(R.id.wangzhan);
		dz_text = (TextView) findViewById(R.id.dizhi);

		Intent intent = getIntent();
		mfromwhere = intent.getStringExtra("from_where");
		// Example: from_where "share" with id extra "7" requests company 7; any other value, or
		// none, falls back to ZWJSFourActivity.gongsi_iD.
		if ("share".equals(mfromwhere)) {
			gongsi_iD = intent.getStringExtra("id");
		} else {
			gongsi_iD = ZWJSFourActivity.gongsi_iD;
		}

		String requestJson = RequestFactory.GSJS(gongsi_iD);
		String requestUrl = "http://www.jobsite.example//android/company-show.php";
		// Logs the full request body under the AppLog tag.
		Log.i("AppLog", requestJson);

		RequestRunnableList runnable = new RequestRunnableList(requestJson,
				handler, requestUrl);
		Thread thread = new Thread(runnable);
		thread.start();

		gongsiall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GSJSFourActivity.this,
						GSAllFourActivity.class);
				intent.putExtra("from_where", "all");
				intent.putExtra("uid", gongsi_uid);
				startActivity(intent);
				// Finishing removes this profile from the back stack, so going back from the job
				// list returns past it.
				GSJSFourActivity.this.finish();
			}
		});
		fanhui_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
