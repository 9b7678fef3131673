/*
 * Shows the full details of one resume, whose id is read from a static field of GJRCActivity.
 * onCreate starts a background request, and handler parses the reply on the main thread into the
 * basic info, job intention, education, work, training and contact sections. When the reply has no
 * contact data, the download button appears. Pressing it sends a second request whose reply
 * reaches handler2, which on success reopens this activity so the details request runs again. Both
 * requests use the login name and password read from MemberCenterActivity's text fields when this
 * object is built.
 */
package com.quamelia.activity.jianli;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quamelia.activity.MemberCenterActivity;
import com.quamelia.activity.R;
import com.quamelia.beans.JLJSCONTACTInfo;
import com.quamelia.beans.JLJSEDUInfo;
import com.quamelia.beans.JLJSInfo;
import com.quamelia.beans.JLJSTRAInfo;
import com.quamelia.beans.JLJSWORKInfo;
import com.quamelia.beans.JsonToBean;
import com.quamelia.utils.RequestFactory;
import com.quamelia.utils.RequestRunnableList;

import java.util.List;

public class JLJSGJActivity extends Activity {

	/**
	 * 简历的id
	 */
	private String jianli_id = GJRCActivity.jianli_ID;
	/**
	 * Read once when the activity object is constructed, so later edits to the member-center
	 * fields have no effect here; if either value is empty, the download button only shows a login
	 * toast.
	 */
	private String user_name = MemberCenterActivity.username.getText()
			.toString().trim();
	private String pass_word = MemberCenterActivity.password.getText()
			.toString().trim();

	private ImageButton fanhui_button;
	/**
	 * Loading spinner opened in onCreate for the details request and closed by handler on a 200
	 * reply.
	 */
	private ProgressDialog dialog;

	/**
	 * 基本信息
	 */
	private TextView xm_text;
	private TextView sex_text;
	private TextView age_text;
	private TextView sg_text;
	private TextView work_text;
	private TextView zuixueli_text;
	private TextView liulan1_text;
	private TextView huji_text;
	private TextView lianxi_text;
	private TextView rtime_text;
	private TextView dengji_text;
	/**
	 * Section containers that handler hides with GONE when their data is missing: the self
	 * description when it is blank, and education, work and training when their lists are null.
	 */
	private LinearLayout ll_zwms;
	private LinearLayout ll_jyjl;
	private LinearLayout ll_gzjl;
	private LinearLayout ll_pxjl;

	/**
	 * 求职意向
	 */
	private TextView xingzhi_text;
	private TextView qwgz_text;
	private TextView yuexin_text;
	private TextView qwgw_text;
	private TextView qwhy_text;
	private TextView zwms_text;

	/**
	 * 教育经历
	 */
	private TextView jdsj_text;
	private TextView xuexiao_text;
	private TextView zhuanye_text;
	private TextView hdxueli_text;

	/**
	 * 工作经历
	 */
	private TextView rzsj_text;
	private TextView qiye_text;
	private TextView congshi_text;
	private TextView yeji_text;

	/**
	 * 培训经历
	 */
	private TextView pxsj_text;
	private TextView peixunjigou_text;
	private TextView perxunkecheng_text;
	private TextView peixunmiaoshu;

	private TextView lianxifs_text;
	private Button xiazaibutton;

	/**
	 * 联系方式
	 */
	private TextView xm2_text;
	private TextView telephone_text;
	private TextView email_text;
	/**
	 * Rows that handler switches to VISIBLE: rl_huji for a non-blank household address, and the
	 * name, phone and email rows when contact data is present.
	 */
	private RelativeLayout rl_huji;
	private RelativeLayout xm_layout;
	private RelativeLayout tele_layout;
	private RelativeLayout email_layout;
	private ImageView mImgViewDailing;

