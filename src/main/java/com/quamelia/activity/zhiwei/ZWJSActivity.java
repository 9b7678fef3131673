/*
 * Job detail screen. onCreate picks the job id and starts the detail request on a background
 * thread, and the handler fills the text views when the reply comes back. The company fields are
 * written only on success, so until then they keep the values of the last job loaded.
 */
package com.quamelia.activity.zhiwei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quamelia.activity.R;
import com.quamelia.beans.JsonToBean;
import com.quamelia.beans.SouSuoInfo;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.List;

/**
 * 职位详情。职位 id 取自 extra job_id，否则（from_where 为 share 时）取自 extra id，否则取 SSZWActivity.zhiw_ID。
 * 它的公司留在静态字段里，供公司页读取。
 */
public class ZWJSActivity extends Activity {
	public static String xszwmc;// 公司名称
	public static String gongsi_uid;// 公司uid
	public static String gongsi_id;// 公司id
	public static String gongsi_iD;// 公司id
	private String zhiwei_id;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A non-200 code leaves the screen unfilled with no message, unlike a status failure
			// below.
			if (msg.what != 200) {
				return;
			}
			List<Object> list = JsonToBean.ZWJSFromJson((String) msg.obj, SouSuoInfo.class);
			if (!"1".equals(list.get(0).toString())) {
				Toast.makeText(ZWJSActivity.this, list.get(1).toString(), Toast.LENGTH_LONG).show();
				return;
			}
			// On success the parser puts a SouSuoInfo at index 2, with "" for every missing key.
			SouSuoInfo info = (SouSuoInfo) list.get(2);
			xszwmc = info.getCompanyname();
			gongsi_uid = info.getUid();
			gongsi_id = info.getCompany_id();
			// gongsi_id and gongsi_iD hold the same company id.
			gongsi_iD = info.getCompany_id();
			setText(R.id.zwmc, info.getJobs_name());
			setText(R.id.gsmc, info.getCompanyname());
			setText(R.id.gzdq, info.getDistrict_cn());
			setText(R.id.fbrq, info.getRefreshtime());
			setText(R.id.yuexin, info.getWage_cn());
			setText(R.id.xueli, info.getEducation_cn());
			setText(R.id.gzjy, info.getExperience_cn());
			setText(R.id.zwms, info.getContents());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhiweijieshao);
		((TextView) findViewById(R.id.title_text)).setText("职位详情");
		Intent intent = getIntent();
		// job_id takes priority even when from_where is share; the shared id is used only when
		// job_id is absent.
		if (intent.getStringExtra("job_id") != null) {
			zhiwei_id = intent.getStringExtra("job_id");
		} else if ("share".equals(intent.getStringExtra("from_where"))) {
			zhiwei_id = intent.getStringExtra("id");
		} else {
			// Without either extra, the id comes from what the job search results stored
			// statically.
			zhiwei_id = SSZWActivity.zhiw_ID;
		}
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.gsjs).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ZWJSActivity.this, GSJSFourActivity.class));
			}
		});
		String url = "http://www.jobsite.example//android/jobs-show.php";
		new Thread(new RequestRunnableList(RequestFactory.ZWJS(zhiwei_id), handler, url)).start();
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}
}