	/**
	 * The resume request is started before most views are bound. This works because handler runs
	 * on this same main thread and cannot receive a message until onCreate has returned, by which
	 * time every field below is assigned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jianlijieshao);
		dialog = ProgressDialog.show(this, "", "正在加载，请稍候...");
		// Cancelable so the user can close the spinner if no reply arrives, since only a 200
		// message in handler dismisses it.
		dialog.setCancelable(true);

		fanhui_button = (ImageButton) findViewById(R.id.fanhui);
		xiazaibutton = (Button) findViewById(R.id.xiazaibun);
		fanhui_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Going back opens SSJLActivity and finishes this screen, so this screen is not
				// left on the back stack.
				Intent intent = new Intent(JLJSGJActivity.this,
						SSJLActivity.class);
				startActivity(intent);
				JLJSGJActivity.this.finish();
			}
		});
		/**
		 * 点击下载按钮，下载简历，然后重新打开页面显示联系方式
		 */
		xiazaibutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!user_name.equals("") && !pass_word.equals("")) {
					// The request body combines the credentials with the current resume id; the
					// reply is routed to handler2, not handler.
					String request_urlkey = RequestFactory.shuaxinjianli(
							user_name, pass_word, jianli_id);
					String request_url = "http://www.jobsite.example//android/plus/user_download_resume.php?act=download";
					RequestRunnableList requestRunnableList = new RequestRunnableList(
							request_urlkey, handler2, request_url);
					// The network call runs off the main thread, and its result comes back through
					// handler2's queue.
					Thread thread2 = new Thread(requestRunnableList);
					thread2.start();
					handler2.sendEmptyMessage(0);
				} else {
					Toast.makeText(JLJSGJActivity.this, "请登录后操作",
							Toast.LENGTH_LONG).show();
				}

			}
		});

		mImgViewDailing = (ImageView) findViewById(R.id.imgViewDailing);
		mImgViewDailing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 弹窗提示
				Dialog dialog = new AlertDialog.Builder(JLJSGJActivity.this)

				.setTitle("拨号提示").setMessage("您确定要拨打电话咨询吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
									// ACTION_DIAL only opens the dialer with the number filled in,
									// so the user still places the call. The number is the current
									// text of telephone_text, which only handler sets, when
									// contact data came back.
									Intent intent = new Intent(
											Intent.ACTION_DIAL, Uri.parse("tel:"+telephone_text.getText().toString()));
									startActivity(intent);
								

							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 如果选择了取消就不进行任何操作，
							}
						}).create();
				dialog.show();
			}
		});

		// Request for the resume details; its reply goes to handler, which also dismisses the
		// loading dialog.
		String request_urlkey = RequestFactory.JLJS(jianli_id, user_name,
				pass_word);
		String request_url = "http://www.jobsite.example//android/resume-show.php";
		RequestRunnableList requestRunnableList = new RequestRunnableList(
				request_urlkey, handler, request_url);
		Thread thread = new Thread(requestRunnableList);
		thread.start();

		/**
		 * 基本信息
		 */

		xm_text = (TextView) findViewById(R.id.xingming);
		sex_text = (TextView) findViewById(R.id.sex);
		age_text = (TextView) findViewById(R.id.age);
		sg_text = (TextView) findViewById(R.id.shengao);
		work_text = (TextView) findViewById(R.id.work);
		zuixueli_text = (TextView) findViewById(R.id.zuigaoxueli);
		liulan1_text = (TextView) findViewById(R.id.liulan1);
		huji_text = (TextView) findViewById(R.id.huji);
		lianxi_text = (TextView) findViewById(R.id.lianxi);
		rtime_text = (TextView) findViewById(R.id.shijian);
		dengji_text = (TextView) findViewById(R.id.jianlidengji);

		ll_zwms = (LinearLayout) findViewById(R.id.ll_zwms);
		ll_jyjl = (LinearLayout) findViewById(R.id.ll_jyjl);
		ll_gzjl = (LinearLayout) findViewById(R.id.ll_gzjl);
		ll_pxjl = (LinearLayout) findViewById(R.id.ll_pxjl);

		/**
		 * 求职意向
		 */
		xingzhi_text = (TextView) findViewById(R.id.gangwei);
		qwgz_text = (TextView) findViewById(R.id.gongzuo);
		yuexin_text = (TextView) findViewById(R.id.yuexin);
		qwgw_text = (TextView) findViewById(R.id.qwgw);
		qwhy_text = (TextView) findViewById(R.id.qwhy);
		zwms_text = (TextView) findViewById(R.id.jineng);

		/**
		 * 教育经历
		 */
		jdsj_text = (TextView) findViewById(R.id.jdsj);
		xuexiao_text = (TextView) findViewById(R.id.xuexiao);
		zhuanye_text = (TextView) findViewById(R.id.zhuanye);
		hdxueli_text = (TextView) findViewById(R.id.hdxueli);

		/**
		 * 工作经历
		 */
		rzsj_text = (TextView) findViewById(R.id.rzsj);
		qiye_text = (TextView) findViewById(R.id.qiyemc);
		congshi_text = (TextView) findViewById(R.id.cszw);
		yeji_text = (TextView) findViewById(R.id.yeji);

		/**
		 * 培训经历
		 */
		pxsj_text = (TextView) findViewById(R.id.pxsj);
		peixunjigou_text = (TextView) findViewById(R.id.peixunjigou);
		perxunkecheng_text = (TextView) findViewById(R.id.perxunkecheng);
		peixunmiaoshu = (TextView) findViewById(R.id.perxunmiaoshu);
		lianxifs_text = (TextView) findViewById(R.id.lxfs);
		xiazaibutton = (Button) findViewById(R.id.xiazaibun);

		/**
		 * 联系方式
		 */
		xm2_text = (TextView) findViewById(R.id.xingming2);
		telephone_text = (TextView) findViewById(R.id.telephone);
		email_text = (TextView) findViewById(R.id.email);
		rl_huji = (RelativeLayout) findViewById(R.id.rl_huji);
		xm_layout = (RelativeLayout) findViewById(R.id.xingminglayout);
		tele_layout = (RelativeLayout) findViewById(R.id.telephonelayout);
		email_layout = (RelativeLayout) findViewById(R.id.emaillayout);

	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may update
	 * views. Code 200 is treated as a reply whose obj is the raw response string; other codes are
	 * ignored and leave the dialog showing.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				if (dialog != null) {
					dialog.dismiss();
				}

				// If the flag at index 0 is anything other than "1", no view is changed, although
				// the dialog has already been dismissed.
				String res = (String) msg.obj;
				List<Object> objs = JsonToBean.QSSEARCHJIANLI(res, JLJSInfo.class,
						JLJSEDUInfo.class, JLJSTRAInfo.class,
						JLJSWORKInfo.class, JLJSCONTACTInfo.class);

				/**
				 * 0为 flag，1为 info，2为 简历详情，3为 教育经历，
				 * 4为 工作经历，5为 培训经历，6为 联系方式
				 */
				if ("1".equals(objs.get(0).toString())) {

					/**
					 * 设置简历简介
					 */
					JLJSInfo jljsInfo = (JLJSInfo) objs.get(2);

					/**
					 * 简历的教育经历
					 */
					List<Object> edulist = (List<Object>) objs.get(3);
					// Starts as an empty bean so the setText calls further down have an object
					// even when the list is empty. The loop overwrites it with each element in
					// turn, so the last entry is the one displayed. A null list hides the
					// education block, while an empty list keeps it visible with the empty bean's
					// values.
					JLJSEDUInfo jljseduInfo = new JLJSEDUInfo();
					if (edulist != null) {
						for (int i = 0; i < edulist.size(); i++) {
							jljseduInfo = (JLJSEDUInfo) edulist
									.get(i);
						}
					} else {
						ll_jyjl.setVisibility(View.GONE);
					}

					/**
					 * 简历的工作经历
					 */
					List<Object> worklist = (List<Object>) objs.get(4);
					// Same pattern as education: the last work entry is shown, and a null list
					// hides ll_gzjl.
					JLJSWORKInfo jljsworkInfo = new JLJSWORKInfo();
					if (worklist != null) {
						for (int i = 0; i < worklist.size(); i++) {
							jljsworkInfo = (JLJSWORKInfo) worklist
									.get(i);
						}
					} else {
						ll_gzjl.setVisibility(View.GONE);
					}

					/**
					 * 简历的培训经历
					 */
					List<Object> traList = (List<Object>) objs.get(5);
					// Same pattern again for training: the last entry is shown, and a null list
					// hides ll_pxjl.
					JLJSTRAInfo jljstraInfo = new JLJSTRAInfo();
					if (traList != null) {
						for (int i = 0; i < traList.size(); i++) {
							jljstraInfo = (JLJSTRAInfo) traList
									.get(i);
						}
					} else {
						ll_pxjl.setVisibility(View.GONE);
					}

					/*
					 * 简历的联系方式
					 */
					JLJSCONTACTInfo jljscontactInfo = (JLJSCONTACTInfo) objs
							.get(6);
					Log.i("gong", jljscontactInfo + "ccccccccccc");
					// Non-null contact data fills in and reveals the name, phone and email rows.
					// Null instead reveals the contact hint and the download button that leads to
					// handler2.
					if (jljscontactInfo != null) {
						xm_layout.setVisibility(View.VISIBLE);
						tele_layout.setVisibility(View.VISIBLE);
						email_layout.setVisibility(View.VISIBLE);
						xm2_text.setText(jljscontactInfo.getFullname());
						telephone_text.setText(jljscontactInfo.getTelephone());
						email_text.setText(jljscontactInfo.getEmail());
					} else {
						lianxifs_text.setVisibility(View.VISIBLE);
						xiazaibutton.setVisibility(View.VISIBLE);
					}

					xm_text.setText(jljsInfo.getFullname());
					sex_text.setText(jljsInfo.getSex_cn());
					age_text.setText(jljsInfo.getAge());
					sg_text.setText(jljsInfo.getHeight());
					work_text.setText(jljsInfo.getExperience_cn());
					zuixueli_text.setText(jljsInfo.getEducation_cn());
					liulan1_text.setText(jljsInfo.getClick());
					// 户籍不为空时才显示
					if (!"".equals(jljsInfo.getHouseholdaddress_cn().trim())) {

						// This is the only place rl_huji is made visible, so a blank or
						// whitespace-only address leaves it as the layout defines it.
						rl_huji.setVisibility(View.VISIBLE);

						huji_text.setText(jljsInfo.getHouseholdaddress_cn());
					}

					lianxi_text.setText(jljsInfo.getResidence_cn());
					rtime_text.setText(jljsInfo.getRefreshtime());
					dengji_text.setText(jljsInfo.getTalent());

					/**
					 * 求职意向
					 */
					xingzhi_text.setText(jljsInfo.getNature_cn());
					qwgz_text.setText(jljsInfo.getDistrict_cn());
					yuexin_text.setText(jljsInfo.getWage_cn());
					qwgw_text.setText(jljsInfo.getIntention_jobs());
					qwhy_text.setText(jljsInfo.getTrade_cn());

					// 如果自我描述不为空，则加载出来
					if (!"".equals(jljsInfo.getSpecialty().trim())) {
						zwms_text.setText(jljsInfo.getSpecialty());
					} else {
						// A self description that is blank after trimming hides the whole section
						// instead of showing an empty field.
						ll_zwms.setVisibility(View.GONE);
					}

					/**
					 * 教育经历
					 */
					jdsj_text.setText(jljseduInfo.getStrTime());
					// These four fields come from the last education entry, or from the empty bean
					// when the list was null or empty.
					xuexiao_text.setText(jljseduInfo.getSchool());
					hdxueli_text.setText(jljseduInfo.getEducation_cn());
					zhuanye_text.setText(jljseduInfo.getSpeciality());

					/**
					 * 工作经历
					 */
					rzsj_text.setText(jljsworkInfo.getStrTime());
					// The work fields use the same last-entry-or-empty-bean value chosen above.
					qiye_text.setText(jljsworkInfo.getCompanyname());
					congshi_text.setText(jljsworkInfo.getJobs());
					yeji_text.setText(jljsworkInfo.getAchievements());

					/*
					 * 培训经历
					 */
					pxsj_text.setText(jljstraInfo.getStrTime());
					// The training fields use the same last-entry-or-empty-bean value chosen
					// above.
					peixunjigou_text.setText(jljstraInfo.getAgency());
					perxunkecheng_text.setText(jljstraInfo.getCourse());
					peixunmiaoshu.setText(jljstraInfo.getDescription());
				}

				break;

			default:
				break;
			}
		}

	};
	/**
	 * 点击下载后的处理事件
	 */
	Handler handler2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 200:
				// JsonToBean.shuaxin returns a list whose first element is a flag. For "0", the
				// text at index 1 is shown as a toast. For "1", the text at index 2 is shown and
				// this screen restarts. Any other flag does nothing.
				String res = (String) msg.obj;
				List<Object> list = JsonToBean.shuaxin(res);
				Log.i("gong", list + "dddddddddddddddddd");
				if (list.get(0).equals("0")) {
					Toast.makeText(JLJSGJActivity.this, list.get(1).toString(),
							Toast.LENGTH_LONG).show();
				}
				if (list.get(0).equals("1")) {
					Toast.makeText(JLJSGJActivity.this, list.get(2).toString(),
							Toast.LENGTH_LONG).show();
					// Starting a fresh instance and finishing this one repeats onCreate. The
					// resume is then requested again with the same static id, so the contact
					// section reflects the new reply.
					Intent intent = new Intent(JLJSGJActivity.this,JLJSGJActivity.class);
					startActivity(intent);
					JLJSGJActivity.this.finish();
				}
				break;

			default:
				break;
			}
		}

	};

}
